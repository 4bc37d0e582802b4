/*
 * Full-screen order popup that lets a rider grab a new order or dismiss it. onCreate reads the
 * order from the "data" extra, fills the rows, may speak a summary, and binds to the upload
 * service, whose reference the click handlers need before cancelling or grabbing does anything.
 * Cancelling tells the service it may show the next popup. Grabbing calls obtainTask on an io
 * thread, reports the outcome to the service and, on success, opens the returned address in a web
 * view and closes after three seconds. Back is swallowed and outside touches are ignored, so the
 * popup closes only through these buttons.
 */
package com.nordaro.tcfeiren.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.Utils.Utils;
import com.nordaro.tcfeiren.Utils.XunfeiAudioUtils;
import com.nordaro.tcfeiren.bean.MessageEvent;
import com.nordaro.tcfeiren.bean.QishouOrderEntry;
import com.nordaro.tcfeiren.bean.UserResultEntry;
import com.nordaro.tcfeiren.login.RequestObserver;
import com.nordaro.tcfeiren.qishou.utils.QishouSpType;
import com.nordaro.tcfeiren.retrofit.RetrofitUtils;
import com.nordaro.tcfeiren.service.UploadQsLocationAndObserverOrderService;
import com.nordaro.tcfeiren.ui.MlBaseWebViewActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//弹出抢单
public class DialogActivity extends Activity {

    private static final String TAG = "DialogActivity";
    Intent intent;
    /**
     * Set in onServiceConnected and null until the bind completes; while it is null the cancel and
     * grab taps do nothing.
     */
    UploadQsLocationAndObserverOrderService uploadQsLocationAndObserverOrderService;
    @BindView(R.id.iv_cancel1)
    ImageView ivCancel1;

