/*
 * Message object passed between parts of the app: a string message, for which the constants below
 * give fixed values, says what happened, and the other fields carry the data that kind of message
 * needs, such as a Bundle, a flag, a number, a map point or a LocationBean. Only the fields a
 * sender sets are filled; the rest stay at their defaults.
 */
package com.nordaro.tcfeiren.bean;

import android.os.Bundle;

import com.amap.api.services.core.LatLonPoint;

public class MessageEvent {
    /**
     * All thirteen constant values differ, so a receiver can tell messages apart with equals on
     * getMessage; values are compared exactly as written, including case and spaces.
     */
    public static final String BEGIN_CUTDOWN_TIME = "BEGIN_CUTDOWN_TIME"; //通知开始倒计时
    public static final String REMAIN_TIME = "remain_time";
    public static final String ORDERFINSH = "order_finish";
    public static final String SEND_CUTDOWN_TIME = "SEND_CUTDOWN_TIME";
    public static final String PAY_SUCESS = "pay sucess";
    public static  final String  CANCEL_ORDER = "cancel_order" ;
    public static final String QISHOU_LOCATION = "qishou_location";
    public static final String  QSQIANGDAN = "qs";
    public static final String USERWAITSUCESS = "user";
    public static final String HONGBAO_INFO = "hongbao_info";
    public static final String CHANGECITY = "city_change";
    public static final String CHOOSE_AREA = "choose_area";
    public static final String UPDATEUSERINFO = "update_user_info";
    private String message;
    private Bundle bundle;
    private boolean values;// boolean 值
    private int intValues;// int 值
    /**
     * Boxed Long, so it stays null when unset, while intValues and values default to 0 and false
     * and cannot show that they were never set.
     */
    private Long longValues; // long值
    private int messageNumber;
    private String type;
    private LatLonPoint latLonPoint;
    private LocationBean locationBean;

    public int getMessageNumber() {
        return messageNumber;
    }

    public void setMessageNumber(int messageNumber) {
        this.messageNumber = messageNumber;
    }

    public MessageEvent() {
    }

    /**
     * Sets only message; payload fields are filled through setters afterwards.
     */
    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public boolean isValues() {
        return values;
    }

    public void setValues(boolean values) {
        this.values = values;
    }

    public int getIntValues() {
        return intValues;
    }

    public void setIntValues(int intValues) {
        this.intValues = intValues;
    }

    public Long getLongValues() {
        return longValues;
    }

    public void setLongValues(Long longValues) {
        this.longValues = longValues;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public LocationBean getLocationBean() {
        return locationBean;
    }

    public void setLocationBean(LocationBean locationBean) {
        this.locationBean = locationBean;
    }
}
