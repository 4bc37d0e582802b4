/*
 * Foreground bound service with two jobs. First, it streams location fixes from LocationsUtils,
 * posts each changed fix on EventBus and uploads it. Second, it collects order ids from the
 * "kpbb_qiangdan" broadcast or from EventBus "qs" messages and fetches them one at a time to show
 * DialogActivity. The canShowNextDialog flag and idQueue serialize the dialogs, and the gate
 * reopens when clients call canShowNextDialog() or getOrderSucess(). Clients get the instance
 * through UploadBinder and call startUploadLocation, stopUploadLocation and goToQianDan on it. The
 * static sendNotification posts a new-order notification without needing the service.
 */
package com.nordaro.tcfeiren.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.nordaro.tcfeiren.BaseApplication;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.LocationsUtils;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.Utils.ToastUtils;
import com.nordaro.tcfeiren.Utils.Utils;
import com.nordaro.tcfeiren.Utils.XunfeiAudioUtils;
import com.nordaro.tcfeiren.activity.DialogActivity;
import com.nordaro.tcfeiren.activity.QishouHomeActivity;
import com.nordaro.tcfeiren.bean.LocationBean;
import com.nordaro.tcfeiren.bean.MessageEvent;
import com.nordaro.tcfeiren.bean.QishouOrderEntry;
import com.nordaro.tcfeiren.bean.UserResultEntry;
import com.nordaro.tcfeiren.callback.onRquest;
import com.nordaro.tcfeiren.login.RequestObserver;
import com.nordaro.tcfeiren.qishou.utils.QishouSpType;
import com.nordaro.tcfeiren.retrofit.RetrofitUtils;
import com.nordaro.tcfeiren.view.BadgeView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadQsLocationAndObserverOrderService extends Service {
    private static final String TAG = "UploadQsLocationService";
    int index = 0;
    /**
     * Subscription of the location stream, stored in onSubscribe. Both stopUploadLocation and
     * onDestroy dispose it.
     */
    Disposable disposable;
    /**
     * Gate for the order dialog. It is closed while an order is fetched and shown, and reopened by
     * canShowNextDialog() or getOrderSucess().
     */
    boolean canShowNextDialog = true;
    /**
     * Created on the first dialog and reused. Each putExtra overwrites the previous "data" extra.
     */
    Intent intent = null;
    BadgeView badgeView;
    /**
     * Toasts are posted through this handler so they appear on the main thread, whichever thread
     * calls getOrderSucess or getOrderFailed.
     */
    Handler mainHander = new Handler(Looper.getMainLooper());
    /**
     * Holds the last id parsed from a broadcast or event. The queue, not this field, decides what
     * is fetched.
     */
    String orderId;
    /**
     * FIFO of pending order ids. Duplicates are not filtered, so an id offered twice is fetched
     * twice.
     */
    Queue<String> idQueue;

    /**
     * preLng and preLat hold the last uploaded fix, and 0.0 means none yet. stopUploadLocation
     * resets them, so the first fix after a restart is uploaded even if it matches the last one.
     */
    double preLng = 0.0;
    double preLat = 0.0;

    /**
     * A single binder is shared by all bound clients.
     */
    public UploadBinder binder = new UploadBinder();
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only when the "type" extra equals "kpbb_qiangdan". The "data" extra must be
            // JSON with an "id" field. For example, {"id":"42"} queues "42" and tries to show it.
            // If "id" is missing, getString throws JSONException, which is printed, and nothing is
            // queued. An empty id is ignored.
            if ("kpbb_qiangdan".equals(intent.getStringExtra("type"))) {
                String data = intent.getStringExtra("data");
                if (TextUtils.isEmpty(data))
                    return;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    orderId = jsonObject.getString("id");
                    if (!TextUtils.isEmpty(orderId)) {
                        if (idQueue ==null)
                            idQueue = new LinkedList<>();
                        idQueue.offer(orderId);
                        goToShowQdDialog();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The queue is created before the receiver and bus registration, so an id that arrives at
        // once has somewhere to go.
        idQueue = new LinkedList<>();
        Log.d(TAG, "onCreate: ");
        mainHander = new Handler(Looper.getMainLooper());
        // Lets onMessageEvent receive posts. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        badgeView = new BadgeView(this);
        // The filter matches the action. The receiver also checks the "type" extra.
        IntentFilter filter = new IntentFilter("kpbb_qiangdan");
        // The flags overload exists from API 33. RECEIVER_NOT_EXPORTED keeps broadcasts from other
        // apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: ");
        // Tapping the ongoing notification opens QishouHomeActivity.
        Intent i = new Intent(this, QishouHomeActivity.class);
        PendingIntent pi = PendingIntent.getActivity(this, 0, i, 0);
        Notification notification = null;
        // From Android O a notification needs a channel. Creating channel "2" again on a later
        // start does not duplicate it, and sendNotification uses the same channel.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("2","background",NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            notification = new NotificationCompat
                    .Builder(this)
                    .setChannelId("2")
                    .setContentIntent(pi)
                    .setContentTitle("快跑帮帮骑手")
                    .setContentText("风雨无阻")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .build();
        }else {
            notification = new NotificationCompat
                    .Builder(this)
                    .setContentIntent(pi)
                    .setContentTitle("快跑帮帮骑手")
                    .setContentText("风雨无阻")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .build();
        }

        // Uses notification id 100, which is distinct from the id 1 used by sendNotification, so
        // the two never replace each other.
        startForeground(100, notification);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Stops the location stream before super.onDestroy, then leaves the bus and the broadcasts.
        stopForeground(true);
        // dispose() is idempotent, so disposing again inside stopUploadLocation is harmless.
        if (disposable!=null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        stopUploadLocation();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Paired with registerReceiver in onCreate.
        unregisterReceiver(broadcastReceiver);
    }

    public void startUploadLocation(){
        Log.d(TAG, "startUploadLocation: ");
        // Each fix from LocationsUtils becomes one onNext. The callback keeps firing, so the
        // stream does not complete on its own. Location failures are only logged and leave the
        // stream open. Because of subscribeOn(io), startLocation is called from an io thread.
        Observable.create(new ObservableOnSubscribe<AMapLocation>() {
            @Override
            public void subscribe(final ObservableEmitter<AMapLocation> emitter) throws Exception {
                LocationsUtils.getInstance().startLocation(new onRquest<AMapLocation>() {
                    @Override
                    public void onSucess(AMapLocation o) {
                        Log.d(TAG, "onSucess: 0= "+o.getAddress()+" errcode= "+o.getErrorCode()+ "   "+o.toString());
                        emitter.onNext(o);
                    }

                    @Override
                    public void onFailed(String msg) {
                        Log.d(TAG, "onFailed: msg = "+msg);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<AMapLocation, ObservableSource<UserResultEntry>>() {
                    @Override
                    public ObservableSource<UserResultEntry> apply(final AMapLocation aMapLocation) throws Exception {
                        Log.d(TAG, "apply: flatmap errorcode= "+aMapLocation.getErrorCode());
                        Observable observable;
                        if (aMapLocation.getErrorCode() == 0) {
                            double lng = aMapLocation.getLongitude();
                            double lat = aMapLocation.getLatitude();
                            String adCode = aMapLocation.getAdCode();
                            Log.d(TAG, "apply: lng= "+lng+ " lat= "+lat);
                            // Only upload when the position has changed
                            if (preLat == lat && preLng == lng) {
                                observable = Observable.just(new UserResultEntry());
                            }else {
                                // The position is stored before the request, so a failed upload is
                                // not retried for the same position.
                                preLng = lng;
                                preLat = lat;
                                // Posted from an io thread, because observeOn(io) runs flatMap
                                // there.
                                sendCurrentLocation(new LocationBean(lng + "", lat + ""));
                                observable = RetrofitUtils.getInstance().apiService.getLocation(lng + "", lat + "", adCode)
                                        .onErrorReturn(new Function<Throwable, UserResultEntry>() {
                                            @Override
                                            public UserResultEntry apply(Throwable throwable) throws Exception {
                                                Log.d(TAG, "apply: throable= "+throwable);
                                                return new UserResultEntry<>();
                                            }
                                        });
                            }
                        }else {
                            observable = Observable.empty();
                        }
                        return observable;
                    }
                }).subscribe(new Observer<UserResultEntry>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so that stopUploadLocation and onDestroy can end the stream.
                disposable = d;
            }

            @Override
            public void onNext(UserResultEntry userResultEntry) {
                Log.d(TAG, "onNext: "+userResultEntry.toString());

            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "onError: e= "+e.getMessage()+" "+
                        e.toString() + " "+e.getCause());
            }

            @Override
            public void onComplete() {
                Log.d(TAG, "onComplete: ");
            }
        });
    }

    private void sendCurrentLocation(LocationBean o) {
        // A null fix is ignored. Otherwise a MessageEvent of type "qishou_location" is posted.
        // This service's own onMessageEvent also receives it and skips it, because the type is not
        // "qs".
        if (o!=null) {
            MessageEvent event = new MessageEvent();
            event.setType("qishou_location");
            event.setLocationBean(o);
            EventBus.getDefault().post(event);
        }
    }

    public void stopUploadLocation() {
        Log.d(TAG, "stopUploadLocation: ");
        preLat = 0.0;
        preLng = 0.0;
        // The null check allows calling this before startUploadLocation.
        if (disposable != null) {
            disposable.dispose();
        }
        LocationsUtils.getInstance().stopLocation();
    }


    public void goToQianDan(String orderId) {
        // Sends the grab request with the order id, the token stored under QishouSpType.token and
        // a timestamp. It does not touch the dialog gate or the queue.
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.obtainTask(orderId,
                SharePreferenceUtils.getString(QishouSpType.token.name()), Utils.getTIMESTAMP()),
                new RequestObserver() {
                    @Override
                    public void saveDisponse(Disposable disposable) {

                    }
                    @Override
                    public void onSucess(UserResultEntry enty) {
                        Log.d("RequestObserver", "onSucess: entry= "+enty.toString());
                        ToastUtils.showShortToast("抢单成功"+enty.getData());
                        try {
                            // Parsed only as a check and the result is discarded. Non-JSON or
                            // null data just prints a stack trace.
                            new JSONObject(String.valueOf(enty.getData()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The success message is spoken with XunfeiAudioUtils, initialised with
                        // the application context.
                        XunfeiAudioUtils.getInstance().init(BaseApplication.getBaseApplicationContext()).speakText("抢单成功");
                    }
                    @Override
                    public void onFailed(String msg) {
                        Log.d("RequestObserver", "onFailed: "+msg);
                        // On failure, the server message is shown in a toast.
                        ToastUtils.showShortToast("onFailed: "+msg);
                    }
                });
    }

    public void getOrderSucess(String data) {
        Log.d(TAG, "getOrderSucess: ");
        mainHander.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "抢单成功", Toast.LENGTH_SHORT).show();
            }
        });
        XunfeiAudioUtils.getInstance().init(UploadQsLocationAndObserverOrderService.this).speakText("抢单成功");
        // The gate reopens, but goToShowQdDialog is not called, so the next dialog waits for the
        // next incoming id.
        canShowNextDialog = true;
        // Ids queued while the dialog was open are dropped, not shown.
        idQueue.clear();

    }

    /**
     * Only shows a toast. The gate stays closed until canShowNextDialog() is called.
     */
    public void getOrderFailed(String msg) {
        Log.d(TAG, "getOrderFailed: ");
        mainHander.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "抢单失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Reopens the gate and tries the next queued id at once.
     */
    public void canShowNextDialog() {
        Log.d(TAG, "canShowNextDialog: " );
        canShowNextDialog = true;
        goToShowQdDialog();
    }

    /**
     * The gate closes when a fetch starts, so ids offered while it is in flight wait in the queue.
     * A failed fetch, or one with no order, reopens it for the next id. poll() drops the id even
     * if the fetch fails.
     */
    private void goToShowQdDialog() {
        Log.d(TAG, "goToShowQdDialog: idQueue= "+idQueue.isEmpty());
            if (idQueue.isEmpty() ||!canShowNextDialog )
                return;
            // Closed before the request, so calls made while the fetch is in flight return early
            // and leave their ids queued.
            canShowNextDialog = false;

            addCompositionDisposeable(RetrofitUtils.getInstance().apiService.getTask(idQueue.poll()),
                    new RequestObserver<QishouOrderEntry>() {
                        @Override
                        public void saveDisponse(Disposable disposable) {

                        }

                        @Override
                        public void onSucess(UserResultEntry<QishouOrderEntry> enty) {
                            Log.d("RequestObserver", "onSucess: entry= "+enty.toString());
                            // When an order is present, the gate stays closed after the activity
                            // starts.
                            openDialogActivity(enty.getData());
                            // A response with no order reopens the gate and moves on to the next
                            // id.
                            if (enty.getData() == null)
                                canShowNextDialog();
                        }

                        private void openDialogActivity(QishouOrderEntry data) {
                            Log.d("RequestObserver", "openDialogActivity: data= "+(data == null));
                            if (data !=null) {
                                if (intent == null) {
                                    intent = new Intent(UploadQsLocationAndObserverOrderService.this, DialogActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                intent.putExtra("data", data);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onFailed(String msg) {
                            Log.d("RequestObserver", "onFailed: "+msg);
                            ToastUtils.showLongToast(">>"+msg);
                            // Shows the error, then reopens the gate and moves on to the next id.
                            canShowNextDialog();
                        }
                    });

    }

    /**
     * Runs on the posting thread, because no threadMode is set. Only "qs" events are used, and
     * their message must be JSON with an "id". They follow the same queue path as the broadcast. A
     * null type throws NullPointerException.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent msg) {
        if (msg.getType().equals("qs")) {
            Log.d(TAG, "onMessageEvent11111: "+msg.getMessage());
            try {
                JSONObject jsonObject = new JSONObject(msg.getMessage());
                orderId = jsonObject.getString("id");
                if (!TextUtils.isEmpty(orderId)) {
                    if (idQueue ==null)
                        idQueue = new LinkedList<>();
                    idQueue.offer(orderId);
                    goToShowQdDialog();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public class UploadBinder extends Binder {
        public UploadQsLocationAndObserverOrderService getService() {
            return UploadQsLocationAndObserverOrderService.this;
        }
    }

    /**
     * The request is subscribed on an io thread and the observer runs on the main thread, so
     * callbacks may start activities. Raw types accept any pair.
     */
    public void addCompositionDisposeable(Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Static, and uses only the application context, so it works without a service instance. From
     * Android O the content text is data. Below O it is fixed text, and data is not shown.
     */
    public static void sendNotification(String data) {
        NotificationManager manager = (NotificationManager) BaseApplication.getBaseApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        Intent i = new Intent(BaseApplication.getBaseApplicationContext(), QishouHomeActivity.class);
        PendingIntent pi = PendingIntent.getActivity(BaseApplication.getBaseApplicationContext(), 0, i, 0);
        Notification notification = null;
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("2","background",NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager1 = (NotificationManager) BaseApplication.getBaseApplicationContext().getSystemService(NOTIFICATION_SERVICE);
            manager1.createNotificationChannel(channel);
            notification = new NotificationCompat
                    .Builder(BaseApplication.getBaseApplicationContext())
                    .setChannelId("2")
                    .setContentIntent(pi)
                    .setContentTitle("您有一个新订单，请及时处理")
                    .setContentText(data)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(NotificationCompat.DEFAULT_SOUND
                    )
                    .build();
        }else {
            notification = new NotificationCompat
                    .Builder(BaseApplication.getBaseApplicationContext())
                    .setContentIntent(pi)
                    .setContentTitle("您有一个新订单，请及时处理")
                    .setContentText("风雨无阻")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(NotificationCompat.DEFAULT_SOUND)
                    .build();
        }

        // Always uses id 1, so each new-order notification replaces the previous one.
        manager.notify(1, notification);
    }

}
