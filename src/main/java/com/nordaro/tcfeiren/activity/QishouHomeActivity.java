/*
 * Runs the rider home screen: it shows the day's figures and badges, lets the rider start or stop
 * taking orders, and opens web pages in MlBaseWebViewActivity. onCreate binds and starts
 * UploadQsLocationAndObserverOrderService, starts OrderService and builds the presenter, which is
 * asked for fresh home data on every onResume and swipe. updateUI and showQdPopWindow are view
 * callbacks. updateUI fills the views and passes the work state to startOrStopWork, which starts
 * or stops location upload through the bound service. Order popups go one at a time:
 * goToShowQdDialog takes an id from idQueue only while canShowDialog is true and clears the flag,
 * and the dialog's callbacks set it again.
 */
package com.nordaro.tcfeiren.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.nordaro.tcfeiren.BaseApplication;
import com.nordaro.tcfeiren.BasePresenter;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.ActivityManagers;
import com.nordaro.tcfeiren.Utils.AudioUtils;
import com.nordaro.tcfeiren.Utils.DialogShow;
import com.nordaro.tcfeiren.Utils.LocationsUtils;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.Utils.ToastUtils;
import com.nordaro.tcfeiren.Utils.Tools;
import com.nordaro.tcfeiren.Utils.Utils;
import com.nordaro.tcfeiren.Utils.XunfeiAudioUtils;
import com.nordaro.tcfeiren.bean.MessageEvent;
import com.nordaro.tcfeiren.bean.QishouIndexEntry;
import com.nordaro.tcfeiren.bean.QishouOrderEntry;
import com.nordaro.tcfeiren.bean.UpdateBean;
import com.nordaro.tcfeiren.bean.UserResultEntry;
import com.nordaro.tcfeiren.callback.NetworkCallBack;
import com.nordaro.tcfeiren.callback.onRquest;
import com.nordaro.tcfeiren.fragment.QdDialogFragment;
import com.nordaro.tcfeiren.fragment.QsExitDilaogFragment;
import com.nordaro.tcfeiren.login.RequestObserver;
import com.nordaro.tcfeiren.presenter.QishouConstract;
import com.nordaro.tcfeiren.qishou.utils.QishouSpType;
import com.nordaro.tcfeiren.retrofit.RetrofitUtils;
import com.nordaro.tcfeiren.service.OrderService;
import com.nordaro.tcfeiren.service.UploadQsLocationAndObserverOrderService;
import com.nordaro.tcfeiren.ui.MlBaseWebViewActivity;
import com.nordaro.tcfeiren.view.BadgeView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the callback target for the order dialog (popup gating) and the stop-work dialog
 * (onCancelWork).
 */