    @BindView(R.id.ll_help)
    LinearLayout llHelp;
    @BindView(R.id.tv_help_receiver)
    TextView tvHelpReceiver;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_qu_address)
    TextView tvQuAddress;
    @BindView(R.id.ll_qu)
    LinearLayout llQu;
    @BindView(R.id.tv_fa_address)
    TextView tvFaAddress;
    @BindView(R.id.ll_fa)
    LinearLayout llFa;
    @BindView(R.id.ll_mai)
    LinearLayout llMai;
    @BindView(R.id.tv_buy_address)
    TextView tvBuyAddress;
    @BindView(R.id.tv_shou_receiver)
    TextView tvShouReceiver;
    @BindView(R.id.ll_shou)
    LinearLayout llShou;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.iv_qiangdan)
    ImageView ivQiangdan;
    @BindView(R.id.tv_beizhu)
    TextView tvBeizhu;

    @BindView(R.id.tv_pai_receiver)
    TextView tvPaiReceiver;
    @BindView(R.id.ll_pai)
    LinearLayout llPai;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_time)
    TextView tvTime;


    QishouOrderEntry qishouOrderEntry;
    @BindView(R.id.lb_shishi)
    TextView tvShishi;

    /**
     * Order id as text; goToQiangdan sends no request when it is empty, and it stays null when no
     * order extra arrives.
     */
    String orderId;

    /**
     * Main-looper handler used to delay finish after a successful grab.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Casting the binder to UploadBinder works only for a local binding of this service in
            // the same process.
            uploadQsLocationAndObserverOrderService = ((UploadQsLocationAndObserverOrderService.UploadBinder) iBinder).getService();

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_qiangdan);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        qishouOrderEntry = getIntent().getParcelableExtra("data");
        if (qishouOrderEntry != null) {
            orderId = qishouOrderEntry.getId() + "";
            updateUI(qishouOrderEntry);
            // The spoken announcement is skipped when the "stop_broadcast" preference is set.
            if (!SharePreferenceUtils.getBoolean("stop_broadcast")) playTips(qishouOrderEntry);
        } else {
            // finish does not return, so the bind and window flags below are still applied before
            // the popup closes.
            finish();
        }
        intent = new Intent(this, UploadQsLocationAndObserverOrderService.class);
        // Keeps a touch outside the dialog-styled window from closing it.
        setFinishOnTouchOutside(false);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // These flags wake the screen, show the popup over the lock screen and keep the screen on
        // while it is displayed.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }




    /**
     * Speaks a summary of the order. Types 4 and 5 leave out distance and the start address. The time
     * "立即前往" picks the real-time wording, and any other time is read out as a reservation. Any
     * exception is swallowed, so a missing field or a speech failure never stops the dialog.
     */
    private void playTips(final QishouOrderEntry qishouOrderEntry) {
        String tips;
        try {
            if (qishouOrderEntry.getTypeId() == 4 || qishouOrderEntry.getTypeId() == 5) {
                if (qishouOrderEntry.getTime().equals("立即前往")) {
                    tips = "实时单,订单金额" + qishouOrderEntry.getGoodsPrice() + "元,到" + qishouOrderEntry.getToAddress() + "，商品支付费" + qishouOrderEntry.getTotalPrice() + "元。";
                    XunfeiAudioUtils.getInstance().init(DialogActivity.this).speakText(tips);
                } else {
                    tips = "预约单,订单金额" + qishouOrderEntry.getGoodsPrice() + "元,到" + qishouOrderEntry.getToAddress() + "，商品支付费" + qishouOrderEntry.getTotalPrice() + "元。";
                    XunfeiAudioUtils.getInstance().init(DialogActivity.this).speakText(tips);
                }
            } else {
                if (qishouOrderEntry.getTime().equals("立即前往")) {
                    tips = "实时,距离" + qishouOrderEntry.getKm() + "公里，订单金额" + qishouOrderEntry.getGoodsPrice() + "元,从" + qishouOrderEntry.getFromAddress() + "到" + qishouOrderEntry.getToAddress() + "，商品支付费" + qishouOrderEntry.getTotalPrice() + "元。";
                    XunfeiAudioUtils.getInstance().init(DialogActivity.this).speakText(tips);
                } else {
                    tips = "预约时间：" + qishouOrderEntry.getTime() + "距离" + qishouOrderEntry.getKm() + "公里，订单金额" + qishouOrderEntry.getGoodsPrice() + "元,从" + qishouOrderEntry.getFromAddress() + "到" + qishouOrderEntry.getToAddress() + "，商品支付费" + qishouOrderEntry.getTotalPrice() + "元。";
                    XunfeiAudioUtils.getInstance().init(DialogActivity.this).speakText(tips);
                }
            }

        } catch (Exception e) {

        }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // Stops any announcement still playing, so speech does not outlast the popup.
        XunfeiAudioUtils.getInstance().stopSpeak();
        // Unregistering and unbinding mirror the register and bind in onCreate, releasing this
        // activity from the bus and the service.
        EventBus.getDefault().unregister(this);
        unbindService(serviceConnection);
    }

    @OnClick({R.id.iv_cancel, R.id.iv_qiangdan, R.id.iv_cancel1})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both cancel buttons behave the same: they tell the service the next popup may
            // appear, then close this one.
            case R.id.iv_cancel:
                Log.d(TAG, "onClick: tv_cancel orderService= " + (uploadQsLocationAndObserverOrderService == null));
                if (uploadQsLocationAndObserverOrderService != null) {
                    uploadQsLocationAndObserverOrderService.canShowNextDialog();
                    finish();
                }
                break;
            case R.id.iv_cancel1:
                Log.d(TAG, "onClick: tv_cancel orderService= " + (uploadQsLocationAndObserverOrderService == null));
                if (uploadQsLocationAndObserverOrderService != null) {
                    uploadQsLocationAndObserverOrderService.canShowNextDialog();
                    finish();
                }

                break;
            case R.id.iv_qiangdan:
                if (uploadQsLocationAndObserverOrderService != null) {
                    goToQiangdan();
                }
                break;
        }
    }

    private void goToQiangdan() {
        if (!TextUtils.isEmpty(orderId)) {
            Log.d(TAG, "onViewClicked: orderId= " + orderId);
            // Sends the order id with the stored rider token and a timestamp; the request runs on
            // an io thread and the callbacks arrive on the main thread through
            // addCompositionDisposeable.
            addCompositionDisposeable(RetrofitUtils.getInstance().apiService.obtainTask(orderId, SharePreferenceUtils.getString(QishouSpType.token.name()), Utils.getTIMESTAMP()), new RequestObserver() {
                @Override
                public void saveDisponse(Disposable disposable) {

                }

                @Override
                public void onSucess(UserResultEntry enty) {
                    Log.d("RequestObserver", "onSucess: entry= " + enty.toString());
                    // The service learns of the success before any page opens.
                    uploadQsLocationAndObserverOrderService.getOrderSucess(String.valueOf(enty.getData()));
                    // Only a non-null data value is taken as the page address and handed to
                    // MlBaseWebViewActivity under the "url" extra.
                    if (enty.getData() != null) {
                        Intent intent = new Intent(DialogActivity.this, MlBaseWebViewActivity.class);
                        intent.putExtra("url", enty.getData().toString());
                        startActivity(intent);
                    }
                    // Closes the popup three seconds after success, whether or not a page was
                    // opened.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 3000);

                }

                @Override
                public void onFailed(final String msg) {
                    Log.d("RequestObserver", "onFailed: " + msg);
                    // On failure the service gets the message and is allowed to show the next
                    // popup, and this popup closes at once.
                    uploadQsLocationAndObserverOrderService.getOrderFailed(msg);
                    if (uploadQsLocationAndObserverOrderService != null)
                        uploadQsLocationAndObserverOrderService.canShowNextDialog();
                    finish();


                }
            });
        }
    }


    @Subscribe
    public void onMessageEvent(MessageEvent messageEvent) {
    }

    /**
     * Subscribes on an io thread and observes on the main thread, so the observer's callbacks can
     * update views directly.
     */
    public void addCompositionDisposeable(Observable observable, Observer observer) {

        observable.subscribeOn(Schedulers.io())                 //subscribe在io线程
                .observeOn(AndroidSchedulers.mainThread())         //观察者在主线程
                .subscribe(observer);

    }

    /**
     * Fills rows by type: 4 and 5 show a single receiver row, while 1, 2 and 3 share
     * tvShouReceiver and add the from-address in tvBuyAddress, tvFaAddress or tvQuAddress
     * respectively. Other type ids leave those rows as the layout set them. Every row hides itself
     * when its text is empty.
     */
    public void updateUI(QishouOrderEntry data) {
        if (data != null) {
            int typeId = data.getTypeId();
            if (typeId == 4) {
                setTextAndVisibity(tvPaiReceiver, data.getToAddress());
            } else if (typeId == 5) {
                setTextAndVisibity(tvHelpReceiver, data.getToAddress());
            } else if (typeId == 1) {
                setTextAndVisibity(tvShouReceiver, data.getToAddress());
                setTextAndVisibity(tvBuyAddress, data.getFromAddress());
            } else if (typeId == 2) {
                setTextAndVisibity(tvShouReceiver, data.getToAddress());
                setTextAndVisibity(tvFaAddress, data.getFromAddress());
            } else if (typeId == 3) {
                setTextAndVisibity(tvShouReceiver, data.getToAddress());
                setTextAndVisibity(tvQuAddress, data.getFromAddress());
            }
            setTextAndVisibity(tvTotalPrice, data.getTotalPrice());
            setTextAndVisibity(tvType, data.getType());
            setTextAndVisibity(tvMoney, "¥" + data.getTotalPrice());
            setTextAndVisibity(tvTime, data.getTime());
            // The time "立即前往" marks a real-time order; any other time labels the popup as a
            // reservation.
            if (data.getTime().equals("立即前往")) {
                setTextAndVisibity(tvShishi, "实时");
            } else {
                setTextAndVisibity(tvShishi, "预约");
            }
            // Types 4 and 5 carry no distance, so only the distance view itself is hidden here,
            // not its parent row.
            if (typeId == 4 || typeId == 5) {
                tvDistance.setVisibility(View.GONE);
            } else {
                // A km value of 3.5 shows as "距你3.5公里".
                setTextAndVisibity(tvDistance, "距你" + data.getKm() + "公里");
            }
            setTextAndVisibity(tvBeizhu, data.getDesc());

        }

    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the popup open, so the rider must tap cancel or grab.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows or hides the text view's parent, so the whole enclosing row and anything else in it go
     * together. An empty or null text hides the row and leaves the old text in place.
     */
    private void setTextAndVisibity(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            View row = (View) textView.getParent();
            row.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            View row = (View) textView.getParent();
            row.setVisibility(View.VISIBLE);
        }
    }
}
