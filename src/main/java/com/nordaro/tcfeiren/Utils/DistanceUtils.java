/*
 * Each request builds its own RouteSearch, adds it to pending and starts an asynchronous
 * riding-route search from start to end. The search's listener removes it from pending and passes
 * either the first path or a failure message ending in the result code to an Answer.
 * calculateDisatance turns that path into text with format. calculateDistanceAndLatLng also hands
 * over a copy of the path's polyline. cancelCalculate detaches the listener from every pending
 * search, so those results are never delivered.
 */
package com.nordaro.tcfeiren.Utils;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.nordaro.tcfeiren.callback.onRquest;
import com.nordaro.tcfeiren.callback.onRquest3;

import java.util.ArrayList;
import java.util.List;

/**
 * Riding routes with AMap. mode 1: the distance in km, to two decimals ("0.35", "1.2");
 * mode 2: the riding time in minutes ("12分钟"); other modes give the km.
 */
public class DistanceUtils {
    private static DistanceUtils instance;
    // Searches not answered yet; cancelCalculate silences them. Requests may come from any thread.
    private final List<RouteSearch> pending = new ArrayList<>();

    public DistanceUtils() {
    }

    /**
     * Lazy creation with a second null check inside the class lock, so two threads that both saw
     * null do not each build an instance.
     */
    public static DistanceUtils getInstance() {
        if (instance == null) {
            synchronized (DistanceUtils.class) {
                if (instance == null) {
                    instance = new DistanceUtils();
                }
            }
        }
        return instance;
    }

    public void calculateDisatance(Context context, LatLonPoint start, LatLonPoint end, final int mode, final onRquest<String> request) {
        search(context, start, end, new Answer() {
            @Override
            public void onPath(RidePath path) {
                request.onSucess(format(path, mode));
            }

            @Override
            public void onFailed(String msg) {
                request.onFailed(msg);
            }
        });
    }

    /**
     * The route's points and its distance or time as in calculateDisatance.
     */
    public void calculateDistanceAndLatLng(Context context, LatLonPoint start, LatLonPoint end, final int mode, final onRquest3<ArrayList<LatLonPoint>, String> request) {
        search(context, start, end, new Answer() {
            @Override
            public void onPath(RidePath path) {
                // The polyline is copied into a new ArrayList because the callback's type asks for
                // an ArrayList.
                request.onSucess(new ArrayList<>(path.getPolyline()), format(path, mode));
            }

            @Override
            public void onFailed(String msg) {
                request.onFailed(msg);
            }
        });
    }

    /**
     * Pending answers are dropped.
     */
    public void cancelCalculate() {
        // Walks and clears the list under the same lock that search and its listener use, so
        // neither can change it mid-loop.
        synchronized (pending) {
            for (RouteSearch routeSearch : pending) {
                routeSearch.setRouteSearchListener(null);
            }
            pending.clear();
        }
    }

    private interface Answer {
        void onPath(RidePath path);

        void onFailed(String msg);
    }

    private void search(Context context, LatLonPoint start, LatLonPoint end, final Answer answer) {
        final RouteSearch routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onRideRouteSearched(RideRouteResult result, int rCode) {
                // Removed first, whatever the outcome, so a search that has answered does not stay
                // in pending.
                synchronized (pending) {
                    pending.remove(routeSearch);
                }
                // 1000 is the search's success code.
                if (rCode == 1000 && result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                    // Only the first returned path is used; a null or empty path list falls to the
                    // failure branch.
                    answer.onPath(result.getPaths().get(0));
                } else {
                    answer.onFailed("路线规划失败: " + rCode);
                }
            }
        });
        // Added before the search starts, so an early answer cannot run its remove before the add
        // and leave a finished search in pending.
        synchronized (pending) {
            pending.add(routeSearch);
        }
        routeSearch.calculateRideRouteAsyn(new RouteSearch.RideRouteQuery(new RouteSearch.FromAndTo(start, end)));
    }

    private static String format(RidePath path, int mode) {
        if (mode == 2) {
            // Seconds are rounded up to whole minutes, with at least 1: 0 s gives 1分钟, 61 s gives
            // (61+59)/60 = 2分钟, and 600 s gives 10分钟.
            return Math.max(1, (path.getDuration() + 59) / 60) + "分钟";
        }
        // Metres become km with two decimals: 1234 m gives round(123.4) = 123, so 1.23. 350 m
        // gives 35, so 0.35. 1200 m gives 120, so 1.2, since trailing zeros are not printed.
        return String.valueOf(Math.round(path.getDistance() / 10) / 100.0);
    }
}
