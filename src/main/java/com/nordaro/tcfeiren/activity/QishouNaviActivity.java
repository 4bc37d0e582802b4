/*
 * Shows a map with a start marker, an end marker and the rider's current position, and for some
 * task types draws a planned route between the two points. onCreate reads the type and both points
 * from the intent, sets up the map, then places markers and fits the camera; initView must run
 * after getData because it reads fromLatLng, toLatLng and type. The rider marker is refreshed from
 * two sources: a one-shot location fix on each onResume and "qishou_location" events on the
 * default EventBus. Each refresh removes the previous tagged rider marker before adding a new one,
 * then refits the camera.
 */
package com.nordaro.tcfeiren.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.DistanceUtils;
import com.nordaro.tcfeiren.Utils.LocationsUtils;
import com.nordaro.tcfeiren.bean.LocationBean;
import com.nordaro.tcfeiren.bean.MessageEvent;
import com.nordaro.tcfeiren.bean.QishouNaviSelectBean;
import com.nordaro.tcfeiren.bean.TaskStatusBean;
import com.nordaro.tcfeiren.callback.onRquest;
import com.nordaro.tcfeiren.callback.onRquest3;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QishouNaviActivity extends AppCompatActivity implements AMap.InfoWindowAdapter {
    private static final String TAG = "QishouNaviActivity";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;
    @BindView(R.id.mapView)
    MapView mapView;

    QishouNaviSelectBean qishouNaviSelectBean;
    LatLng fromLatLng;
    LatLng toLatLng;
    AMap aMap;
    MarkerOptions markerOptionsQi;
    MarkerOptions markerOptionsZhong;
    MarkerOptions markerOptionsQishou;
    //地标
    View markOptionQiShouView;
    View markOptionQiView;
    View markOptionZhongView;
    //规划的路径
    private ArrayList<LatLng> latLngArrayList;
    LocationBean locationBean;
    TaskStatusBean taskStatusBean;
    /**
     * Most recent rider marker; it carries the object "qishou" so the next refresh can find it
     * among the on-screen markers and remove it.
     */
    Marker markerQishou;
    /**
     * Stays 0 when no extra is passed, so both markers are shown but no route is requested.
     */
    int type;
    /**
     * Assigned in initView and read in updateQishouPosition, so a rider position must not be
     * applied before initView has run.
     */
    private LatLngBounds latLngBounds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qishou_navi);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // The MapView needs onCreate before getMap is called and before markers are added; its
        // other lifecycle calls are forwarded in onResume, onPause and onDestroy.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        getData();
        initMapSetting(aMap);
        initView();
    }

    private void initView() {
        //加载地标
        markOptionQiView = LayoutInflater.from(this).inflate(R.layout.marker_qs_qi, mapView, false);
        markOptionZhongView = LayoutInflater.from(this).inflate(R.layout.marker_qs_zhong, mapView, false);

        markerOptionsQi = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(markOptionQiView))
                .infoWindowEnable(false)
                .position(fromLatLng);

        markerOptionsZhong = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(markOptionZhongView))
                .infoWindowEnable(false)
                .position(toLatLng);
        // Types 4 and 5 show only the end marker and fit the camera to that single point; every
        // other type, including 0 from a missing extra, shows both markers and fits both points.
        if (type != 4 && type != 5) {
            aMap.addMarker(markerOptionsQi);
            aMap.addMarker(markerOptionsZhong);
            latLngBounds = new LatLngBounds.Builder().include(fromLatLng).include(toLatLng).build();
        } else {//只显示终点
            aMap.addMarker(markerOptionsZhong);
            latLngBounds = new LatLngBounds.Builder().include(toLatLng).build();
        }
        //设置缩放的bound
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 150));

        // Only types 1, 2 and 3 request a route. The result comes back through the callback, so
        // the polyline can appear after the camera has already moved.
        if (type == 1 || type == 2 || type == 3) {
            //规划路线
            DistanceUtils.getInstance().calculateDistanceAndLatLng(QishouNaviActivity.this,
                    new LatLonPoint(fromLatLng.latitude, fromLatLng.longitude),
                    new LatLonPoint(toLatLng.latitude, toLatLng.longitude)
                    , 3, new onRquest3<ArrayList<LatLonPoint>, String>() {
                        @Override
                        public void onSucess(ArrayList<LatLonPoint> latLonPointArrayList, String s) {
                            // The route points are converted, then the exact start is put first
                            // and the exact end last, so the drawn line reaches both markers even
                            // if the planned path begins or ends a little away from them.
                            latLngArrayList = convertLatLonPointToLatLng(latLonPointArrayList);
                            latLngArrayList.add(0, fromLatLng);
                            latLngArrayList.add(toLatLng);
                            //将路径画在地图上
                            aMap.addPolyline(new PolylineOptions()
                                    .addAll(latLngArrayList)
                                    .color(Color.rgb(0xf0, 0x83, 0x00)));
                        }

                        // On failure nothing is drawn; the markers and camera stay as set above.
                        @Override
                        public void onFailed(String s) {

                        }
                    });
        }
    }

    private void getData() {
        // Read from the "data" extra. When it is absent, type keeps its default of 0 and fixed
        // fallback coordinates are used for both points.
        qishouNaviSelectBean = getIntent().getParcelableExtra("data");
        if (qishouNaviSelectBean != null) {
            type = qishouNaviSelectBean.getType();
            fromLatLng = qishouNaviSelectBean.getFromLatLng();
            toLatLng = qishouNaviSelectBean.getToLatling();
        } else {
            //没有传入数据时使用默认坐标
            fromLatLng = new LatLng(Double.parseDouble("31.854341"), Double.parseDouble("117.208377"));
            toLatLng = new LatLng(Double.parseDouble("31.828588"), Double.parseDouble("117.256637"));
        }
    }

    private void initMapSetting(AMap aMap) {
        aMap.getUiSettings().setLogoBottomMargin(-200);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Both adapter methods below return null, and every marker here is built with
        // infoWindowEnable(false).
        aMap.setInfoWindowAdapter(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // A fresh one-shot fix is requested on each resume, so coming back to the screen redraws
        // the rider marker at the device's current position.
        updateCurrentPosition();
    }

    private void updateCurrentPosition() {
        // A new helper is created per call. stopLocation runs only after a fix with error code 0,
        // so a fix with any other code does not stop it.
        final LocationsUtils locationsUtils = new LocationsUtils();
        locationsUtils.getOnceLocationAddress(new onRquest<AMapLocation>() {
            @Override
            public void onSucess(AMapLocation aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    // The fix is wrapped in a LocationBean with string coordinates, so it goes
                    // through the same updateQishouPosition path as EventBus updates, which parse
                    // them back with Double.parseDouble.
                    LocationBean locationBean = new LocationBean();
                    locationBean.setLng("" + aMapLocation.getLongitude());
                    locationBean.setLat("" + aMapLocation.getLatitude());
                    updateQishouPosition(locationBean);
                    locationsUtils.stopLocation();
                }
            }

            @Override
            public void onFailed(String s) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // This local type is the event's string type and hides the int field of the same name
        // inside this method.
        String type = messageEvent.getType();
        Log.d(TAG, "onMessageEvent: type= type= " + type);
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("qishou_location")) {//骑手位置更新
                locationBean = messageEvent.getLocationBean();
                updateQishouPosition(locationBean);
                // Clears every sticky event on the default bus, not only this one.
                EventBus.getDefault().removeAllStickyEvents();
            }
        }
    }

    private void updateQishouPosition(LocationBean locationBean) {
        Log.d(TAG, "updateQishouPosition: locationbean= " + locationBean.toString());
        if (aMap != null) {
            // Only markers currently on screen are scanned. The start and end markers carry no
            // object, so getObject gives null, the String cast keeps null, and TextUtils.isEmpty
            // skips them.
            List<Marker> markers = aMap.getMapScreenMarkers();
            for (Marker m : markers) {
                String tag = (String) m.getObject();
                if (!TextUtils.isEmpty(tag) && tag.equals("qishou")) {
                    Log.d(TAG, "updateQishouPosition: ");
                    Log.d(TAG, "updateQishouPosition: remove marker m= " + m.toString() + " marker= " + m.getObject());
                    m.remove();
                }
            }
            //设置新的
            markOptionQiShouView = LayoutInflater.from(this).inflate(R.layout.marker_runningman, mapView, false);

            // A new view is inflated on each update and turned into the icon at the parsed
            // latitude and longitude.
            markerOptionsQishou = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(markOptionQiShouView))
                    .infoWindowEnable(false)
                    .position(new LatLng(Double.parseDouble(locationBean.getLat()), Double.parseDouble(locationBean.getLng())));
            markerQishou = aMap.addMarker(markerOptionsQishou);
            // This tag must equal the "qishou" string checked above, or old rider markers would
            // pile up instead of being removed.
            markerQishou.setObject("qishou");
            Log.d(TAG, "updateQishouPosition: markerQishou= " + markerQishou.toString());
            latLngBounds.including(new LatLng(Double.parseDouble(locationBean.getLat()), Double.parseDouble(locationBean.getLng())));
            Log.d(TAG, "updateQishouPosition: latLngBounds= " + latLngBounds.toString());
            // The camera fits from, to and the current position with 450 px padding. Types 4 and
            // 5 have no from point, so only to and the current position count.
            LatLngBounds latLngBounds = new LatLngBounds.Builder().include(fromLatLng != null ? fromLatLng : toLatLng).include(toLatLng)
                    .include(new LatLng(Double.parseDouble(locationBean.getLat()), Double.parseDouble(locationBean.getLng())))
                    .build();
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 450));
        }
    }


    /**
     * latLonPoint 转换成 latLng
     *
     * @param latLonPointList
     * @return
     */
    private ArrayList<LatLng> convertLatLonPointToLatLng(ArrayList<LatLonPoint> latLonPointList) {
        // Returns null for a null input; otherwise a new list with one LatLng per point in the
        // same order, so an empty input gives an empty list.
        ArrayList<LatLng> latLngs;
        if (latLonPointList == null || latLonPointList.size() < 0) {
            latLngs = null;
        } else {
            latLngs = new ArrayList<>();
            for (LatLonPoint latLonPoint : latLonPointList) {
                LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                latLngs.add(latLng);
            }
        }
        return latLngs;
    }
}
