/*
 * Extends the single-result callback with an onBegin hook that takes no arguments.
 */
package com.nordaro.tcfeiren.callback;

/**
 * 带开始标志请求
 * */
public  interface NetworkCallBackWithBegin<T> extends NetworkCallBack<T> {
    void onBegin();
}
