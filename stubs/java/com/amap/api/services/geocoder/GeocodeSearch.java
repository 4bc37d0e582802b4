// Stand-in for AMap's GeocodeSearch: geocoding and reverse geocoding over the places file,
// answered on the main looper like the real server round trip.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    private OnGeocodeSearchListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode);

        void onGeocodeSearched(GeocodeResult geocodeResult, int rCode);
    }

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** A city name gives the city's point; any other name the places whose name holds it. */
    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        final List<GeocodeAddress> list = new ArrayList<>();
        PlaceData.City city = PlaceData.city(query.getLocationName());
        if (city != null && (isEmpty(query.getCity()) || PlaceData.sameCity(city.name, query.getCity()))) {
            list.add(new GeocodeAddress(new LatLonPoint(city.lat, city.lng)));
        } else if (!isEmpty(query.getLocationName())) {
            for (PlaceData.Place p : PlaceData.places()) {
                if (p.name.contains(query.getLocationName())
                        && (isEmpty(query.getCity()) || PlaceData.sameCity(p.city, query.getCity()))) {
                    list.add(new GeocodeAddress(new LatLonPoint(p.lat, p.lng)));
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Always code 1000, AMap's success code; the real service can also report error
                // codes.
                if (listener != null) listener.onGeocodeSearched(new GeocodeResult(list), 1000);
            }
        });
    }

    /** The nearest place gives the address, city and adcode. */
    public void getFromLocationAsyn(final RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        PlaceData.Place p = PlaceData.nearest(point.getLatitude(), point.getLongitude());
        // The address is that of the nearest place in the file, however far away it is, whereas
        // AMap answers with the address at the point itself.
        final RegeocodeAddress address = new RegeocodeAddress(PlaceData.fullAddress(p), p.city, p.adcode);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRegeocodeSearched(new RegeocodeResult(address), 1000);
            }
        });
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
