/*
 * Reports a two-value success (an address bean and a location) or a failure message.
 */
package com.nordaro.tcfeiren.callback;

public interface  NetWorkCallBack2<T1,T2> {
    void onSucess(T1 addressBean, T2 location);
    void onFailed(String msg);
}
