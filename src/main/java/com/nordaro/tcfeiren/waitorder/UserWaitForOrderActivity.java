/*
 * Runs the screen a customer sees after placing an order: a map, a bottom sheet of order details
 * and, while the order waits, a countdown from 60. The intent extras pick the starting state.
 * Status "0" fills the sheet from the passed TaskOrderBean, asks the presenter for details and
 * starts the countdown, while "1" asks straight away for rider info. A sticky EventBus "user"
 * event also requests rider info, and the showOrderSucess view callback switches the screen to the
 * accepted state: rider panel, start and end markers, and a timer that polls for rider positions
 * every 15 seconds. Positions come back through updatePositions or updatePosition, which extend
 * the orange track, move the rider marker and request a travel time shown in that marker's info
 * window; cancelling goes through a popup, a confirm dialog and CancelOrderFragment, whose
 * callback closes the screen.
 */
package com.nordaro.tcfeiren.waitorder;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.nordaro.tcfeiren.BaseApplication;
import com.nordaro.tcfeiren.BasePresenter;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.ActivityManagers;
import com.nordaro.tcfeiren.Utils.DialogUtils;
import com.nordaro.tcfeiren.Utils.DistanceUtils;
import com.nordaro.tcfeiren.Utils.ToastUtils;
import com.nordaro.tcfeiren.bean.LocationBean;
import com.nordaro.tcfeiren.bean.MessageEvent;
import com.nordaro.tcfeiren.bean.OrderSucessBean;
import com.nordaro.tcfeiren.bean.TaskOrderBean;
import com.nordaro.tcfeiren.callback.onRquest;
import com.nordaro.tcfeiren.fragment.CancelOrderFragment;
import com.nordaro.tcfeiren.service.SoundService;
import com.nordaro.tcfeiren.view.CircleRunView;
import com.nordaro.tcfeiren.view.SlipeOnMoreView;
import com.nordaro.tcfeiren.view.WaveView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view side of the WaitForOrderConstract pair and also as the map's info-window
 * adapter, the one-shot location listener, the sound service's completion listener and
 * CancelOrderFragment's callback, so all of these read and write the shared fields below.
 */
