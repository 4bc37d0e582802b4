/*
 * Carries the signed fields of one payment request from the server to the client, read-only once
 * filled.
 */
package com.nordaro.tcfeiren.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Payment parameters the server prepares for a WeChat pay request.
 */
public class PayEntry {
    private String partnerId;
    private String prepayId;
    private String noncestr;
    /**
     * A long, so the seconds or milliseconds value is kept without overflow.
     */
    private long timeStamp;
    /**
     * package is a Java keyword and cannot be a field name, so the JSON key "package" is mapped to
     * packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String sign;

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }

    @Override
    public String toString() {
        return "PayEntry{" +
                "prepayId='" + prepayId + '\'' +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
