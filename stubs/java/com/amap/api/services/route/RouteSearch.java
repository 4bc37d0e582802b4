// Stand-in for AMap's RouteSearch (riding route): the route is the straight line between the two
// points, its time that line at riding speed; answered on the main looper like the real server.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {
    /** Riding speed used for the time, metres per second (15 km/h). */
    private static final double RIDE_SPEED = 15 / 3.6;
    private OnRouteSearchListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnRouteSearchListener {
        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class RideRouteQuery {
        private final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        LatLonPoint from = query.fromAndTo.from, to = query.fromAndTo.to;
        double metres = PlaceData.distance(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
        List<LatLonPoint> line = new ArrayList<>();
        line.add(from);
        line.add(to);
        List<RidePath> paths = new ArrayList<>();
        paths.add(new RidePath((float) metres, Math.round(metres / RIDE_SPEED), line));
        final RideRouteResult result = new RideRouteResult(paths);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRideRouteSearched(result, 1000);
            }
        });
    }
}
