package com.nordaro.tcfeiren.bean;

/**
 * The rider token returned by login, register and set-password.
 */
public class ResultToken {
    private String token;

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "ResultToken{token set=" + (token != null) + '}';
    }
}
