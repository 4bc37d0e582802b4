package com.nordaro.tcfeiren.bean;

/**
 * Position of a working rider near the map centre; lat and lng are decimal strings.
 */
public class QishouLocationEntry {
    private String lng;
    private String lat;

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }
}
