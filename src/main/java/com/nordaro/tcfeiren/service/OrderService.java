/*
 * Bound service that gives clients its instance through OrderBinder.getService() and stays
 * registered on the default EventBus from onCreate until onDestroy. It keeps a FIFO of order ids.
 * goToShowQdDialog takes the head id and fetches that task over Retrofit, with the request on an
 * io thread and the callbacks on the main thread. On success it starts DialogActivity with the
 * returned order.
 */
package com.nordaro.tcfeiren.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.nordaro.tcfeiren.activity.DialogActivity;
import com.nordaro.tcfeiren.bean.MessageEvent;
import com.nordaro.tcfeiren.bean.QishouOrderEntry;
import com.nordaro.tcfeiren.bean.UserResultEntry;
import com.nordaro.tcfeiren.login.RequestObserver;
import com.nordaro.tcfeiren.retrofit.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderService extends Service {

    private static final String TAG = "OrderService";
    /**
     * Created in onCreate. Each goToShowQdDialog call removes at most one id from it.
     */
    Queue<String> idQueue;

    String orderId;
    /**
     * While this is false, goToShowQdDialog returns without fetching. The success callback sets it
     * back to true.
     */
    boolean canShowNextDialog = true;
    /**
     * Built on the first dialog and reused after that.
     */
    Intent intent = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Paired with unregister in onDestroy, so the bus never holds a destroyed service.
        EventBus.getDefault().register(this);
        idQueue = new LinkedList<>();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a fresh binder, but every binder returns the same enclosing service.
        return new OrderBinder();
    }
    public class OrderBinder extends Binder {
        public OrderService getService() {
            return OrderService.this;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void hello() {
        Log.d(TAG, "hello: hejeeoprjp[");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msg) {
    }

    private void goToShowQdDialog() {
        // Nothing happens when no id is waiting or the gate is closed.
        if (idQueue.isEmpty() ||!canShowNextDialog )
            return;

        // poll() removes the id before the request is sent, so a failed fetch does not retry it.
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.getTask(idQueue.poll()),
                new RequestObserver<QishouOrderEntry>() {
                    @Override
                    public void saveDisponse(Disposable disposable) {

                    }

                    @Override
                    public void onSucess(UserResultEntry<QishouOrderEntry> enty) {
                        Log.d("RequestObserver", "onSucess: entry= "+enty.toString());
                        canShowNextDialog = true;
                        openDialogActivity(enty.getData());
                    }

                    // No activity opens when the response has no order.
                    private void openDialogActivity(QishouOrderEntry data) {
                        if (data !=null) {
                            // The Intent is built once and reused, with NEW_TASK as a Service starts
                            // it. putExtra replaces the previous "data" extra, so only the latest
                            // order is passed.
                            if (intent == null)
                                intent = new Intent(OrderService.this, DialogActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("data", data);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        Log.d("RequestObserver", "onFailed: "+msg);
                    }
                });
    }

    /**
     * The request is subscribed on an io thread and the observer runs on the main thread, so
     * callbacks may start activities. Raw types accept any pair, so the caller must match the
     * element types.
     */
    public void addCompositionDisposeable(Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
