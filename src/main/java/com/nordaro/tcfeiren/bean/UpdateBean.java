package com.nordaro.tcfeiren.bean;

/**
 * Latest version: code (a version code, or for the rider app a version name, as text), the update
 * text (msg), the download page (url) and isForce (1 = the update cannot be skipped).
 */
public class UpdateBean {
    private String code;
    private String msg;
    private String url;
    private int isForce;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }

    public int getIsForce() {
        return isForce;
    }

    @Override
    public String toString() {
        return "UpdateBean{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", url='" + url + '\'' +
                ", isForce=" + isForce +
                '}';
    }
}
