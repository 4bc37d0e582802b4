package com.nordaro.tcfeiren.Utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.nordaro.tcfeiren.BaseApplication;
import com.nordaro.tcfeiren.callback.onRquest;

import java.util.Observable;

/**
 * AMap location for the rider side. getInstance() is the shared locator: its fixes also go to the
 * observers (TaskDetailFragment). new LocationsUtils() gives a locator of one's own.
 * A fix goes to onSucess, a failed fix to onFailed with the SDK's error text.
 */
public class LocationsUtils extends Observable implements AMapLocationListener {
    // Interval of the continuous mode (startLocation), ms.
    private static final long INTERVAL = 5000;
    private static LocationsUtils instance;
    private AMapLocationClient locationClient;
    private onRquest<AMapLocation> request;

    public LocationsUtils() {
        locationClient = new AMapLocationClient(BaseApplication.getBaseApplicationContext());
        locationClient.setLocationListener(this);
    }

    public static LocationsUtils getInstance() {
        if (instance == null) {
            synchronized (LocationsUtils.class) {
                if (instance == null) {
                    instance = new LocationsUtils();
                }
            }
        }
        return instance;
    }

    /**
     * One fix.
     */
    public void getOnceLocationAddress(onRquest<AMapLocation> request) {
        start(request, true);
    }

    /**
     * A fix every INTERVAL until stopLocation.
     */
    public void startLocation(onRquest<AMapLocation> request) {
        start(request, false);
    }

    public void stopLocation() {
        locationClient.stopLocation();
    }

    private void start(onRquest<AMapLocation> request, boolean once) {
        this.request = request;
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(once);
        option.setInterval(INTERVAL);
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation.getErrorCode() == 0) {
            setChanged();
            notifyObservers(aMapLocation);
            if (request != null) {
                request.onSucess(aMapLocation);
            }
        } else if (request != null) {
            request.onFailed(aMapLocation.getErrorInfo());
        }
    }
}
