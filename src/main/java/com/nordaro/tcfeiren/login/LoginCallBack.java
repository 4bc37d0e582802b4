/*
 * Callback pair reporting login success or failure with an untyped payload.
 */
package com.nordaro.tcfeiren.login;

public interface LoginCallBack{
    void onSucess(Object o);
    void onFailed(Object o);
}
