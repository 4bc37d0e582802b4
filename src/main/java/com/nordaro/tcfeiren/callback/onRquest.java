/*
 * Same shape as NetworkCallBack: one typed success value or a failure message.
 */
package com.nordaro.tcfeiren.callback;

public interface onRquest<T> {
    void onSucess(T t);
    void onFailed(String msg);
}
