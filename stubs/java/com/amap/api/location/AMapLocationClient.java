// Stand-in for AMap's AMapLocationClient (a device): the position is the system properties
// stub.location.lat / stub.location.lng, read at each fix; address, city and adcode are the nearest
// place's in the search stand-in's places file. Fixes come on the main looper, once or every
// interval as the option says; with no position set the fix is an error.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceData;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static final int ERROR_NO_POSITION = 12;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private volatile boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            AMapLocation location = locate();
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
            for (AMapLocationListener l : new ArrayList<>(listeners)) {
                l.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    private static AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        try {
            location.setLatitude(Double.parseDouble(System.getProperty("stub.location.lat")));
            location.setLongitude(Double.parseDouble(System.getProperty("stub.location.lng")));
        } catch (NullPointerException | NumberFormatException e) {
            location.setError(ERROR_NO_POSITION, "定位失败: 没有位置 (stub.location.lat / stub.location.lng)");
            return location;
        }
        PlaceData.Place p = PlaceData.nearest(location.getLatitude(), location.getLongitude());
        location.setPlace(PlaceData.fullAddress(p), p.city, p.adcode);
        return location;
    }
}
