package com.nordaro.tcfeiren.bean;

/**
 * A WeChat or QQ sign-in bound to a mobile number (oauthRegister): openId from the sign-in,
 * type "wechat" or "qq", and the mobile with its SMS code.
 */
public class ThirdLoginRequestEnty {
    private String openId;
    private String type;
    private String mobile;
    private String code;

    public String getOpenId() {
        return openId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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
