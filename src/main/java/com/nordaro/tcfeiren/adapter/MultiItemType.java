/*
 * Maps a row to a view type, and a view type to its layout.
 */
package com.nordaro.tcfeiren.adapter;

public interface MultiItemType<T> {
    public int getItemViewType(int position,T dates);
    public int getLayoutId(int itemType);
}
