/*
 * A lazily made shared instance answers each query by starting an asynchronous reverse geocode of
 * one point, using a fresh GeocodeSearch on the application context. The listener hands the
 * result's adcode, formatted address and city to onSucess. Otherwise it passes a failure message
 * ending in the result code to onFailed.
 */
package com.nordaro.tcfeiren.Utils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.nordaro.tcfeiren.BaseApplication;
import com.nordaro.tcfeiren.callback.onRquest2;

/**
 * Reverse geocoding with AMap: a point to its adcode, address and city.
 */
public class LatAndLonToAddressUtils {
    private static LatAndLonToAddressUtils instance;

    /**
     * Double-checked creation: only a thread that still finds null inside the class lock makes the
     * instance.
     */
    public static LatAndLonToAddressUtils getInstance() {
        if (instance == null) {
            synchronized (LatAndLonToAddressUtils.class) {
                if (instance == null) {
                    instance = new LatAndLonToAddressUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Success gives (adcode, address, city name). Each query has its own search, so every answer
     * reaches the callback it was asked with.
     */
    public void query(LatLonPoint latLonPoint, final onRquest2<String> request) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(BaseApplication.getBaseApplicationContext());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // 1000 is the search's success code.
                if (rCode == 1000 && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                    RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
                    request.onSucess(address.getAdCode(), address.getFormatAddress(), address.getCity());
                } else {
                    // A code other than 1000, a null result and a result with no address all end
                    // here, with the code appended to the message.
                    request.onFailed("地址解析失败: " + rCode);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }
        });
        // query returns at once; the answer comes later through the listener above.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(latLonPoint));
    }
}
