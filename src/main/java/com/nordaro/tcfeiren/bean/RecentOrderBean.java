package com.nordaro.tcfeiren.bean;

/**
 * One line of the recent orders ticker: the customer's masked mobile, the service name and when
 * the order was placed.
 */
public class RecentOrderBean {
    private String mobile;
    private String typeName;
    private String addtime;

    public String getMobile() {
        return mobile;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getAddtime() {
        return addtime;
    }
}