public class UserWaitForOrderActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener,
        CancelOrderFragment.CancelOrderCallBack, AMap.InfoWindowAdapter, AMapLocationListener, WaitForOrderConstract.WaitForOrderView {

    private static final String TAG = "UserOrderActivity";

    @BindView(R.id.rl_order_top)
    RelativeLayout rlOrderTop;
    @BindView(R.id.ll_order_distance)
    LinearLayout llOrderDistance;
    /**
     * Looked up in initView from the same R.id.mapview as the bound mapview field, so both refer
     * to one view; the map lifecycle calls go through this one.
     */
    private MapView mapView;

    private AMap aMap;

    @BindView(R.id.mapview)
    MapView mapview;
    @BindView(R.id.rl_center)
    RelativeLayout rlCenter;
    @BindView(R.id.slipeOnmoreview)
    SlipeOnMoreView slipeOnmoreview;
    @BindView(R.id.ll_order_item1)
    LinearLayout llOrderItem1;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_address)
    TextView tvOrderAddress;
    @BindView(R.id.tv_order_mobile)
    TextView tvOrderMobile;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_order_ordertime)
    TextView tvOrderOrdertime;
    @BindView(R.id.tv_order_buy_address)
    TextView tvOrderFromAddress;
    @BindView(R.id.ll_order_info)
    LinearLayout llOrderInfo;

    /**
     * bottomsheet底部布局
     */
    View bottom_sheet;
    @BindView(R.id.bottom_dialog)
    LinearLayout bottomDialog;
    @BindView(R.id.tv_order_receiver_mobile)
    TextView tvOrderToMobile;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_qs_name)
    TextView tvQsName;
    @BindView(R.id.tv_qs_id)
    TextView tvQsId;
    @BindView(R.id.iv_qs_icon)
    ImageView ivQsIcon;
    @BindView(R.id.iv_qs_call)
    ImageView ivQsCall;
    @BindView(R.id.tv_order_receiver_address)
    TextView tvOrderToAddress;
    @BindView(R.id.tv_address_type)
    TextView tvAddressType;
    @BindView(R.id.tv_mobile_type)
    TextView tvMobileType;
    @BindView(R.id.tv_order_beizhu2)
    TextView tvOrderBeizhu2;
    @BindView(R.id.tv_order_beizhu)
    TextView tvOrderBeizhu;
    @BindView(R.id.ll_order_detail)
    LinearLayout llOrderDetail;
    @BindView(R.id.tv_order_distance)
    TextView tvOrderDistance;
    @BindView(R.id.rlsend_order_view)
    RelativeLayout rlsendOrderView;
    @BindView(R.id.ll_order_qishou_info)
    LinearLayout llOrderQishouInfo;
    @BindView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @BindView(R.id.tv_zhuanjiekefu)
    TextView tvZhuanjiekefu;
    @BindView(R.id.iv_cancel_order)
    ImageView ivCancelOrder;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private CameraUpdate mCameraUpdate;

    /**
     * 第一步 创建FragmentTransaction对象
     */
    private FragmentTransaction fragmentTransaction;

    private CancelOrderFragment cancelOrderDetailFragment;
    private AMapLocationClient locationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private int index = 0;
    @BindView(R.id.center_cursor)
    ImageView centerCursor;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.wave_view)
    WaveView waveView;
    /**
     * Set once the order is cancelled; from then on onSlide forces the bottom sheet back to
     * expanded whenever it is dragged.
     */
    private boolean isCancelOrder;
    /*
    等待接单弹框
     */
    View popOrderDialogView;
    TextView tvDialogQsName;
    ImageView ivDialogQsIcon;
    TextView tvDilaogQsId;
    private Dialog dialog;
    private DialogUtils dialogUtils;
    private DialogUtils cancel_orderDialog;


    /**
     * Starts as the "orderId" extra and is replaced by the "id" field of a "user" event's JSON.
     */
    String orderId;
    private long current;
    /**
     * The timer and its task poll rider positions together; both stay null until updateQsLocation
     * runs and are cancelled in onDestroy.
     */
    Timer timer;
    TimerTask timerTask;
    /**
     * Null until soundServiceConnection connects, and null again after the service disconnects;
     * playMusic checks it before use.
     */
    SoundService mSoundService;
    MediaPlayer mediaPlayer;
    PopupWindow popupWindow;
    View popView;

    private View dialog_cancel_order;
    private TextView tv_dialog_sure;
    private TextView tv_dialog_cancel;

    @BindView(R.id.tv_time_type)
    TextView tvTimeType;

    //购买地址类型
    @BindView(R.id.tv_order_from_address_type)
    TextView tvOrderFromAddressType;
    //接收地址类型
    @BindView(R.id.tv_order_to_address_type)
    TextView tvOrderToAddressType;

    @BindView(R.id.cl_order_info)
    CoordinatorLayout clOrderInfo;
    private BottomSheetBehavior behavior;


    /**
     * Intent extra key for the serialized TaskOrderBean read in onCreate.
     */
    public static final String ORDERINFO = "orderInfo";
    private Map<String, LatLng> addressLatng;
    private RouteSearch mRouteSearch;


    private View alphaView;


    /**
     * From the "from" extra. When it is non-empty, the first poll fetches the whole track and no
     * sound plays on acceptance; when it is empty, only the latest point is ever fetched and the
     * sound plays.
     */
    String fromMethod;
    Intent mServiceIntent;


    @BindView(R.id.ll_cancel_order)
    LinearLayout llCancelOrder;

    private View markerViewQs;
    private View markerViewQi;
    private View markerViewZhong;

    private MarkerOptions mShoppingMarkOption;
    private MarkerOptions mQSmarkOptionQs;
    /**
     * These options act as shared templates: createMarker moves their position before each
     * addMarker, so one options object can produce many markers.
     */
    private MarkerOptions mQSmarkOptionQi;
    private MarkerOptions mQSmarkOptionZhong;
    private Marker mShoppingMarker;
    private Marker mShoppingMarkerZhong;

    private View mShoppingMarkerView;
    private List<LatLng> mQsAddress;
    private List<LatLng> mShoppingAddress;
    /**
     * Collects every track point received so far; each addPolyline call draws a new line from the
     * whole accumulated list.
     */
    private PolylineOptions mPolylineOptions;
    private Polyline polyline;
    /**
     * The single rider marker; it is removed and added again at each new position, and it is the
     * only marker whose options enable an info window.
     */
    private Marker mQsMarker;

    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.tv_center_info)
    TextView tvCenterInfo;
    @BindView(R.id.bt_more_order)
    Button btMoreOrder;

    /**
     * Created in initView, so anything in onCreate that calls the presenter must run after
     * initView.
     */
    WaitForOrderConstract.WaitForOrderPresenter basePresenter;
    @BindView(R.id.main_mapview)
    RelativeLayout mainMapview;
    @BindView(R.id.main_circleview)
    CircleRunView mainCircleview;
    @BindView(R.id.main_center_info)
    RelativeLayout mainCenterInfo;
    /**
     * Last point drawn on the track; updatePosition skips a new point whose longitude equals this
     * one's.
     */
    LatLng preLatLng;
    String orderStatus;
    /**
     * Subscription of the countdown. Whether it is still live is what onMessageEvent and the
     * cancel path use to tell if the order is still waiting.
     */
    private Disposable mDisponse;
    /**
     * Holds the travel-time subscriptions made in getRemainTime; onDestroy disposes them all at
     * once.
     */
    CompositeDisposable compositeDisposable;
    long firstEnterTime;
    /**
     * Last value the countdown emitted, counted in seconds from the start of the wait.
     */
    Long nowCutDowmTime;
    /**
     * Extra key for the seconds already waited; onCreate reads it into waitTime so the countdown
     * resumes from that point rather than from zero.
     */
    public static final String NOW_CUTDOWN = "now_cutDown";

    @BindView(R.id.tv_order_to_mobile_type)
    TextView tvOrderToMobileType;
    private TextView tv_remain_time;
    @BindView(R.id.ll_qs_item1)
    RelativeLayout llQsItem1;

    /**
     * Order type taken from the accepted task; types 1 to 3 get a from-address marker, types 4 and
     * 5 do not.
     */
    int typeId;
    /**
     * The rider's phone number is kept in a field so the permission result callback can dial it
     * after the request returns.
     */
    String qsMobile;
    /**
     * Both are set in showOrderSucess; toLatLng must be set before updatePositions or
     * updatePosition run, as they use it to request the remaining time.
     */
    LatLng fromLatLng;
    LatLng toLatLng;

    String orderType;
    TaskOrderBean taskOrderBean;


    /**
     * initView inflates the marker views and builds the map, bottom-sheet behavior, popup view and
     * presenter that initMarker, initEvent, initMapEvent and the status branch below rely on, so
     * it must come before them; initData runs first because initView reuses its objects.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_order);
        ButterKnife.bind(this);
        initData();
        initView(savedInstanceState);
        initMarker();
        initService();
        initEvent();
        initMapEvent();
        // Extras are read only after every init call, so none of the init steps may depend on
        // orderId, orderStatus, orderType or fromMethod.
        orderId = getIntent().getStringExtra("orderId");
        Log.d(TAG, "onCreate: orderId= " + orderId);
        orderStatus = getIntent().getStringExtra("status");
        orderType = getIntent().getStringExtra("type");
        fromMethod = getIntent().getStringExtra("from");
        taskOrderBean = (TaskOrderBean) getIntent().getSerializableExtra(ORDERINFO);
        // Seconds already waited, defaulting to 0 when the extra is absent; startCountDown counts
        // upward from it.
        waitTime = getIntent().getLongExtra(NOW_CUTDOWN, 0L);
        // The "status" extra must be present, since a null value throws here. Status "0" fills the
        // sheet and fetches details, "1" goes straight to requesting rider info, and any other
        // value requests nothing.
        if (orderStatus.equals("0")) {
            updateOrderInfo(taskOrderBean);
            basePresenter.getOrderDetail(orderId);

        } else if (orderStatus.equals("1")) {
            //获取骑手信息
            basePresenter.getOderingSucessInfo(orderId);

        }

        /*
        配送中的情况下不需要显示倒计时view
         */
        if (!orderStatus.equals("0")) {
            // Any status other than "0" hides the countdown area and never starts the countdown,
            // so mDisponse stays null for those screens.
            mainCenterInfo.setVisibility(View.GONE);

        } else {
            //订单等待中
            startCountDown();
        }
        // Sticky MessageEvents are delivered during register, so it comes after the intent extras
        // are read and the countdown has started.
        EventBus.getDefault().register(this);

    }

    /**
     * The location and camera listeners registered here only log their values.
     */
    private void initMapEvent() {
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                Log.d("jdoe", "onMyLocationChange: latlng= " + latLng.toString());
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                Log.d("jdoe", "onCameraChange: cameraPosition= " + cameraPosition.toString());
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                Log.d("TAG", "onCameraChangeFinish: cameraPosition= " + cameraPosition.target.toString());
            }
        });

        // Returning true marks every marker click as handled, so the map takes no default action
        // of its own when a marker is tapped.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
    }

    /**
     * Fills the waiting-state sheet from the intent's TaskOrderBean. The "type" extra must be a
     * numeric string because it is parsed to choose the labels; a null bean leaves the sheet
     * untouched.
     */
    @Override
    public void updateOrderInfo(TaskOrderBean taskOrderBean) {
        Log.d(TAG, "updateOrderInfo: taskOrderBean=null " + (taskOrderBean == null));
        if (taskOrderBean != null) {
            Log.d(TAG, "updateOrderInfo: taskOrderBean= " + taskOrderBean.toString());
            Log.d(TAG, "updateOrderInfo: orderType= " + orderType);
            setTimeAndAddressAndMobileInfo(Integer.parseInt(orderType));
            // A time of "0" is shown as 立即前往 instead of a clock time; getTime must not return null
            // here.
            if (taskOrderBean.getTime().equals("0")) {
                tvOrderTime.setText("立即前往");
            } else {
                tvOrderTime.setText(taskOrderBean.getTime());
            }
            tvOrderAddress.setText(taskOrderBean.getToAddress());
            tvOrderMobile.setText(taskOrderBean.getToAddressMobile());
            tvOrderId.setText(taskOrderBean.getTaskNo());
            // An empty from-address hides its whole row through setTextAndVisibity, not just the
            // text.
            setTextAndVisibity(tvOrderFromAddress, taskOrderBean.getFromAddress());
            taskOrderBean.getTypeId();

            tvOrderToMobile.setText(taskOrderBean.getToAddressMobile());
            // Money and distance get their units appended with no empty check here, while
            // changeDialogInfo hides those rows when the value is empty.
            tvOrderMoney.setText(taskOrderBean.getOrderTotalMoney() + "元");
            tvOrderToAddress.setText(taskOrderBean.getToAddress());
            setTextAndVisibity(tvOrderToAddress, taskOrderBean.getToAddress());
            tvOrderDistance.setText(taskOrderBean.getKm() + "公里");
            setTextAndVisibity(tvOrderBeizhu, taskOrderBean.getDesc());
        }

    }

    @Override
    public void showProgress() {
        rlProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void cancelPgress() {
        rlProgress.setVisibility(View.GONE);
    }

    /**
     * Takes the full track from the first poll. A non-empty list sets isRequestAllLocation before
     * any point is parsed, so later polls ask only for the latest point even if this list is then
     * rejected below.
     */
    @Override
    public void updatePositions(ArrayList<LocationBean> locationBeans) {
        Log.d(TAG, "updatePositions: locationBeans= " + (locationBeans == null ? "null" : locationBeans.size()));
        locationBeanArrayList = locationBeans;
            /*
            全部获取到所有点坐标
             */
        if (locationBeanArrayList != null && locationBeanArrayList.size() != 0) {
            isRequestAllLocation = true;
            Log.d(TAG, "accept: size= " + locationBeans.size());
            ArrayList<LatLng> totalLatLng = new ArrayList<>();
            for (LocationBean lo : locationBeans) {
                // Points are checked on longitude only; a single empty longitude abandons the
                // whole list, and nothing at all is drawn.
                if (!TextUtils.isEmpty(lo.getLng())) {
                    // Double.parseDouble throws on a non-numeric coordinate, and this method has
                    // no catch, unlike updatePosition.
                    LatLng latLng = new LatLng(Double.parseDouble(lo.getLat()), Double.parseDouble(lo.getLng()));
                    Log.d(TAG, "accept: lo = " + lo.toString());
                    totalLatLng.add(latLng);

                } else {
                    //存在无效坐标时不绘制轨迹
                    return;
                }
            }
            // addAll appends to the shared options, so these points become the base that
            // updatePosition later extends one point at a time.
            polyline = aMap.addPolyline(mPolylineOptions.addAll(totalLatLng));
            // The last point becomes both the comparison point for updatePosition and the position
            // of the rider marker.
            preLatLng = totalLatLng.get(totalLatLng.size() - 1);
            /*创建QSmaker*/
            LatLng lastLatLng = totalLatLng.get(totalLatLng.size() - 1);
            if (mQsMarker != null) {
                Log.d(TAG, "accept: remove marker");
                // Removing the old marker before adding the new one keeps a single rider marker on
                // the map.
                mQsMarker.remove();
            }
            mQsMarker = createMarker(mQSmarkOptionQs, mQsMarker, "QSMARKER", lastLatLng);
            // Hiding and then showing the info window makes the map build it again from the
            // infoWindowRemainTime view.
            mQsMarker.hideInfoWindow();
            mQsMarker.showInfoWindow();
            // Needs toLatLng from showOrderSucess; the travel time arrives later, in
            // getRemainTime's subscriber on the main thread.
            getRemainTime(new LatLonPoint(lastLatLng.latitude, lastLatLng.longitude), new LatLonPoint(toLatLng.latitude, toLatLng.longitude), mQsMarker);
            Log.d(TAG, "accept: marker size= " + aMap.getMapScreenMarkers().size() + " mQsMarker= " + mQsMarker.getObject().toString());
        }
    }

    ArrayList<LocationBean> locationBeanArrayList;
    /**
     * 已经获取了全部的点，此后只需要获取最后一个点
     */
    boolean isRequestAllLocation = false;
    long waitTime = 0L;

    /**
     * Handles one latest point per poll once the full track is known. Points with empty
     * coordinates are ignored, and any exception from parsing or a null toLatLng is logged and
     * swallowed.
     */
    @Override
    public void updatePosition(LocationBean locationBean) {
        Log.d(TAG, "updatePosition: locationBean=  " + locationBean);
        if (locationBean != null && !TextUtils.isEmpty(locationBean.getLat()) && !TextUtils.isEmpty(locationBean.getLng())) {
            Log.d(TAG, "updatePosition:         mPolylineOptions.getPoints()= " + mPolylineOptions.getPoints().size());

            try {
                LatLng latLng = new LatLng(Double.parseDouble(locationBean.getLat()), Double.parseDouble(locationBean.getLng()));
                Log.d(TAG, "updatePosition: latLng= " + latLng.longitude + "  " + latLng.latitude);
                // A point whose longitude matches the previous one counts as no movement, so
                // nothing is redrawn. Example: previous (30.1, 120.2) and new (30.2, 120.2) share
                // 120.2 and the new point is skipped.
                if (preLatLng != null && preLatLng.longitude == latLng.longitude) {
                    Log.d(TAG, "updatePosition: same");
                } else {
                    //将最后一个点插入到mPolylineOption中去
                    mPolylineOptions.add(latLng);
                    // A new polyline is added from the whole point list on each accepted point;
                    // the field keeps only the newest one.
                    polyline = aMap.addPolyline(mPolylineOptions);
                    preLatLng = latLng;
                    /*创建QSmaker*/
                    if (mQsMarker != null) {
                        Log.d(TAG, "accept: remove marker");
                        mQsMarker.remove();

                    }
                    mQsMarker = createMarker(mQSmarkOptionQs, mQsMarker, "QSMARKER", latLng);
                    mQsMarker.hideInfoWindow();
                    mQsMarker.showInfoWindow();

                    // Each accepted point asks again for the remaining time from this point to
                    // toLatLng.
                    getRemainTime(new LatLonPoint(latLng.latitude, latLng.longitude), new LatLonPoint(toLatLng.latitude, toLatLng.longitude), mQsMarker);
                    Log.d(TAG, "accept: marker size= " + aMap.getMapScreenMarkers().size() + " mQsMarker= " + mQsMarker.getObject().toString());
                }
            } catch (Exception e) {
                Log.d(TAG, "updatePosition: e= " + e.getMessage());
            }

        }

    }

    /**
     * The service is both started and bound. The started service lives until stopService in
     * onDestroy, and the binding hands over mSoundService asynchronously through
     * soundServiceConnection.
     */
    private void initService() {
        mServiceIntent = new Intent(this, SoundService.class);
        /*启动音乐播放service*/
        startService(mServiceIntent);
        /*绑定音乐播放service*/
        bindService(mServiceIntent, soundServiceConnection, BIND_AUTO_CREATE);


    }

    /**
     * Besides building views, this creates compositeDisposable and the presenter, registers the
     * activity with ActivityManagers, and starts a single location fix whose result centres the
     * map in onLocationChanged.
     */
    private void initView(Bundle savedInstanceState) {
        compositeDisposable = new CompositeDisposable();
        basePresenter = new UserWaitForOrderPresenter(this);
        ActivityManagers.getInstance().addActivity(this);
        popOrderDialogView = View.inflate(this, R.layout.receiver_order_dialog, null);
        tvDialogQsName = popOrderDialogView.findViewById(R.id.tv_dialog_qs_name);
        ivDialogQsIcon = popOrderDialogView.findViewById(R.id.iv_dialog_qs_icon);
        tvDilaogQsId = popOrderDialogView.findViewById(R.id.tv_dialog_qs_id);
        //map的maker
        mShoppingMarkerView = LayoutInflater.from(this).inflate(R.layout.marker_begin, mapView, false);
        // initMarker turns these inflated layouts into marker icons, so it must run after this
        // method.
        markerViewQi = LayoutInflater.from(this).inflate(R.layout.marker_qs_qi, mapView, false);
        markerViewZhong = LayoutInflater.from(this).inflate(R.layout.marker_qs_zhong, mapView, false);
        markerViewQs = LayoutInflater.from(this).inflate(R.layout.marker_runningman, mapView, false);
        // One shared info-window view: getInfoWindow returns it for any marker, and getRemainTime
        // writes the travel time into it.
        infoWindowRemainTime = LayoutInflater.from(this).inflate(R.layout.marker_qs_remain_time1, mapview, false);
        tv_remain_time = infoWindowRemainTime.findViewById(R.id.tv_remain_time);
        mCameraUpdate = CameraUpdateFactory.zoomTo(17);
        mapView = findViewById(R.id.mapview);
        // MapView needs onCreate with the saved state before getMap is called, with onResume and
        // onDestroy forwarded to it later.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        initMapSettings();

        // Replaces the options created in initData and sets the track style: width 20, texture on,
        // orange colour.
        mPolylineOptions = new PolylineOptions();
        mPolylineOptions.width(20f)
                .setUseTexture(true)
                .color(Color.rgb(240, 131, 0));
        //初始化定位
        locationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        //设置高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        locationClient.setLocationOption(mLocationOption);

        //显示中心点
        waveView = findViewById(R.id.wave_view);
        // The wave animation runs while the order waits; changeBottomInfo and onDestroy stop it.
        waveView.start();
        //获取bottomsheet
        bottom_sheet = findViewById(R.id.bottom_dialog);
        // initEvent needs this behavior to set the peek height and the slide callback.
        behavior = BottomSheetBehavior.from(bottom_sheet);

        dialogUtils = new DialogUtils(this);
        /*加载popView*/
        popView = LayoutInflater.from(this).inflate(R.layout.pop_window_cancel, null);
        // tvPopCancelOrder gets its click listener in initEvent, which therefore must run after
        // this method.
        tvPopCancelOrder = popView.findViewById(R.id.tv_pop_cancel_order);
        //绑定监听
        locationClient.setLocationListener(this);
        //开始定位
        locationClient.startLocation();

    }


    private void initMapSettings() {
        //定义地图信息显示
        aMap.setInfoWindowAdapter(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    /**
     * Creates the map and route collections; the mPolylineOptions made here is replaced by a
     * styled one in initView.
     */
    private void initData() {
        addressLatng = new HashMap<>();
        mQsAddress = new ArrayList<>();
        mShoppingAddress = new ArrayList<>();
        mPolylineOptions = new PolylineOptions();
        mRouteSearch = new RouteSearch(this);

    }

    private void initMarker() {
        // The start and end marker options turn info windows off; only the rider options below
        // turn them on, and getInfoWindow supplies that window.
        mShoppingMarkOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(mShoppingMarkerView)).infoWindowEnable(false);
        mQSmarkOptionQs = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromView(markerViewQs))
                .infoWindowEnable(true);
        mQSmarkOptionQi = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(markerViewQi)).infoWindowEnable(false);
        mQSmarkOptionZhong = new MarkerOptions().icon(BitmapDescriptorFactory.fromView(markerViewZhong)).infoWindowEnable(false);

    }


    /**
     * Builds, but does not commit, a transaction that adds a new CancelOrderFragment for the
     * current orderId; the caller commits it. Putting it on the back stack lets Back remove the
     * fragment again.
     */
    private void initFragment() {
        Log.d(TAG, "initFragment: orderid= " + orderId);
        cancelOrderDetailFragment = CancelOrderFragment.getInstance(orderId);
        // The fragment reports a completed cancellation to cancelSucess on this activity.
        cancelOrderDetailFragment.setOrderCallBack(this);
        /**
         * 第二步，开启Transaction，将CancelOrderFragment添加到fragment_container
         */
        fragmentTransaction = getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, cancelOrderDetailFragment);
        fragmentTransaction.addToBackStack(null);
    }

    /**
     * Must run after initView because it uses behavior, tvPopCancelOrder and popView, all created
     * there.
     */
    private void initEvent() {
        alphaView = getLayoutInflater().inflate(R.layout.alphabg, null);
        //判断加载出来的llorderinfo的最大高度
        llOrderInfo.measure(0, 0);
        Log.d(TAG, "initEvent: llOrderInfo.getMeasuredHeight()= " + llOrderInfo.getMeasuredHeight());
        // llOrderInfo.measure(0, 0) passes UNSPECIFIED specs, so the measured height is the
        // panel's natural height even before layout; that height becomes the collapsed peek
        // height.
        behavior.setPeekHeight(llOrderInfo.getMeasuredHeight());
        //底部拉动动画监听
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Log.d(TAG, "onStateChanged: newState= " + newState);
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.d(TAG, "onSlide: slideOffset= " + slideOffset);
                // After cancellation any drag snaps the sheet back to expanded, keeping the cancel
                // panel fully open.
                if (isCancelOrder) {
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                // Past 0.9 of full expansion the top bar turns white; at or below that offset its
                // background is cleared.
                if (slideOffset > 0.9f) {
                    rlOrderTop.setBackgroundColor(Color.WHITE);
                } else {
                    rlOrderTop.setBackground(null);
                }

            }
        });
        tvPopCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出取消订单确认框
                createCancelOrderTipDialog();
                // The confirm dialog opens first, then the popup closes, which also removes the
                // overlay through the dismiss listener set at show time.
                popupWindow.dismiss();
            }
        });
        // Each click builds a new PopupWindow around the same popView and adds an overlay to the
        // content view for as long as the popup is showing.
        ivCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                /**
                 * 构造PopupWindow
                 * 第一、二个参数：要显示的View,窗口大小(绝对大小dp,相对大小，match_parent,wrap_content)
                 */
                popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                /**
                 * 设置窗口背景颜色
                 */
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));

                /**
                 * 设置弹出窗口特征：点击空白区域其他地方，back返回键，窗口会消失
                 */
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);

                //刷新状态
                popupWindow.update();
                int[] location = new int[2];
                ivCancelOrder.getLocationOnScreen(location);
                //获取view的高度
                popupWindow.getContentView().measure(0, 0);
                Log.d(TAG, "onClick: location= " + location[0] + " " + location[1] + " cancel " + ivCancelOrder.getMeasuredWidth() + " " + ivCancelOrder.getMeasuredHeight() + " pop= " + popupWindow.getWidth() + " " + popupWindow.getHeight() + " POPVIEW= " + popView.getMeasuredWidth() + " " + popView.getMeasuredHeight());

                // Measuring the content gave popView its width, which this x offset needs: the
                // popup is right-aligned with the icon and placed 30 px below it. Example: icon
                // left 900, width 60, popup width 300 gives x = 900 + 60 - 300 = 660.
                popupWindow.showAtLocation(ivCancelOrder, Gravity.NO_GRAVITY, (location[0] + ivCancelOrder.getMeasuredWidth() - popView.getMeasuredWidth()), location[1] + ivCancelOrder.getMeasuredHeight() + 30);
                // The dismiss listener nulls alphaView, so it is inflated again here for every
                // later popup.
                if (alphaView == null) {
                    alphaView = getLayoutInflater().inflate(R.layout.alphabg, null);
                }
                ViewGroup view = getWindow().getDecorView().findViewById(android.R.id.content);
                // The overlay must be removed on dismiss, otherwise it stays over the content
                // after the popup is gone.
                view.addView(alphaView);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (alphaView != null) {
                            ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).removeView(alphaView);
                            alphaView = null;
                        }
                    }
                });
            }
        });

    }

    /**
     * Builds a fresh confirmation dialog each time. Confirming commits the cancel fragment, and
     * cancelling only closes the dialog.
     */
    private void createCancelOrderTipDialog() {
        cancel_orderDialog = new DialogUtils(this);
        dialog_cancel_order = LayoutInflater.from(this).inflate(R.layout.dialog_cancel_order_sure, null);
        cancel_orderDialog.setView(dialog_cancel_order);
        tv_dialog_sure = dialog_cancel_order.findViewById(R.id.tv_dialog_sure);
        tv_dialog_cancel = dialog_cancel_order.findViewById(R.id.tv_dialog_cancel);
        cancel_orderDialog.setCustomSure(tv_dialog_sure, new DialogUtils.DialogSure() {
            @Override
            public void onSure() {
                /*取消订单*/
                initFragment();
                // Commits the transaction just built by initFragment; a FragmentTransaction can be
                // committed only once, so initFragment has to run before every commit.
                fragmentTransaction.commit();
                cancel_orderDialog.disimiss();

            }
        });
        cancel_orderDialog.setCustomCancel(tv_dialog_cancel, new DialogUtils.DialogCancel() {
            @Override
            public void onCancel() {
                cancel_orderDialog.disimiss();

            }
        });
        cancel_orderDialog.setView(dialog_cancel_order);
        cancel_orderDialog.show();
    }

    /**
     * Puts the sheet into its cancelled state: the cancel panel is expanded, the info and rider
     * panels and the cancel icon are hidden, and isCancelOrder is set so onSlide keeps the sheet
     * open.
     */
    private void showCancelOrderBottomSheetInfo() {
        //取消订单
        llCancelOrder.measure(0, 0);
        Log.d(TAG, "onClick: llCancelOrder= " + llCancelOrder.getMeasuredHeight() + " " + llCancelOrder.getHeight());
        behavior.setPeekHeight(llCancelOrder.getMeasuredHeight());
        //直接加载整个view，使用内容模式
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        llCancelOrder.setVisibility(View.VISIBLE);
        llOrderQishouInfo.setVisibility(View.GONE);
        llOrderInfo.setVisibility(View.GONE);
        btMoreOrder.setVisibility(View.VISIBLE);
        ivCancelOrder.setVisibility(View.GONE);
        isCancelOrder = true;
        //取消订单后停止倒计时
        if (mDisponse != null && !mDisponse.isDisposed()) {
            // Disposing the countdown also makes later "user" events do nothing, because
            // onMessageEvent checks this same subscription.
            mDisponse.dispose();
        }


    }


    private void setParentViewAlpha(float v) {
        rlsendOrderView.setAlpha(v);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度 1不透明，0透明
     */
    private void setActivityBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    /**
     * Connects asynchronously after bindService in initService, so mSoundService can still be null
     * when an event calls playMusic; that call then plays nothing.
     */
    ServiceConnection soundServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //获取service
            mSoundService = ((SoundService.SoundBinder) service).getService();
            // Sound completion is routed to onCompletion on this activity, which has an empty
            // body.
            mSoundService.setOnCompletionListener(UserWaitForOrderActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mSoundService = null;
        }
    };

    /**
     * Counts upward from waitTime, one value per second with no initial delay, for at most 100
     * values. Values below 61 draw 60 minus the value on the circle, so the ring reads 60 down to
     * 0; at 61 the view switches to 正在转接客服 and the subscription is disposed. Example: waitTime 20
     * shows 40 at once and reaches 61 after 41 seconds.
     */
    private void startCountDown() {
        Log.d(TAG, "startCountDown: waitTime= " + waitTime);

        // The arguments are start, count, initial delay, period and unit, so the values emitted
        // run from waitTime to waitTime + 99.
        Observable.intervalRange(waitTime, 100, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Log.d(TAG, "accept: along= " + aLong);
                        nowCutDowmTime = aLong;
                        // The Long is widened to float for these checks; values up to 60 keep
                        // counting, and 61 or more ends the countdown.
                        if (aLong < 61f) {
                            mainCircleview.drawText("" + (60 - aLong));
                        }
                        if (aLong >= 61f) {
                            tvCenterInfo.setText("正在转接客服");
                            tvCountdown.setVisibility(View.GONE);
                            mainCircleview.setVisibility(View.GONE);

                        }

                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {


                    }
                }).
                subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so showCancelOrderBottomSheetInfo, onMessageEvent and onDestroy
                        // can stop the countdown.
                        mDisponse = d;
                    }

                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    public void onNext(Long aLong) {
                        // doOnNext has already updated the views for this same value before onNext
                        // disposes, so the 61 tick is the last one shown. If waitTime is 61 or
                        // more, the first tick ends the countdown at once.
                        if (aLong >= 61f&&!mDisponse.isDisposed()) {
                            mDisponse.dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: e= " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "onComplete: ");

                    }
                });


    }


    /*拨打电话*/
    private void callPhone(String number) {
        // Does nothing if the number is empty. The dialer needs no permission, so it opens whether
        // or not CALL_PHONE was granted in the call button's request.
        if (!TextUtils.isEmpty(number)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + number));
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 1 matches the requestPermissions call in changeDialogInfo. Only the result
            // length is checked here, so a denial opens the dialer too.
            case 1:
                if (grantResults.length == 1) {
                    callPhone(qsMobile);
                }
                break;
        }
    }

    /**
     * Plays nothing until the sound service is bound.
     */
    private void playMusic() {
        Log.d("jdoe ", "playMusic: mSoundService= " + (mSoundService == null));

        /*播放音乐*/
        if (mSoundService != null) {
            mSoundService.startSound();
        }

    }


    /**
     * Creates a new Dialog around the shared popOrderDialogView and fills it with the rider's
     * name, number and head image from the bean.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void showReceiveOrderDialog(OrderSucessBean orderSucessBean) {
        Log.d("jdoe", "showReceiveOrderDialog: orderSucessBean= " + orderSucessBean.toString());
        dialog = new Dialog(this, R.style.NoBackgroundDialog);
        if (orderSucessBean == null) {
            tvDialogQsName.setText("王师傅");
            tvDilaogQsId.setText("12223333");
            Glide.with(this).load("").placeholder(R.drawable.man_default_head_icon).into(ivDialogQsIcon);
        } else {
            tvDialogQsName.setText(orderSucessBean.getRidername());
            Log.d(TAG, "showReceiveOrderDialog: img= " + orderSucessBean.getHeaderImg());

            tvDilaogQsId.setText(orderSucessBean.getNumber());
            Glide.with(this).load(orderSucessBean.getHeaderImg()).into(ivDialogQsIcon);

        }
        dialog.setContentView(popOrderDialogView);
        dialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }


    /**
     * Releases everything this screen started: the map, the wave animation, the polling timer, the
     * location client, the countdown and travel-time subscriptions, the EventBus registration, the
     * sound service (stopped and unbound) and any running distance calculation.
     */
    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理

        mapView.onDestroy();

        waveView.stop();

        // Cancelling the timer stops further polls; a poll already running on the timer thread can
        // still complete.
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // 注销定位监听
        locationClient.unRegisterLocationListener(this);
        locationClient.stopLocation();
        ActivityManagers.getInstance().removeActivity(this);
        if (mDisponse != null && !mDisponse.isDisposed()) {
            mDisponse.dispose();
            Log.d(TAG, "onDestroy: dispose");
        }
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
        stopService(mServiceIntent);
        unbindService(soundServiceConnection);
        DistanceUtils.getInstance().cancelCalculate();

    }

    /**
     * Back also silences the acceptance sound; other ways of leaving, such as iv_back, rely on
     * onDestroy stopping the service.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mSoundService != null) {
            mSoundService.stopSound();
        }

    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;

        }
    }


    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    private View infoWindowRemainTime;
    TextView tvPopCancelOrder;

    /**
     * Switches the map to the accepted state: stops the wave and hides the centre cursor, adds a
     * start marker for types 1 to 3 (4 and 5 have no fromLatLng) and an end marker at toLatLng,
     * closes the rider dialog, then starts polling. Needs typeId, fromLatLng and toLatLng from
     * showOrderSucess.
     */
    private void changeBottomInfo() {

        if (waveView != null) {
            waveView.stop();
        }
        Log.d(TAG, "onCompletion: ");
        rlCenter.setVisibility(View.GONE);
        //商铺maker
        if ((typeId == 1) || (typeId == 2) || (typeId == 3)) {

            // The marker createMarker returns is not stored in any field, so this marker stays on
            // the map until the map is destroyed.
            createMarker(mQSmarkOptionQi, mShoppingMarker, "SHOPPINGMARKER", fromLatLng);
        }
        createMarker(mQSmarkOptionZhong, mShoppingMarkerZhong, "ZHONGMARKER", toLatLng);

        if (dialog != null) {
            dialog.dismiss();
        }
        // Polling starts only here, so rider positions are never requested before an order is
        // accepted.
        updateQsLocation();


    }

    /**
     * Moves the given shared options to latLng, adds a marker and tags it with the string that
     * getInfoWindow reads. Because the options are reused, a later call with the same options
     * affects only markers added after it.
     */
    private Marker createMarker(MarkerOptions markerOptions, Marker qsMarker, String tag, LatLng latLng) {
        markerOptions.position(latLng);
        Marker marker = aMap.addMarker(markerOptions);
        marker.setObject(tag);
        return marker;
    }

    private void createMarkerWithView(View view, Marker betweenMaker, String tag, LatLng latLng) {
        MarkerOptions option2 = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromView(view)).infoWindowEnable(false);
        betweenMaker = aMap.addMarker(option2);
        betweenMaker.setObject(tag);
    }


    /**
     * Starts the position poll only once: a second call finds timer and timerTask already set and
     * changes nothing. The first run is immediate, then every 15 seconds on the Timer's own
     * thread, so the presenter is called off the main thread.
     */
    public void updateQsLocation() {
        Log.d(TAG, "updateQsLocation: ");
        // Copied into a local so the task keeps the id current at scheduling time, even if a later
        // "user" event replaces orderId.
        String realOrderId = orderId;

        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The full track is requested only while fromMethod is set and it has not
                    // arrived yet; once updatePositions sets the flag, each tick asks for the
                    // latest point only.
                    if (!TextUtils.isEmpty(fromMethod) && !isRequestAllLocation) {
                        //所有点
                        basePresenter.getRiderAllLocation(realOrderId);

                    } else {
                        //最后一个点
                        basePresenter.getRiderLastLocation(realOrderId);

                    }
                }
            };
            timer.schedule(timerTask, 0, 15 * 1000);
        }


    }


    /**
     * Wraps the DistanceUtils callback in an Observable and delivers the time string on the main
     * thread. Each success posts a "remain_time" MessageEvent carrying the end point, writes the
     * text into the shared info-window view and shows the marker's window again. A failure emits
     * nothing and the stream never completes, so the subscription stays in compositeDisposable
     * until onDestroy.
     */
    public void getRemainTime(final LatLonPoint start, final LatLonPoint end, final Marker marker) {
        Log.d(TAG, "getRemainTime: saaadsf");

        compositeDisposable.add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                DistanceUtils.getInstance().calculateDisatance(BaseApplication.getBaseApplicationContext(), start, end, 2, new onRquest<String>() {
                    @Override
                    public void onSucess(String time) {
                        Log.d(TAG, "onSucess: time 0= " + time);
                        // The emitter is never completed, so every success callback is passed on
                        // and updates the window again.
                        emitter.onNext(time);
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setType("remain_time");
                messageEvent.setMessage(s);
                messageEvent.setLatLonPoint(end);
                // This activity's own onMessageEvent ignores the "remain_time" type.
                EventBus.getDefault().post(messageEvent);
                tv_remain_time.setText(s);
                // 先隐藏 再显示
                marker.hideInfoWindow();
                marker.showInfoWindow();

            }
        }));
    }


    //region 取消订单后回调方法

    @Override
    public void cancelSucess(String msg) {
        //处理取消订单成功 的bottomdialog
        showCancelOrderBottomSheetInfo();
        // Called by CancelOrderFragment after cancellation: the sheet switches to its cancelled
        // state, a "cancel_order" event is posted, which this activity's own handler ignores, and
        // the screen closes.
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setType("cancel_order");
        EventBus.getDefault().post(messageEvent);
        finish();
    }


    //endregion


    @Override
    public View getInfoWindow(Marker marker) {
        // Every marker with info windows enabled gets the same infoWindowRemainTime view; the tag
        // is read only for the log.
        String tag = (String) marker.getObject();
        Log.d(TAG, "getInfoWindow: tag=  " + tag);
        return infoWindowRemainTime;
    }

    @Override
    public View getInfoContents(Marker marker) {

        return null;
    }

    /**
     * Receives sticky MessageEvents on the main thread, so an event posted before this screen
     * registered still arrives during the register call in onCreate. "user" carries JSON whose
     * "id" replaces orderId; "order_finish" shows a toast and closes the screen; every other type
     * is ignored.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // getType must not return null, or this comparison throws.
        if (messageEvent.getType().equals("user")) {
            //根据messageEvent获取当前stick信息
            Log.d(TAG, "onMessageEvent: meaaageEvent= " + messageEvent.getMessage());
            try {
                // A JSON error leaves the previous orderId in place, so the steps below still run
                // with the old id.
                orderId = new JSONObject(messageEvent.getMessage()).getString("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(orderId)) {
                // The rider info is fetched and the sound played only while the countdown is running.
                // The first event disposes it, so later events do nothing. Events that come when no countdown was
                // started (status not "0") also do nothing.
                if (mDisponse != null && !mDisponse.isDisposed()) {
                    mDisponse.dispose();
                    Log.d(TAG, "onMessageEvent: orderId= " + orderId);
                    basePresenter.getOderingSucessInfo(orderId);
                    playMusic();
                }

            }
        } else if (messageEvent.getType().equals("order_finish")) {
            ToastUtils.showShortToast("订单完成");
            finish();
        }


    }

    /**
     * Called once, because the client was set to a single fix in initView; it moves the camera to
     * the device at zoom 15.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        Log.d("jdoe", "onLocationChanged: error= " + aMapLocation.getAccuracy() + aMapLocation.getAddress());
        Log.d("jdoe", "onLocationChanged: error= " + aMapLocation.toString());
        LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));

    }

    /**
     * Left empty because basePresenter is created directly in initView.
     */
    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    /**
     * View callback with the accepted order. The coordinates and typeId are set before
     * changeDialogInfo and changeBottomInfo read them. Any exception, such as a non-numeric
     * coordinate, is logged and skips every later step, including removal of the sticky event.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void showOrderSucess(OrderSucessBean orderSucessBean) {
        try {
            Log.d(TAG, "showOrderSucess: orderBean= " + orderSucessBean.toString());

            showReceiveOrderDialog(orderSucessBean);
            //排队和帮帮订单没有商铺位置
            OrderSucessBean.Task task = orderSucessBean.getTask();
            // For types 4 and 5 fromLatLng keeps whatever value it had, and changeBottomInfo does
            // not read it for those types.
            if (!(task.getTypeId() == 4 || task.getTypeId() == 5)) {
                fromLatLng = new LatLng(Double.parseDouble(task.getFromLat()), Double.parseDouble(task.getFromLng()));

            }
            toLatLng = new LatLng(Double.parseDouble(task.getToLat()), Double.parseDouble(task.getToLng()));
            typeId = orderSucessBean.getTask().getTypeId();
            changeDialogInfo(orderSucessBean);

            Log.d(TAG, "showOrderSucess: fromMethod= " + fromMethod);
            //fromMethod不为空时直接更新底部ui，否则先播放提示音
            if (!TextUtils.isEmpty(fromMethod)) {
                changeBottomInfo();
            }
            if (TextUtils.isEmpty(fromMethod)) {
                playMusic();
                changeBottomInfo();
            }

            // Whatever MessageEvent is sticky at this point, of any type, is removed, so a later
            // registration does not replay it.
            MessageEvent stickyEvent = EventBus.getDefault().getStickyEvent(MessageEvent.class);
            if (stickyEvent != null) {
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }
        } catch (Exception e) {
            Log.d(TAG, "showOrderSucess: e= " + e.getMessage());
        }

    }


    /*
订单成功时建造底部布局上的ui增强变化
 */
    private void changeDialogInfo(OrderSucessBean orderSucessBean) {
        //修改左边 order info
        OrderSucessBean.Task task = orderSucessBean.getTask();

        // Refills the left-hand order info from the accepted task; each empty value hides its
        // whole row through setTextAndVisibity.
        setTextAndVisibity(tvOrderBeizhu2, task.getDesc());

        // 订单类型 4 排队 5 帮帮
        setTimeAndAddressAndMobileInfo(typeId);

        setTextAndVisibity(tvOrderTime, task.getTime());
        setTextAndVisibity(tvOrderAddress, task.getToAddress());
        bottom_sheet.setVisibility(View.VISIBLE);
        setTextAndVisibity(tvOrderMobile, task.getToAddressMobile());
        setTextAndVisibity(tvOrderId, task.getTaskNo());
        setTextAndVisibity(tvOrderOrdertime, task.getAddtime());
        setTextAndVisibity(tvOrderFromAddress, task.getFromAddress());
        setTextAndVisibity(tvOrderToAddress, task.getToAddress());
        setTextAndVisibity(tvOrderToMobile, task.getToAddressMobile());
        // Money and distance get their units only when a value is present; an empty value hides
        // the row instead.
        setTextAndVisibityWithDanwei(tvOrderMoney, task.getTotalPrice(), "元");
        setTextAndVisibityWithDanwei(tvOrderDistance, task.getKm(), "公里");
        setTextAndVisibity(tvOrderBeizhu, task.getDesc());
        //修改右边骑手信息

        //赋值右边信息栏
        Log.d(TAG, "changeBottomDialogInfo: orderSucessBean= " + orderSucessBean.toString());
        // The order-info panel hides and the rider panel's natural height, measured the same way
        // as in initEvent, becomes the new peek height.
        llOrderInfo.setVisibility(View.GONE);
        llOrderQishouInfo.measure(0, 0);
        behavior.setPeekHeight(llOrderQishouInfo.getMeasuredHeight());
        llOrderQishouInfo.setVisibility(View.VISIBLE);
        tvQsName.setText(orderSucessBean.getRidername());
        Log.d(TAG, "changeBottomDialogInfo: headimg= " + orderSucessBean.getHeaderImg());
        // Returning false from both listener methods leaves Glide's normal handling in place, so
        // the listener only logs.
        Glide.with(ivQsIcon.getContext())
                .load(orderSucessBean.getHeaderImg())
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        Log.d(TAG, "onException: e= " + e);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        Log.d(TAG, "onResourceReady: ");
                        return false;
                    }
                })
                .into(ivQsIcon);
        setTextAndVisibity(tvQsId, orderSucessBean.getNumber());

        // Kept in a field because the dial may happen later, from onRequestPermissionsResult.
        qsMobile = orderSucessBean.getMobile();
        //打电话--手机端
        ivQsCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without CALL_PHONE it asks for it with request code 1, the case that
                // onRequestPermissionsResult handles.
                int i = ActivityCompat.checkSelfPermission(UserWaitForOrderActivity.this, Manifest.permission.CALL_PHONE);
                if (i != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(UserWaitForOrderActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    //允许
                    callPhone(qsMobile);
                }
            }
        });
        Log.d(TAG, "changeBottomDialogInfo: llOrderQishouInfo height= " + llOrderQishouInfo.getMeasuredHeight() + "  " + behavior.getPeekHeight() + " " + behavior.getState());
    }


    /**
     * Relabels the sheet for the order type. Types 1 to 3 change only the from-address label; 4
     * and 5 hide the distance row and relabel time, address and phone; any other value changes
     * nothing. Called from updateOrderInfo with the parsed "type" extra and from changeDialogInfo
     * with typeId.
     */
    private void setTimeAndAddressAndMobileInfo(int typeId) {
        Log.d(TAG, "setTimeAndAddressAndMobileInfo: typrId= " + typeId);
        switch (typeId) {
            case 1:
                tvOrderFromAddressType.setText("购买地址 : ");
                break;
            case 2:
                tvOrderFromAddressType.setText("发货地址 : ");

                break;
            case 3:
                tvOrderFromAddressType.setText("取货地址 : ");

                break;
            case 4:
                //排队
                llOrderDistance.setVisibility(View.GONE);
                tvOrderToAddressType.setText("排队地址 : ");
                tvTimeType.setText("排队时间 : ");
                tvAddressType.setText("排队地址 : ");
                tvMobileType.setText("排队电话 : ");
                tvOrderToMobileType.setText("排队电话 : ");

                break;
            case 5:
                //帮帮
                llOrderDistance.setVisibility(View.GONE);
                tvOrderToAddressType.setText("帮帮地址 : ");
                tvTimeType.setText("帮帮时间 : ");
                tvAddressType.setText("帮帮地址 : ");
                tvMobileType.setText("帮帮电话 : ");
                tvOrderToMobileType.setText("帮帮电话 : ");
                break;
            default:
                break;
        }

    }

    /*
   显示控件是否隐藏
    */
    private void setTextAndVisibity(TextView textView, String value) {
        //值为空时隐藏父布局
        if (TextUtils.isEmpty(value)) {
            // Hides the parent, not the TextView, so the label beside it goes too; the parent must
            // be a View. Nothing here shows it again, so a row hidden once stays hidden even if a
            // later call has a value.
            View parent = (View) textView.getParent();
            parent.setVisibility(View.GONE);
        } else {
            textView.setText(value);
        }
    }

    /*

   显示控件是否隐藏  带文字信息
    */
    private void setTextAndVisibityWithDanwei(TextView textView, String value, String danwei) {
        //值为空时隐藏父布局
        if (TextUtils.isEmpty(value)) {
            // Example: value "3.5" with danwei 公里 shows 3.5公里; an empty value hides the row as
            // above.
            View parent = (View) textView.getParent();
            parent.setVisibility(View.GONE);
        } else {
            textView.setText(value + danwei);
        }
    }


    /**
     * Only sets the threads, with work on io and results on the main thread. The caller's Observer
     * holds the subscription; it is not added to compositeDisposable, so onDestroy does not
     * dispose it.
     */
    public void addCompositionDisposeable(Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isCancelOrder) {

        }
        Log.d(TAG, "onStop: ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
    }
}
