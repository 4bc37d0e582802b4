/*
 * Receives the position of a selected goods item as an int index.
 */
package com.nordaro.tcfeiren.callback;

public interface OnGoodsItemSelect {
    void onItemSelect(int position);
}
