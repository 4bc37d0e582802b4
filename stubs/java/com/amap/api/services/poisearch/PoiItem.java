// Stand-in for AMap's PoiItem: one place (name, address, point, adcode).
package com.amap.api.services.poisearch;

import com.amap.api.services.core.LatLonPoint;

public class PoiItem {
    private final String title;
    private final String snippet;
    private final LatLonPoint latLonPoint;
    private final String adCode;

    PoiItem(String title, String snippet, LatLonPoint latLonPoint, String adCode) {
        this.title = title;
        this.snippet = snippet;
        this.latLonPoint = latLonPoint;
        this.adCode = adCode;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getAdCode() {
        return adCode;
    }

    /** The province's code: the adcode's first two digits and four zeros. */
    public String getProvinceCode() {
        return adCode.substring(0, 2) + "0000";
    }
}
