/*
 * Holds one order record for the rider's list in private fields that have getters but no setters
 * or constructor. Only something that writes fields directly, as Gson does, can fill them, so JSON
 * keys must match these field names exactly, including complete_time. The nested User holds the
 * customer's picture, name and number.
 */
package com.nordaro.tcfeiren.retrofit;

/**
 * A finished order as the rider's order list shows it, with the customer in user. typeId and
 * state are numeric strings (state 2 = finished).
 */
public class TaskDetailBean {
    private User user;
    /**
     * Because typeId and state are text, compare them as text, for example "2".equals(getState()),
     * or parse them before any numeric test.
     */
    private String typeId;
    private String state;
    private String taskNo;
    private String addtime;
    private String complete_time;
    /**
     * km and totalPrice are also kept as text, so parse them before doing arithmetic or sorting by
     * them.
     */
    private String km;
    private String totalPrice;
    private String desc;
    private String fromAddress;
    private String fromAddressMobile;
    private String toAddress;
    private String toAddressMobile;

    public User getUser() {
        return user;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getState() {
        return state;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getComplete_time() {
        return complete_time;
    }

    public String getKm() {
        return km;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getDesc() {
        return desc;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public String getFromAddressMobile() {
        return fromAddressMobile;
    }

    public String getToAddress() {
        return toAddress;
    }

    public String getToAddressMobile() {
        return toAddressMobile;
    }

    /**
     * User is static, so it can be created without an enclosing TaskDetailBean instance, as a
     * reflective parser needs.
     */
    public static class User {
        private String headerImg;
        private String username;
        private String mobile;

        public String getHeaderImg() {
            return headerImg;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
