/*
 * Reports three success values that all share one type T, or a failure message.
 */
package com.nordaro.tcfeiren.callback;

public interface onRquest2<T> {
    void onSucess(T t,T t2,T t3);
    void onFailed(String msg);
}
