/*
 * Holds a name and a mobile for one contact, both null until the setters fill them.
 */
package com.nordaro.tcfeiren.bean;

/**
 * A contact picked for an order: name and mobile.
 */
public class ContactBean {
    private String userName;
    private String mobile;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String toString() {
        // Prints both fields; a field that was never set shows as null.
        return "ContactBean{" +
                "userName='" + userName + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }
}
