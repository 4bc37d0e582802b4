// Stand-in for AMap's PoiSearch: filters the places file by keyword, city and radius, answered
// on the main looper like the real server round trip.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }

    public static class Query {
        private final String keyWord;
        private final String city;

        /** type is a POI category; the places file has no categories, so it does not narrow. */
        public Query(String keyWord, String type, String city) {
            this.keyWord = keyWord;
            this.city = city;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * All matches come back at once, unpaged, whereas AMap returns results a page at a time.
     */
    public void searchPOIAsyn() {
        final ArrayList<PoiItem> pois = new ArrayList<>();
        final SearchBound b = bound;
        for (PlaceData.Place p : PlaceData.places()) {
            // A plain substring test on name or address takes the place of AMap's server-side
            // keyword search.
            if (!isEmpty(query.keyWord) && !p.name.contains(query.keyWord) && !p.address.contains(query.keyWord)) continue;
            if (!isEmpty(query.city) && !PlaceData.sameCity(p.city, query.city)) continue;
            if (b != null && PlaceData.distance(b.center.getLatitude(), b.center.getLongitude(), p.lat, p.lng) > b.radius) continue;
            pois.add(new PoiItem(p.name, p.address, new LatLonPoint(p.lat, p.lng), p.adcode));
        }
        if (b != null) {
            // nearest first
            Collections.sort(pois, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem x, PoiItem y) {
                    return Double.compare(away(b, x), away(b, y));
                }
            });
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Always code 1000, AMap's success code; the real service can also report error
                // codes.
                if (listener != null) listener.onPoiSearched(new PoiResult(pois), 1000);
            }
        });
    }

    private static double away(SearchBound b, PoiItem i) {
        return PlaceData.distance(b.center.getLatitude(), b.center.getLongitude(),
                i.getLatLonPoint().getLatitude(), i.getLatLonPoint().getLongitude());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
