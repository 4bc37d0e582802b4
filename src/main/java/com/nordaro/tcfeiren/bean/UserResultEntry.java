package com.nordaro.tcfeiren.bean;

/**
 * The server's reply envelope: code "200" means success, msg is the server's message and data
 * the payload (a LinkedTreeMap or primitive when read raw).
 */
public class UserResultEntry<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "UserResultEntry{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
