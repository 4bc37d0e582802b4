/*
 * Reports success with three values, named ad code, address and city name, or failure text.
 */
package com.nordaro.tcfeiren.callback;

public interface NetWorkCallBack3<T1,T2,T3> {
        void onSucess(T1 adCode, T2 address,T3 cityName);
        void onFailed(String msg);
}
