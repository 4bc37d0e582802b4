package com.nordaro.tcfeiren.bean;

/**
 * Mobile number and SMS code for the code login (msgLogin).
 */
public class UserLoginEnty {
    private String mobile;
    private String code;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
