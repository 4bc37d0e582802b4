package com.nordaro.tcfeiren.Enum;

/**
 * The side the app is used from: rider (QS) or customer (USER).
 */
public enum ClientType {
    QS, USER
}
