package com.nordaro.tcfeiren.bean;

/**
 * Customer info for the drawer. money (wallet balance) and lxz (credit) are strings. flag 0
 * means the red packet offer in flagInfo is still open.
 */
public class UserInfoBean {
    private String headerImg;
    private String username;
    private String mobile;
    private String lxz;
    private String money;
    private int flag;
    private String flagInfo;

    public String getHeaderImg() {
        return headerImg;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLxz() {
        return lxz;
    }

    public String getMoney() {
        return money;
    }

    public int getFlag() {
        return flag;
    }

    public String getFlagInfo() {
        return flagInfo;
    }

    @Override
    public String toString() {
        return "UserInfoBean{" +
                "username='" + username + '\'' +
                ", lxz='" + lxz + '\'' +
                ", money='" + money + '\'' +
                ", flag=" + flag +
                '}';
    }
}
