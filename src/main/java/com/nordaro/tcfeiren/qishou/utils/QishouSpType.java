package com.nordaro.tcfeiren.qishou.utils;

/**
 * Keys of the rider's values in SharePreferenceUtils (used through name()).
 */
public enum QishouSpType {
    token
}