public class QishouHomeActivity extends AppCompatActivity implements QishouConstract.QishouHomeView, QdDialogFragment.CacelQiangdanInterface, QsExitDilaogFragment.OnCancelWorkListener {
    public final static String TAG="QishouHomeActivity";
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_lname)
    TextView tv_lname;
    @BindView(R.id.iv_account)
    ImageView ivAccount;
    @BindView(R.id.iv_gift)
    ImageView ivGift;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.iv_work_mode)
    ImageView ivWorkMode;
    @BindView(R.id.iv_qishou_img)
    ImageView ivQishouImg;
    @BindView(R.id.tv_at_work)
    ImageView tvAtWork;
    @BindView(R.id.tv_stop_work)
    ImageView tvStopWork;
    @BindView(R.id.tv_my_location)
    TextView tvMyLocation;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.tv_today_money)
    TextView tvTodayMoney;
    @BindView(R.id.tv_today_finish)
    TextView tvTodayFinish;
    @BindView(R.id.ll_today_income)
    LinearLayout llTodayIncome;
    @BindView(R.id.ll_today_finish)
    LinearLayout llTodayFinish;
    @BindView(R.id.ll_coming_order)
    LinearLayout llComingOrder;
    @BindView(R.id.ll_qiang_order)
    LinearLayout llQiangOrder;
    @BindView(R.id.ll_all_order)
    LinearLayout llAllOrder;
    @BindView(R.id.ll_info_notification)
    LinearLayout llInfoNotification;
    @BindView(R.id.ll_paonan_share)
    LinearLayout llPaonanShare;
    @BindView(R.id.iv_introduction_paonan_erweima)
    ImageView ivIntroductionPaonanErweima;
    @BindView(R.id.tv_introduction_paonan_money)
    TextView tvIntroductionPaonanMoney;
    @BindView(R.id.iv_introduction_user_erweima)
    ImageView ivIntroductionUserErweima;
    @BindView(R.id.tv_introduction_user_money)
    TextView tvIntroductionUserMoney;
    @BindView(R.id.ll_introduction)
    LinearLayout llIntroduction;
    /**
     * Both badges are created in onCreate but attached to their target views only when updateUI
     * gets a positive count.
     */
    BadgeView badgeView;
    BadgeView badgeViewMsgNum;
    QishouConstract.QishouHomePresenter qishouHomePresenter;
    @BindView(R.id.iv_qiang)
    ImageView iv_qiang_order;
    /**
     * Shared by onCreate (service intent) and onViewClicked; onViewClicked starts whatever this
     * field holds after its switch.
     */
    Intent intent;
    @BindView(R.id.ll_img_info)
    LinearLayout ll_img_info;
    //用来判断系统返回键的状态的变量
    private boolean isQuit = false;
    /**
     * Null until onServiceConnected runs and again after the service disconnects, so callers must
     * check it.
     */
    UploadQsLocationAndObserverOrderService uploadQsLocationAndObserverOrderService;
    /**
     * Mirrors the server's work state: open==1 from updateUI or status==1 from showQdPopWindow's
     * sibling showUpdateQsStatus.
     */
    boolean isOrdering=false;
    /**
     * Makes the spoken working notice play at most once per activity instance.
     */
    boolean isFirstEnter=true;
     /**
      * True when no order popup is pending; goToShowQdDialog clears it and the dialog callbacks
      * set it again.
      */
     boolean canShowDialog=true;
     /**
      * Pending order ids in FIFO order; poll takes the head and returns null on empty, so callers
      * check isEmpty first.
      */
     Queue<String> idQueue;
    /**
     * Weak, so this static field does not keep a destroyed activity in memory.
     */
    private static WeakReference<Activity> activityWeakReference;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    QdDialogFragment dialogFragment;
    LocationsUtils locationsUtils;
    /**
     * Gives access to the upload service's methods only while bound; the reference is dropped on
     * disconnect.
     */
    ServiceConnection serviceConnection=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            uploadQsLocationAndObserverOrderService=((UploadQsLocationAndObserverOrderService.UploadBinder)service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            uploadQsLocationAndObserverOrderService=null;
        }
    };
    @BindView(R.id.rl_yanzheng)
    RelativeLayout rlYanzheng;
    @BindView(R.id.bt_yanzheng)
    Button btYanzheng;
    /**
     * Sent as the "orderId" argument of every order dialog.
     */
    String orderId;
    TextToSpeech textToSpeech;
    boolean isRequestPopOrder;
    int messagenum;
    /**
     * Holds the Disposables that the request observers save, so onDestroy can cancel them
     * together.
     */
    CompositeDisposable compositeDisposable=new CompositeDisposable();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qishou_home);
        ButterKnife.bind(this);
        // Registering also delivers any sticky MessageEvent at once, so a pending "login out" can
        // finish the activity right here.
        EventBus.getDefault().register(this);
        // Created before anything that might call goToShowQdDialog, which reads it without a null
        // check.
        idQueue=new LinkedList<>();
        ActivityManagers.getInstance().addActivity(this);
        intent = new Intent(QishouHomeActivity.this, UploadQsLocationAndObserverOrderService.class);
        // Binding gives the service reference; starting it as well keeps the service running after
        // unbindService in onDestroy.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        startService(intent);
        startService(new Intent(QishouHomeActivity.this, OrderService.class));
        qishouHomePresenter=new QishouHomePresenter(this);
        activityWeakReference=new WeakReference<>(this);
        badgeView=new BadgeView(QishouHomeActivity.this);
        badgeViewMsgNum=new BadgeView(QishouHomeActivity.this);
        /*获取定位的位置信息*/
        tvAtWork.postDelayed(new Runnable() {
            @Override
            public void run() {
                getCurrentLocation(null);
            }
        },5000);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkVersion();
            }
        },5000);
        // The refresh listener asks for new data and hides the spinner at once, so the spinner
        // does not wait for the answer.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d(TAG, "onRefresh: state= "+swipeRefreshLayout.isRefreshing());
                qishouHomePresenter.requestHomePage();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
    }

    private void sendRequest() {
        // The token is read from preferences under the name of the QishouSpType.token constant.
        String token = SharePreferenceUtils.getString(QishouSpType.token.name());
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.getQishouIndexInfo(token, Utils.getTIMESTAMP()), new RequestObserver<QishouIndexEntry>() {

            @Override
            public void saveDisponse(Disposable disponse) {
                compositeDisposable.add(disponse);
            }

            @Override
            public void onSucess(UserResultEntry<QishouIndexEntry> enty) {
                Log.d(TAG, "onSucess: entry= "+enty.toString());
                updateUI(enty.getData());
            }

            @Override
            public void onFailed(String msg) {
            }
        });
    }

    /**
     * Any mismatch between the installed version name and the server code shows the dialog, not
     * only a newer server value, e.g. "1.2.1" against "1.2.0" or the reverse.
     */
    private void checkVersion() {
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.checkVersions("rider"), new RequestObserver<UpdateBean>() {

            @Override
            public void saveDisponse(Disposable disponse) {
                compositeDisposable.add(disponse);
            }

            @Override
            public void onSucess(UserResultEntry<UpdateBean> enty) {
                final UpdateBean updateBean = enty.getData();
                Log.d(TAG, "onSucess: entry= "+updateBean.toString());
                String versionCode = Tools.getVerName(QishouHomeActivity.this);
                if (!versionCode.equals(updateBean.getCode())){
                    ShowUpdateDialog(updateBean);
                }
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showShortToast(msg);
            }
        });
    }

    /**
     * isForce==1 gives a dialog that cannot be cancelled and has only the confirm button; any
     * other value adds a cancel button that also finishes this activity.
     */
    private void ShowUpdateDialog(final UpdateBean updateBean) {

        if (updateBean.getIsForce() == 1) {
            AlertDialog alertDialog=new AlertDialog.Builder(this)
                    .setTitle("应用更新")
                    .setMessage(updateBean.getMsg())
                    .setCancelable(false)
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openBrowser(QishouHomeActivity.this,updateBean.getUrl());
                        }
                    })
                    .create();
            alertDialog.show();
        } else {
           AlertDialog alertDialog=new AlertDialog.Builder(this)
                    .setTitle("应用更新")
                    .setMessage(updateBean.getMsg())
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openBrowser(QishouHomeActivity.this,updateBean.getUrl());
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .create();
            alertDialog.show();
        }
    }
    /**
     * A VIEW intent for the url opened through a chooser; when no installed app resolves it, only
     * a toast is shown.
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // 网址
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {

            Toast.makeText(context.getApplicationContext(), "请先下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        DialogShow.createDialog(this);
    }

    @Override
    public void cancelLoading() {
        DialogShow.cancel();
    }

    @Override
    public void showLoginToast(String msg) {
        Log.d(TAG, "showLoginToast: msg= "+msg);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A null result changes nothing; counts are parsed with Integer.parseInt, so a non-numeric
     * count string throws.
     */
    @Override
    public void updateUI(QishouIndexEntry data) {
        Log.d(TAG, "updateUI: data= "+data);
        if(data!=null) {
            tvTodayMoney.setText(data.getIncome());
            // E.g. a task count of "3" puts a badge of 3 on the grab-order entry; "0" or null
            // hides the badge.
            if (data.getTasknum()!=null&&Integer.parseInt(data.getTasknum())>0){
                badgeView.setTargetView(llQiangOrder);
                badgeView.setBadgeGravity(Gravity.RIGHT);
                badgeView.setBadgeCount(Integer.parseInt(data.getTasknum()));
            }else {
                badgeView.setVisibility(View.GONE);
            }
            if (data.getArtnum()!=null&& Integer.parseInt(data.getArtnum())>0){
                badgeViewMsgNum.setTargetView(ivGift);
                badgeViewMsgNum.setBadgeGravity(Gravity.RIGHT);
                badgeViewMsgNum.setBadgeCount(Integer.parseInt(data.getArtnum()));
            }else {
                badgeViewMsgNum.setVisibility(View.GONE);
            }
            tvTodayFinish.setText(data.getTodayDone());
            tv_level.setText(data.getLevel());
            tv_lname.setText(data.getRidername());
            Glide.with(this).load(data.getHeaderImg()).into(ivQishouImg);
            Glide.with(this).load(data.getImgUrl1()).into(ivIntroductionPaonanErweima);
            Glide.with(this).load(data.getImgUrl2()).into(ivIntroductionUserErweima);
            tvIntroductionPaonanMoney.setText("推荐骑士可得"+data.getPrice1()+"元");
            tvIntroductionUserMoney.setText("推荐用户可得"+data.getPrice2()+"元");
            isOrdering=data.getOpen()==1;
            // The verification bar stays visible for any status other than 1, and tv_at_work
            // refuses to start work while it shows.
            rlYanzheng.setVisibility(data.getStatus()==1?View.GONE:View.VISIBLE);
            // Only the working case changes the buttons here; a false value leaves them as they
            // are and only stops upload.
            if (isOrdering){
                tvAtWork.setImageResource(R.drawable.btn_at_work);
                tvAtWork.setEnabled(false);
                tvStopWork.setVisibility(View.VISIBLE);
            }
            startOrStopWork(isOrdering);
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the figures and work state are reloaded each
        // time.
        qishouHomePresenter.requestHomePage();
        BaseApplication.isapp=true;
        Log.d(TAG, "onResume: ");
    }

    @Override
    public void showQdPopWindow(final QishouOrderEntry orderEntry) {
        Log.d(TAG, "showQdPopWindow: orderEntry= "+orderEntry.toString());
        // Any sticky MessageEvent is removed so it is not delivered again on a later register.
        MessageEvent messageEvent = EventBus.getDefault().getStickyEvent(MessageEvent.class);
        if (messageEvent!=null){
            EventBus.getDefault().removeStickyEvent(messageEvent);
        }
        Log.d(TAG, "showQdPopWindow: fragment exites= "+(getSupportFragmentManager().findFragmentByTag("dialog")==null));
        // Removing an earlier fragment tagged "dialog" keeps at most one order dialog in the
        // support fragment manager.
        if (getSupportFragmentManager().findFragmentByTag("dialog")!=null){
            FragmentManager fm=getSupportFragmentManager();
            fm.beginTransaction()
                    .remove(getSupportFragmentManager().findFragmentByTag("dialog"))
                    .commit();
        }
         dialogFragment = new QdDialogFragment();
        dialogFragment.setCacelQiangdanInterface(this);
        Bundle bundle=new Bundle();
        bundle.putParcelable("OrderInfo",orderEntry);
        bundle.putString("orderId",orderId);
        dialogFragment.setArguments(bundle);
        try {
            int typeId = orderEntry.getTypeId();
            // Types 4 and 5 are announced without distance and start address; all others give
            // both.
            if (typeId != 4 && typeId != 5)
            {
                // A time equal to the literal compared here picks the real-time wording; any other
                // value picks the booking wording.
                if (orderEntry.getTime().equals("立即前往")) {
                    XunfeiAudioUtils.getInstance().init(this).speakText("实时单,距离" + orderEntry.getKm() + "公里，订单金额" + orderEntry.getGoodsPrice() + "元,从" + orderEntry.getFromAddress() + "到" + orderEntry.getToAddress() + "，商品支付费" + orderEntry.getTotalPrice() + "元。");
                } else {//预约单
                    XunfeiAudioUtils.getInstance().init(this).speakText("预约单，距离" + orderEntry.getKm() + "公里，订单金额" + orderEntry.getGoodsPrice() + "元,从" + orderEntry.getFromAddress() + "到" + orderEntry.getToAddress() + "，商品支付费" + orderEntry.getTotalPrice() + "元。");
                }
            } else {
                if (orderEntry.getTime().equals("立即前往")) {
                    XunfeiAudioUtils.getInstance().init(this).speakText("实时,订单金额" + orderEntry.getGoodsPrice() + "元,到" + orderEntry.getToAddress() + "，商品支付费" + orderEntry.getTotalPrice() + "元。");
                } else {
                    XunfeiAudioUtils.getInstance().init(this).speakText("预约单，,订单金额" + orderEntry.getGoodsPrice() + "元,到" + orderEntry.getToAddress() + "，商品支付费" + orderEntry.getTotalPrice() + "元。");
                }
            }
        }catch (Exception e){

        }
        //判断手机当前Activity是否展示并且是同一个Activity并不是同一个包名，当activity跳转activity时，顶部置顶不是当前activity。
        if (Utils.isActivityTop(getApplicationContext(),this.getComponentName().getClassName())
                ||Utils.isActivityTop(getApplicationContext(),"MlBaseWebViewActivity")) {
            // The dialog is built either way but shown only when Utils.isActivityTop reports true
            // for this class or MlBaseWebViewActivity.
            Log.d(TAG, "showQdPopWindow: true");
            dialogFragment.show(getSupportFragmentManager(), "dialog");
        }
  }

    @Override
    public void showUpdateQsStatus(final int status) {
        isOrdering=status==1;
        startOrStopWork(isOrdering);

    }

    @Override
    public void showErrorToast(String msg) {

    }
    /**
     * Work runs on the io scheduler and results return on the main thread, so observers may update
     * views directly. The observers keep the Disposable in compositeDisposable, which onDestroy
     * disposes; a request made after that is disposed at once.
     */
    public void addCompositionDisposeable(Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * Most entries open a web page by passing its address in the "url" extra of
     * MlBaseWebViewActivity.
     */
    @OnClick({R.id.bt_yanzheng,R.id.iv_gift,R.id.iv_work_mode,R.id.iv_account,R.id.tv_stop_work, R.id.tv_refresh,R.id.tv_at_work,
            R.id.ll_introduction, R.id.iv_qishou_img, R.id.ll_info_notification, R.id.ll_img_info,
            R.id.ll_today_finish, R.id.ll_today_income,R.id.rl_yanzheng})
    public void onViewClicked1(View view) {
        switch (view.getId()) {
            case R.id.bt_yanzheng:
            case R.id.rl_yanzheng:
                  {
                    Intent intent=new Intent(this,MlBaseWebViewActivity.class);
                    intent.putExtra("url","https://app.rider.example/rider/index/verify");
                      startActivity(intent);

                  }
                  break;
            case R.id.iv_account:
            {
                Intent intent=new Intent(this,MlBaseWebViewActivity.class);
                  intent.putExtra("url","https://app.rider.example/rider/ucenter/index");
                  startActivity(intent);
            }
            break;
            case R.id.iv_gift:
            {
                Intent intent=new Intent(this,MlBaseWebViewActivity.class);
                intent.putExtra("url","https://app.rider.example/rider/index/activity");
                startActivity(intent);
            }
            break;
            case R.id.ll_today_income:
                Intent intent = new Intent(this, MlBaseWebViewActivity.class);
                intent.putExtra("url", "https://app.rider.example/rider/index/todayIncome");
                startActivity(intent);
                break;
            case R.id.ll_today_finish://今日送达
                intent = new Intent(this, MlBaseWebViewActivity.class);
                intent.putExtra("url", "https://app.rider.example/rider/index/todayDone");
                startActivity(intent);

                break;
            case R.id.ll_info_notification://消息通知
                intent = new Intent(this, MlBaseWebViewActivity.class);
                intent.putExtra("url", "https://app.rider.example/rider/index/message");
                startActivity(intent);
                break;
            case R.id.iv_qishou_img:
            case R.id.ll_img_info://个人信息
                intent = new Intent(this, MlBaseWebViewActivity.class);
                intent.putExtra("url", "https://app.rider.example/rider/ucenter/info");
                startActivity(intent);
                break;
            case R.id.ll_introduction://骑士招募计划
                intent=new Intent(this,MlBaseWebViewActivity.class);
                intent.putExtra("url","https://app.rider.example/rider/index/share");
                startActivity(intent);
                break;
            case R.id.tv_at_work:
                // The bar is visible while the server status is not 1, so unverified riders cannot
                // start.
                if (rlYanzheng.getVisibility()==View.VISIBLE){
                    ToastUtils.showShortToast("请先进行验证才能接单");
                    return;
                }
                // The buttons switch before the server answers; the reply comes back through
                // showUpdateQsStatus.
                qishouHomePresenter.updateQsStatus(1);
                tvAtWork.setImageResource(R.drawable.btn_at_work);
                tvAtWork.setEnabled(false);
                tvStopWork.setVisibility(View.VISIBLE);
                XunfeiAudioUtils.getInstance().init(this).speakText("开始接单了，不闯红灯，不上高架，安全接单，多多挣钱");
                break;
            case R.id.tv_stop_work:
                // Its confirm path reaches onCancelWork and then stopWork; it lives in the
                // platform fragment manager, not the support one that showQdPopWindow checks.
                QsExitDilaogFragment qsExitDilaogFragment=new QsExitDilaogFragment();
                qsExitDilaogFragment.setOnCancelWorkListener(this);
                qsExitDilaogFragment.show(getFragmentManager(),"dialog");
                break;
            case R.id.tv_refresh:
                Log.d(TAG, "onViewClicked1: TV_REFERES");
                    // Requests a fresh single fix; the toast appears only when an address arrives.
                    getCurrentLocation(new NetworkCallBack<String>() {
                        @Override
                        public void onSucess(String s) {
                            ToastUtils.showShortToast("刷新成功");
                        }

                        @Override
                        public void onFailed(String msg) {

                        }
                    });
                break;
            case R.id.iv_work_mode:
                intent=new Intent(this,ListeningSettingActivity.class);
                startActivity(intent);
        }
    }

    /**
     * Resets the buttons, reports status 0, announces the stop and halts location upload.
     */
    private void stopWork() {
        tvAtWork.setEnabled(true);
        tvAtWork.setImageResource(R.drawable.btn_start_work);
        tvStopWork.setVisibility(View.GONE);
        qishouHomePresenter.updateQsStatus(0);
        XunfeiAudioUtils.getInstance().init(this).speakText("停止接单了，感谢您的努力付出，等您回来");
        uploadQsLocationAndObserverOrderService.stopUploadLocation();
    }

    /**
     * The working notice plays once, then upload starts or stops; while the service is unbound
     * both calls are skipped and nothing retries them.
     */
    private void startOrStopWork(boolean isWorking) {
        if (isFirstEnter&&isWorking){
            AudioUtils.getInstance().speakText("接单中");
            isFirstEnter=false;
        }
        if (isWorking){
            if (uploadQsLocationAndObserverOrderService != null) {
                uploadQsLocationAndObserverOrderService.startUploadLocation();
            }
        }else
            if (uploadQsLocationAndObserverOrderService != null) {
                uploadQsLocationAndObserverOrderService.stopUploadLocation();
            }



    }

    @Override
    protected void onDestroy() {
        // Cleared here and set in onResume, so the flag tracks whether this screen exists.
        BaseApplication.isapp=false;
        EventBus.getDefault().unregister(this);
        // Answers still on their way, and the delayed version check, no longer reach this activity.
        qishouHomePresenter.onDestory();
        compositeDisposable.dispose();
        // Unbinding does not stop the service, since onCreate also started it.
        unbindService(serviceConnection);
        super.onDestroy();
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onMessageEventStick(MessageEvent messageEvent){
        if (!TextUtils.isEmpty(messageEvent.getMessage())){
            if(messageEvent.getMessage().equals("login out")){
                this.finish();
            }
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }
    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
    }
    /**
     * Each case only assigns the shared intent; the single startActivity after the switch launches
     * it.
     */
    @OnClick({R.id.ll_all_order,R.id.ll_coming_order,R.id.ll_paonan_share, R.id.ll_qiang_order })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_all_order://全部订单
                intent = new Intent(this, AllTakActivity.class);
                break;
            case R.id.ll_coming_order:
                intent = new Intent(this, TaskStatusActivity.class);
                break;
            case R.id.ll_qiang_order:
                intent = new Intent(this, MlBaseWebViewActivity.class);
                intent.putExtra("url", "https://app.rider.example/rider/ucenter/taskhouse");
                Log.d(TAG, "https://app.rider.example/rider/ucenter/taskhouse");
                break;
            case R.id.ll_paonan_share:
                intent = new Intent(this, MlBaseWebViewActivity.class);
                intent.putExtra("url","https://app.rider.example/rider/index/share");
                break;
        }
        startActivity(intent);
    }

    @OnClick
    public void onViewClicked() {

    }

    /**
     * Stopping any running request first keeps one location request active; both outcomes stop it
     * again, and a null callBack is allowed.
     */
    public void getCurrentLocation(final NetworkCallBack<String> callBack) {
        if (locationsUtils==null){
            locationsUtils=new LocationsUtils();
        }
        locationsUtils.stopLocation();
        locationsUtils.getOnceLocationAddress(new onRquest<AMapLocation>() {
            @Override
            public void onSucess(AMapLocation o) {
                tvMyLocation.setText(o.getAddress());
                if (callBack!=null) {
                    callBack.onSucess(o.getAddress());
                }
                locationsUtils.stopLocation();
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showShortToast(msg);
                locationsUtils.stopLocation();
            }
        });
    }


    /**
     * Called from the order dialog; when it passes true the next queued id is requested at once.
     */
    @Override
    public void setCanShowDialogState(boolean b) {
        canShowDialog=b;
        goToShowQdDialog();
    }

    /**
     * Drops every pending id and reopens the gate, so ids queued before the reset are never shown.
     */
    @Override
    public void resetQdDialogState() {
        if (idQueue!=null){
            idQueue.clear();
        }
        canShowDialog=true;
    }
    /**
     * E.g. queue [a, b] with the gate open: a is polled and requested, the gate closes, and b
     * waits for setCanShowDialogState(true).
     */
    public void goToShowQdDialog(){
        if (!idQueue.isEmpty()&&canShowDialog){
            qishouHomePresenter.getOrderInfo(idQueue.poll());
            canShowDialog=!canShowDialog;

        }
    }

    /**
     * Static, so it can end every activity registered with ActivityManagers, this one included,
     * without an instance.
     */
    public static void finishActivity() {
        ActivityManagers.getInstance().finishAll();

    }

    @Override
    public void onCancelWork() {
        stopWork();
    }

    @Override
    public void onBackPressed() {
        // First press only warns and arms isQuit; a second press within 2000 ms sends the app to
        // the home screen without finishing it, e.g. presses at 0 s and 1.5 s leave, at 0 s and 3
        // s warn again.
        if (isQuit == false) {
            isQuit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            //用线程延迟两秒后重置退出状态
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        isQuit = false;
                    }
                }
            }).start();
        } else {
            // A HOME intent moves the task to the background; this activity and its bound service
            // stay alive.
            Intent i= new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
        }
    }
}
