/*
 * Reports two success values of separate types T and V, or a failure message.
 */
package com.nordaro.tcfeiren.callback;

public interface onRquest3<T, V> {
    void onSucess(T t,V v);
    void onFailed(String msg);
}
