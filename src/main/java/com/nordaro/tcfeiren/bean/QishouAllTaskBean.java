/*
 * Describes one row of the rider's order list. Every field is a string, including the price and
 * the type id, and there are no setters. AllTaskMulitiAdapter compares typeId with "4" and "5" and
 * state with "2", so those values must come exactly as those strings.
 */
package com.nordaro.tcfeiren.bean;

/**
 * One of the rider's orders. state "1" under way, "2" finished; typeId 1-5.
 */
public class QishouAllTaskBean {
    private String id;
    private String state;
    private String typeId;
    private String typeName;
    private String fromAddress;
    private String toAddress;
    /**
     * A string, shown with 元 added after it, for example "12.5" becomes "12.5元".
     */
    private String totalPrice;
    private String addtime;

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getAddtime() {
        return addtime;
    }
}
