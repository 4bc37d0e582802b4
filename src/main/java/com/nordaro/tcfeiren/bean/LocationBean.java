/*
 * Holds a position as longitude and latitude strings, filled either all at once or field by field.
 */
package com.nordaro.tcfeiren.bean;

/**
 * A rider position; lng and lat are decimal strings.
 */
public class LocationBean {
    private String lng;
    private String lat;

    /**
     * Leaves both coordinates null until the setters run.
     */
    public LocationBean() {
    }

    /**
     * Takes longitude first and latitude second, the reverse of latitude-longitude order.
     */
    public LocationBean(String lng, String lat) {
        this.lng = lng;
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    @Override
    public String toString() {
        return "LocationBean{" +
                "lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                '}';
    }
}
