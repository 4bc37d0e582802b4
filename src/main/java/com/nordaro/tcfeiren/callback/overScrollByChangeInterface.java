/*
 * Receives a scroll change as a single int vertical value named scrollY.
 */
package com.nordaro.tcfeiren.callback;

public interface overScrollByChangeInterface {
    public void scrollByChange(int scrollY);
}
