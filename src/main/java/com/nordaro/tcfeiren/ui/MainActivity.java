/*
 * Runs the home screen: an AMap map with a fixed center cursor, a location client, a side drawer,
 * service shortcuts and an order-status bar. A location fix or a city change moves the camera.
 * Each finished camera move asks MainPresenter to reverse-geocode the center, and its view
 * callbacks then fetch nearby riders, fill in the address and count, and redraw the rider markers.
 * EventBus messages arrive on the main thread, sticky ones included, and drive the red-packet
 * strip, the city label and the order bar with its per-second countdown. Requests and the
 * countdown are held in a static CompositeDisposable that onDestroy disposes, and the MapView gets
 * its onCreate, onResume and onDestroy calls from here.
 */
package com.nordaro.tcfeiren.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.ActivityManagers;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.Utils.ToastUtils;
import com.nordaro.tcfeiren.Utils.Tools;
import com.nordaro.tcfeiren.bean.MarqueeView;
import com.nordaro.tcfeiren.bean.MessageEvent;
import com.nordaro.tcfeiren.bean.QishouLocationEntry;
import com.nordaro.tcfeiren.bean.RecentOrderBean;
import com.nordaro.tcfeiren.bean.TaskOrderBean;
import com.nordaro.tcfeiren.bean.UpdateBean;
import com.nordaro.tcfeiren.bean.UserResultEntry;
import com.nordaro.tcfeiren.constract.MainConstract;
import com.nordaro.tcfeiren.login.LoginActivity;
import com.nordaro.tcfeiren.login.RequestObserver;
import com.nordaro.tcfeiren.presenter.MainPresenter;
import com.nordaro.tcfeiren.retrofit.RetrofitUtils;
import com.nordaro.tcfeiren.retrofit.RetryWhenTimer;
import com.nordaro.tcfeiren.waitorder.UserWaitForOrderActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Implements the location, drawer, camera and marker listeners itself, and also the MainConstract
 * view whose callbacks receive the presenter's results. The presenter is created in onCreate after
 * the listeners are wired.
 */
public class MainActivity extends AppCompatActivity implements AMapLocationListener, DrawerLayout.DrawerListener, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, MainConstract.View<ArrayList<RecentOrderBean>> {

