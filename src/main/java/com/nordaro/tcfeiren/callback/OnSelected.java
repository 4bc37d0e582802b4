/*
 * Receives a chosen province, city and area as three strings, with no failure method.
 */
package com.nordaro.tcfeiren.callback;

public interface OnSelected {
    void onSucess(String province,String city,String area);
}
