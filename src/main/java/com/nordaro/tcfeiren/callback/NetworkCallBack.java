/*
 * Reports a request's single typed result on success, or a failure message string.
 */
package com.nordaro.tcfeiren.callback;

/**
 * 网络请求回调
 * */
public interface NetworkCallBack<T> {
    void onSucess(T type);
    void onFailed(String msg);

}