    private static final String TAG = MainActivity.class.getName();
    @BindView(R.id.main_account)
    ImageView main_account;
    @BindView(R.id.three_menu)
    LinearLayout threeMenu;
    @BindView(R.id.other_menu)
    LinearLayout other_menu;
    @BindView(R.id.slipeOnmoreview)
    View slipeOnmoreview;
    @BindView(R.id.main_drawer)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.main_center_info)


    RelativeLayout mCenterInfo;

    @BindView(R.id.main_center_info_error)
    LinearLayout mainCenterInfoError;

    @BindView(R.id.main_center_progress)
    LinearLayout mainCenterProgress;


    @BindView(R.id.center_cursor)
    ImageView mCenterCursor;
    @BindView(R.id.main_location)
    ImageView mLocation;
    MapView mapView;
    /**
     * Last city set by a successful location fix, a city_change event or the reverse-geocode
     * callback, whichever came last.
     */
    String cityName;


    @BindView(R.id.tv_hongbaao_info)
    TextView tvHongbaaoInfo;

    @BindView(R.id.ll_order_status)
    LinearLayout llOrderStatus;

    @BindView(R.id.ll_help_paidui)
    LinearLayout llHelpPaidui;

    @BindView(R.id.main_totalrunman)
    TextView mainTotalRunman;


    @BindView(R.id.ll_help_help)
    LinearLayout llHelpHelp;
    CameraUpdate mCameraUpdate;
    /**
     * Static, so it is shared by all instances of this class, and each onCreate replaces it with
     * the map of the newest MapView.
     */
    static AMap aMap;

    @BindView(R.id.tv_remain_time)
    TextView tvRemainTime;

    @BindView(R.id.ll_gougou)
    LinearLayout llGougou;

    /**
     * Static and shared across instances. It is created in onCreate and disposed and set to null
     * in onDestroy, which is why saveDisponse checks it for null before adding.
     */
    static CompositeDisposable compositeDisposable;
    /**
     * Elapsed seconds of the running countdown, counted from 0. It stays 0 until a countdown has
     * ticked.
     */
    long nowDownTime;

    @BindView(R.id.ll_get_hongbao)
    LinearLayout llGetHongbao;

    /**
     * cutDownDispose holds the countdown subscription from showOrderCountdown, so the cancel_order
     * and remain_time events, and the countdown itself at its limit, can stop it.
     */
    Disposable remainTimeDispose, cutDownDispose;

    @BindView(R.id.tv_order_description)
    TextView tvOrderDesc;


    @BindView(R.id.gift)
    ImageView ivGift;

    @BindView(R.id.logo_city)
    LinearLayout logo_city;

    @BindView(R.id.rl_center_total_container)
    RelativeLayout center_totalContainer;

    /**
     * Inflated once from marker_runningman and turned into the icon of markerOptionQs, which every
     * rider marker shares.
     */
    private View markerViewQs;
    private MarkerOptions markerOptionQs;

    @BindView(R.id.main_help_buy)
    LinearLayout mHelpBuy;

    @BindView(R.id.main_help_take)
    LinearLayout mHelpTake;

    @BindView(R.id.main_help_send)
    LinearLayout mhelpSend;


    @BindView(R.id.main_mylocation)
    TextView tvMainLocation;
    /**
     * Null until a BEGIN_CUTDOWN_TIME or remain_time event arrives, so a click on the order bar
     * before either of them passes a null status.
     */
    String orderStatus;

    @BindView(R.id.home_cityname)
    TextView homeCityname;

    private AMapLocationClient locationClient = null;

    public AMapLocationClientOption mLocationOption = null;


    MainConstract.Presenter presenter;

    ArrayList<MarkerOptions> saveMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        ActivityManagers.getInstance().addActivity(this);
        compositeDisposable = new CompositeDisposable();
        EventBus.getDefault().register(this);
        //启动就检查最新的版本
        tvMainLocation.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkVersion();
            }
        }, 5000);

        initUI(savedInstanceState);
        initData();
        initEvent();


        presenter = new MainPresenter(this);

    }

    private void initData() {
        saveMarker = new ArrayList<>();
    }

    /**
     * mapView.onCreate must receive the saved state before getMap is used. Location is started
     * here, before initEvent sets the single-fix, high-accuracy option and registers this activity
     * as the listener.
     */
    private void initUI(Bundle savedInstanceState) {
        mapView = findViewById(R.id.mapview);
        mapView.onCreate(savedInstanceState);
        initMarkerOption();

        mCameraUpdate = CameraUpdateFactory.zoomTo(19);

        aMap = mapView.getMap();

        locationClient = new AMapLocationClient(this.getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        //开始定位
        locationClient.startLocation();


        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。


        //地图控制
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示，非必需设置。
        aMap.getUiSettings().setCompassEnabled(true);//设置地图默认的指南针是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);//控制地图显示缩放的工具条。默认为true
        aMap.getUiSettings().setLogoBottomMargin(-50);//隐藏logo
    }


    /**
     * Registers this activity for drawer, camera and marker callbacks. It also sets the client to
     * one high-accuracy fix per startLocation call, so each tap on the location button yields a
     * single onLocationChanged.
     */
    private void initEvent() {

        mDrawerLayout.addDrawerListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerClickListener(this);

        mLocationOption.setOnceLocation(true);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        locationClient.setLocationOption(mLocationOption);
        locationClient.setLocationListener(this);
    }

    /**
     * 自定义Marker
     */

    private void initMarkerOption() {
        // Inflated with mapView as the layout parent but not attached to it, so its layout params
        // resolve. fromView then renders the view into a bitmap once.
        markerViewQs = LayoutInflater.from(this).inflate(R.layout.marker_runningman, mapView, false);
        markerOptionQs = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromView(markerViewQs))
                .infoWindowEnable(false);

    }


    /**
     * Fetches the latest release info through the shared request pipeline. Only a strictly newer
     * server code leads to the update dialog, and a failure is only logged.
     */
    private void checkVersion() {
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.checkVersion(), new RequestObserver<UpdateBean>() {

            @Override
            public void saveDisponse(Disposable disposable) {
                // Null once onDestroy has run; then the request is not tracked.
                if (compositeDisposable != null) {
                    compositeDisposable.add(disposable);
                }
            }

            @Override
            public void onSucess(UserResultEntry<UpdateBean> entry) {
                final UpdateBean updateBean = entry.getData();
                Log.d("RequestObserver", "onSucess: entry= " + updateBean.toString());
                // Both version strings are compared as doubles. For a local version of 1.2 and a
                // server code of 1.3, 1.2 < 1.3 and the dialog shows; equal values show nothing. A
                // string that is not a plain number makes Double.valueOf throw
                // NumberFormatException inside onSucess.
                if (Double.valueOf(Tools.getLocalVersion(MainActivity.this)) < Double.valueOf(updateBean.getCode())) {
                    ShowUpdateDialog(updateBean);
                }

            }

            @Override
            public void onFailed(String msg) {
                Log.d("RequestObserver", "onFailed: msg= " + msg);
            }
        });
    }

    /**
     * 展示Dialog
     */
    private void ShowUpdateDialog(final UpdateBean updateBean) {
        // A forced update (isForce == 1) gets a non-cancelable dialog with only the confirm
        // button, so back and outside taps cannot close it. Any other value adds a cancel button
        // that dismisses the dialog and also finishes this activity.
        AlertDialog alertDialog;
        if (updateBean.getIsForce() == 1) {
            alertDialog = new AlertDialog.Builder(this)
                    .setTitle("应用更新")
                    .setMessage(updateBean.getMsg())
                    .setCancelable(false)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Hands the server-supplied URL to whatever app the system picks for
                            // ACTION_VIEW.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(updateBean.getUrl()));
                            startActivity(intent);
                        }
                    }).create();
            alertDialog.show();
        } else {
            alertDialog = new AlertDialog.Builder(this)
                    .setTitle("应用更新")
                    .setMessage(updateBean.getMsg())
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(updateBean.getUrl()));
                            startActivity(intent);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    }).create();
            alertDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Sizes the slide menu to the full display, in pixels, as the default display metrics report
     * them.
     */
    private void setSlideMenuFullScreen() {
        View slide_menu = findViewById(R.id.slide_menu);
        ViewGroup.LayoutParams layoutParams = slide_menu.getLayoutParams();
        DisplayMetrics display = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(display);

        layoutParams.width = display.widthPixels;

        layoutParams.height = display.heightPixels;
        slide_menu.setLayoutParams(layoutParams);
    }

    /**
     * The location button asks the client for one new fix. The order bar opens the wait-for-order
     * screen for the id saved under pay_sucess_orderId, but only when LitePal holds a
     * TaskOrderBean with that taskId; with no such row the click does nothing.
     */
    @OnClick({R.id.ll_order_status, R.id.main_account, R.id.main_location})
    public void onHelpClicked1(View v) {
        switch (v.getId()) {
            case R.id.main_account:
                mDrawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.main_location:
                locationClient.startLocation();
                break;
            case R.id.ll_order_status:
                Log.d(TAG, "onClick: view= " + v.toString());
                Intent intent = new Intent(MainActivity.this, UserWaitForOrderActivity.class);
                intent.putExtra("orderId", SharePreferenceUtils.getString("pay_sucess_orderId"));
                intent.putExtra("from", "personUser");
                intent.putExtra("status", orderStatus);
                Log.d(TAG, "onClick: taskId= " + SharePreferenceUtils.getString("pay_sucess_orderId"));
                List<TaskOrderBean> taskOrderBeanList = LitePal.where("taskId = ?", SharePreferenceUtils.getString("pay_sucess_orderId")).find(TaskOrderBean.class);
                if (!(taskOrderBeanList.size() == 0)) {
                    Log.d(TAG, "onClick: taskOrderBeanList= " + taskOrderBeanList.get(0).toString());
                    intent.putExtra(UserWaitForOrderActivity.ORDERINFO, taskOrderBeanList.get(0));
                    // Passes the elapsed countdown seconds along with the stored order.
                    intent.putExtra(UserWaitForOrderActivity.NOW_CUTDOWN, nowDownTime);
                    // The type goes out as a string, so a typeId of 2 is sent as "2".
                    intent.putExtra("type", taskOrderBeanList.get(0).getTypeId() + "");
                    Log.d(TAG, "onHelpClicked1: type= " + taskOrderBeanList.get(0).getTypeId());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Each of the three views picks a web page for MlBaseWebViewActivity. The page opens only when
     * a non-empty token is stored; otherwise the login screen opens instead and the chosen page is
     * not shown.
     */
    @OnClick({R.id.gift, R.id.ll_get_hongbao, R.id.logo_city})
    public void onViewClicked(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.gift:
                intent = new Intent(MainActivity.this, MlBaseWebViewActivity.class);//新人礼物
                intent.putExtra("url", "https://app.runner-service.example/index/ucenter/activity");
                break;

            case R.id.ll_get_hongbao:
                intent = new Intent(MainActivity.this, MlBaseWebViewActivity.class);//红包领取
                intent.putExtra("url", "https://app.runner-service.example/index/ucenter/redmoney");
                break;
            case R.id.logo_city:
                intent = new Intent(MainActivity.this, MlBaseWebViewActivity.class);//城市
                intent.putExtra("url", "http://app.runner-service.example/index/index/city");
                break;
        }

        if (!(TextUtils.isEmpty(SharePreferenceUtils.getString("token")))) {
            startActivity(intent);
        } else {
            Intent loginIntent = new Intent(MainActivity.this, LoginActivity.class);
            startActivity(loginIntent);
        }
    }

    /**
     * Saves the city label text under cityName and then opens HelpDoActivity with an int type from
     * 1 to 5. main_help_buy and ll_gougou share type 1.
     */
    @OnClick({R.id.ll_help_paidui, R.id.ll_help_help, R.id.ll_gougou, R.id.main_help_buy, R.id.main_help_send, R.id.main_help_take})
    public void onHelpClicked(View view) {

        SharePreferenceUtils.put("cityName", homeCityname.getText().toString());
        Intent intent = new Intent(MainActivity.this, HelpDoActivity.class);
        switch (view.getId()) {

            case R.id.main_help_buy:
            case R.id.ll_gougou: //帮购

                intent.putExtra("type", 1);
                break;
            case R.id.main_help_send://帮送
                intent.putExtra("type", 2);
                break;

            case R.id.main_help_take://帮取
                intent.putExtra("type", 3);
                break;
            case R.id.ll_help_paidui: //排队
                intent.putExtra("type", 4);
                break;
            case R.id.ll_help_help://帮办
                intent.putExtra("type", 5);
                break;
        }
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        presenter.requestMareeView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManagers.getInstance().removeActivity(this);
        EventBus.getDefault().unregister(this);
        // If the container was already disposed, the field keeps its reference rather than
        // becoming null.
        if (compositeDisposable != null) {
            if (!compositeDisposable.isDisposed()) {
                compositeDisposable.dispose();
                compositeDisposable = null;
            }
        }

        if (presenter != null) {
            presenter.onDestory();
            presenter.detachView();
        }

        locationClient.stopLocation();
        mapView.onDestroy();
        mapView = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 4:
                if (grantResults != null) {
                    locationClient.startLocation();
                }
                break;
        }
    }

    /**
     * Subscribes on the io scheduler, lets RetryWhenTimer(3) decide resubscription after an error,
     * and delivers on the main thread so the observer may update views. Nothing is added to
     * compositeDisposable here; keeping track of the subscription is left to the observer.
     */
    public void addCompositionDisposeable(Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWhenTimer(3))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.d("mapdebug", "onLocationChanged: error= " + aMapLocation.getAccuracy() + aMapLocation.getAddress());
        if (aMapLocation.getErrorCode() == 0) {

            cityName = aMapLocation.getCity();//获取当前城市
            homeCityname.setText(aMapLocation.getCity());
            Log.d(TAG, "onLocationChanged: lat= " + aMapLocation.getLatitude());
            SharePreferenceUtils.put("current_lat", "" + aMapLocation.getLatitude());//获取当前经纬度
            SharePreferenceUtils.put("current_lng", "" + aMapLocation.getLongitude());
            mainCenterInfoError.setVisibility(View.GONE);
            mCenterInfo.setVisibility(View.VISIBLE);


            Log.d(TAG, "onLocationChanged: amplocation= " + aMapLocation.toString());
        } else {
            mainCenterInfoError.setVisibility(View.VISIBLE);
            mCenterInfo.setVisibility(View.GONE);
            ToastUtils.showShortToast(aMapLocation.getErrorInfo());
            // A failed fix has no coordinates, so the camera stays where it is.
            return;
        }

        Log.d("mapdebug", "onLocationChanged: error= " + aMapLocation.toString());
        // Runs for a successful fix and animates to its coordinates at zoom 15.
        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        // When the animation finishes, onCameraChangeFinish starts the reverse geocode and the
        // rider lookup for the new center.
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
    }

    /**
     * Removes every marker returned by getMapScreenMarkers and then adds one rider marker per
     * entry. Null or empty data leaves the map with no markers.
     */
    private void addQsMarkers(ArrayList<QishouLocationEntry> data) {
        List<Marker> markerList = aMap.getMapScreenMarkers();
        if (markerList != null && markerList.size() > 0) {
            for (Marker marker : markerList) {
                marker.remove();
            }
        }
        if (data == null || data.size() <= 0) {
            return;
        }
        for (QishouLocationEntry q : data) {
            if (!TextUtils.isEmpty(q.getLat()) && !TextUtils.isEmpty(q.getLng())) {
                LatLng latLng = new LatLng(Double.parseDouble(q.getLat()), Double.parseDouble(q.getLng()));
                if (latLng != null) {
                    createMarker(markerOptionQs, "QS", latLng);
                }
            } else {
                return;
            }
        }
    }

    /**
     * Overwrites the position of the shared MarkerOptions before each addMarker, so a single
     * options object serves every rider marker. The tag string is attached as the marker's object.
     */
    private Marker createMarker(MarkerOptions markerOptions, String tag, LatLng latLng) {
        markerOptions.position(latLng);
        Marker marker = aMap.addMarker(markerOptions);
        marker.setObject(tag);
        return marker;
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageEvent messageEvent) {
        Log.d(TAG, "onMessageEvent: type= " + messageEvent.getType());

        String type = messageEvent.getType();
        if (TextUtils.isEmpty(type))
            return;

        if (type.equals("city_change")) {
            cityName = messageEvent.getMessage();//更新当前城市

            homeCityname.setText(cityName);

            //+根据这个城市去定位回去附近的接单员工
            Log.d(TAG, "onMessageEvent: cityName= " + cityName);
            // Looks up the city name asynchronously, using it both as the address and as the city
            // to search in. The answer arrives in onGeocodeSearched.
            GeocodeSearch geocodeSearch = new GeocodeSearch(this);
            GeocodeQuery geocodeQuery = new GeocodeQuery(cityName, cityName);
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                    // No match (or an error, which comes with no result) leaves the map and the
                    // stored coordinates as they are.
                    if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null
                            || geocodeResult.getGeocodeAddressList().isEmpty()) {
                        return;
                    }
                    List<GeocodeAddress> addressList = geocodeResult.getGeocodeAddressList();
                    // Only the first match is used. moveCamera jumps without animation, and the
                    // camera-finish callback then reloads the address and riders for that point.
                    GeocodeAddress address = addressList.get(0);
                    LatLonPoint latLonPoint = address.getLatLonPoint();
                    SharePreferenceUtils.put("current_lat", latLonPoint.getLatitude() + "");//获取当前经纬度
                    SharePreferenceUtils.put("current_lng", latLonPoint.getLongitude() + "");
                    Log.d(TAG, "onGeocodeSearched: latLonPoint= " + latLonPoint.toString());
                    aMap.moveCamera(CameraUpdateFactory.
                            newLatLng(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude())));//移动到指定位置点。

                }
            });
            geocodeSearch.getFromLocationNameAsyn(geocodeQuery);

        } else if (type.equals("hongbao_info")) {

            boolean isVisibity = messageEvent.isValues();//是否显示红包

            String hongbaoInfo = messageEvent.getMessage();
            // The strip's visibility follows the event's boolean, and its text is set even when
            // the strip is hidden.
            llGetHongbao.setVisibility(isVisibity ? View.VISIBLE : View.GONE);
            tvHongbaaoInfo.setText(hongbaoInfo);
        } else if (type.equals("SEND_CUTDOWN_TIME")) {
        } else if (type.equals("cancel_order")) {

            llOrderStatus.setVisibility(View.GONE);//订单取消的时候,消失显示
            if (cutDownDispose != null && !cutDownDispose.isDisposed()) {//结束倒计时
                cutDownDispose.dispose();
            }

        } else if (type.equals("BEGIN_CUTDOWN_TIME")) {
            //开始抢单,也就是在这里来进行倒计时
            // orderStatus is "0" while the grab countdown runs and "1" once a remaining time
            // arrives. It is passed on as "status".
            orderStatus = "0";
            // Starts at elapsed second 0, so the first tick shows the full 60 seconds.
            showOrderCountdown(0);

        } else if (type.equals("remain_time")) {
            //在倒计时期间,接单员一点击那个确认按钮,然后这里就会对于的进行时间转换,显示给他看
            orderStatus = "1";
            if (cutDownDispose != null && !cutDownDispose.isDisposed()) {//结束倒计时
                cutDownDispose.dispose();
            }
            String time = messageEvent.getMessage();
            // An empty time has already stopped the countdown and set status "1", but it leaves
            // the bar and its labels as they were.
            if (TextUtils.isEmpty(time))
                return;
            llOrderStatus.setVisibility(View.VISIBLE);
            // A message of "25分钟" shows as "约25分钟".
            tvRemainTime.setText("约" + time);
            tvOrderDesc.setText("预计送达时间");
        } else if (messageEvent.getType().equals("order_finish")) {
            //订单结束时不做处理
        }

    }

    /**
     * Emits time, time+1 and so on, up to 100 values, one per second, with the first emitted at
     * once and all of them observed on the main thread. For time 0 the label reads 60 at tick 0, 1
     * at tick 59 and 0 at tick 60. Tick 61 switches to the transfer text and disposes the
     * subscription, so the remaining ticks never arrive.
     */
    private void showOrderCountdown(long time) {
        llOrderStatus.setVisibility(View.VISIBLE);
        Observable.intervalRange(time, 100, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                        // Elapsed seconds since the countdown began. A click on the order bar
                        // passes this value as NOW_CUTDOWN.
                        nowDownTime = aLong;//记录当前倒计时进度
                        if (aLong < 61f) {
                            tvRemainTime.setText((60 - aLong) + "秒");
                        }
                        if (aLong >= 61) {//这个时候,默认就是分配了接单的人
                            tvRemainTime.setText("正在转接客服");
                            // cutDownDispose was assigned in onSubscribe, which runs before the
                            // first tick, so it is not null here.
                            if (!cutDownDispose.isDisposed()) {
                                cutDownDispose.dispose();
                            }

                        }
                    }


                }).subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in the field for targeted cancellation and in the shared container
                        // so onDestroy stops it. compositeDisposable is non-null only between
                        // onCreate and onDestroy.
                        cutDownDispose = d;
                        compositeDisposable.add(cutDownDispose);
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    /**
     * Posts update_user_info each time the drawer opens; this activity's own onMessageEvent has no
     * branch for that type.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setType("update_user_info");
        EventBus.getDefault().post(messageEvent);
        Log.d(TAG, "onDrawerOpened: ");
    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }


    /**
     * Fires repeatedly while the camera moves. It switches the center cursor to its drag icon and
     * hides the info container until the move finishes.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        Log.d("mapdebug", "onCameraChange: cameraPosition= " + cameraPosition.toString());
        if (mCenterCursor != null) {
            mCenterCursor.setImageResource(R.drawable.icon_home_location_drag);
        }
        if (mCenterInfo != null)
            center_totalContainer.setVisibility(View.GONE);
    }


    /**
     * Shows only the progress panel and then asks the presenter to reverse-geocode the new target.
     * The flow continues in showCityNameAndGetAreaQs, and the rider callbacks below hide the
     * progress panel again.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Log.d("mapdebug", "onCameraChangeFinish: cameraPosition= " + cameraPosition.target.toString());

        if (mCenterInfo != null) {
            center_totalContainer.setVisibility(View.VISIBLE);
        }
        //当定位完成,需要获取当前经纬度,来进行反向编码-----Presenter.
        mainCenterProgress.setVisibility(View.VISIBLE);
        mainCenterInfoError.setVisibility(View.GONE);
        mCenterInfo.setVisibility(View.GONE);
        presenter.queryCityNameFromLatAndLon(cameraPosition);

        if (mCenterCursor != null) {
            mCenterCursor.setImageResource(R.drawable.icon_home_location_normal);
        }


    }

    /**
     * Returning true consumes the tap, so the map does not run its default marker handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return true;
    }

    /**
     * The presenter is assigned directly in onCreate; this hook stores nothing.
     */
    @Override
    public void setPresenter(Object presenter) {

    }


    @Override
    public void showMareque(ArrayList<RecentOrderBean> arrayList) {
        if (arrayList == null || arrayList.size() <= 0) {
            return;
        }

        MarqueeView marqueeView = findViewById(R.id.marqueeView);
        marqueeView.setImage(true);
        marqueeView.startWithList(arrayList);
    }

    @Override
    public void showCityNameAndGetAreaQs(CameraPosition cameraPosition, String adCode, String address, String cityName) {
        //更新界面位置信息
        homeCityname.setText(cityName);
        this.cityName = cityName;
        presenter.getQsLocationFromNetWork(adCode, address, cameraPosition.target.longitude, cameraPosition.target.latitude);
    }

    @Override
    public void getNetWorkQishouLocationError(String msg) {
        mainCenterProgress.setVisibility(View.GONE);
        mainCenterInfoError.setVisibility(View.VISIBLE);
        mCenterInfo.setVisibility(View.GONE);
        Log.d(TAG, "onFailed: msg11= " + msg);
    }

    @Override
    public void getNetWorkQishouLocationSucess(String address, ArrayList<QishouLocationEntry> data) {
        //更新界面数据
        Log.d(TAG, "updateAreaInfo: address= " + address);
        tvMainLocation.setText(address);
        mainTotalRunman.setText("超过" + data.size() + "位骑士");
        mainCenterProgress.setVisibility(View.GONE);
        mainCenterInfoError.setVisibility(View.GONE);
        mCenterInfo.setVisibility(View.VISIBLE);
        addQsMarkers(data);
    }
}
