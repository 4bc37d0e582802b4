// Stand-in for AMap's AMapLocation: a fix (or an error) with its address, city and adcode.
package com.amap.api.location;

import android.location.Location;

/**
 * Unlike AMap's class, the constructor is package-private and only address, city and adcode are
 * kept as place fields.
 */
public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    private String address;
    private String city;
    private String adCode;

    AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    void setError(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }

    void setPlace(String address, String city, String adCode) {
        this.address = address;
        this.city = city;
        this.adCode = adCode;
    }

    @Override
    public String toString() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#address=" + address
                + "#city=" + city + "#adCode=" + adCode + "#errorCode=" + errorCode + "#errorInfo=" + errorInfo;
    }
}
