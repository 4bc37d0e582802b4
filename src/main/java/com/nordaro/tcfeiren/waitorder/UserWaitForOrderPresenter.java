/*
 * Fetches what the waiting screen shows for one order and hands each result to the view. Order
 * details come through OrderModel's callback. The rider, the rider's full track and the rider's
 * last point come from Retrofit observables. Each observable goes through
 * addCompositionDisposeable, which runs the request on an io thread, lets RetryWhenTimer handle
 * its errors and delivers to the observer on the main thread. Only the rider request drives the
 * progress indicator; a failure there or for the details shows a toast, while a failed track
 * request is only logged.
 */
package com.nordaro.tcfeiren.waitorder;

import android.util.Log;

import com.google.gson.Gson;
import com.nordaro.tcfeiren.Utils.ToastUtils;
import com.nordaro.tcfeiren.bean.LocationBean;
import com.nordaro.tcfeiren.bean.OrderSucessBean;
import com.nordaro.tcfeiren.bean.QsLocation;
import com.nordaro.tcfeiren.bean.TaskOrderBean;
import com.nordaro.tcfeiren.bean.UserResultEntry;
import com.nordaro.tcfeiren.callback.NetworkCallBack;
import com.nordaro.tcfeiren.login.RequestObserver;
import com.nordaro.tcfeiren.model.OrderModel;
import com.nordaro.tcfeiren.retrofit.RetrofitUtils;
import com.nordaro.tcfeiren.retrofit.RetryWhenTimer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the waiting screen. The rider track is polled from a Timer thread; every view
 * callback happens on the main thread.
 */
public class UserWaitForOrderPresenter implements WaitForOrderConstract.WaitForOrderPresenter {

    private static final String TAG = "UserWaitForOrderPresenter";
    /**
     * Set once by the constructor and used by every callback; nothing in this class replaces it.
     */
    WaitForOrderConstract.WaitForOrderView view;
    OrderModel orderModel = new OrderModel();

    public UserWaitForOrderPresenter(WaitForOrderConstract.WaitForOrderView view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void getOrderDetail(String orderId) {
        // On success the bean goes to the view unchanged; on failure only a toast with the message
        // is shown, and the view gets no call.
        orderModel.getOrderInfoAndCallBack(orderId, new NetworkCallBack<TaskOrderBean>() {
            @Override
            public void onSucess(TaskOrderBean taskOrderBean) {
                view.updateOrderInfo(taskOrderBean);
            }

            @Override
            public void onFailed(String msg) {
                ToastUtils.showShortToast(msg);
            }
        });
    }

    @Override
    public void getOderingSucessInfo(String orderId) {
        // The progress shown in saveDisponse is cancelled on both the success and the failure
        // path, so any further outcome branch must call cancelPgress as well.
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.getRider(orderId), new RequestObserver<OrderSucessBean>() {
            @Override
            public void saveDisponse(Disposable d) {
                view.showProgress();
            }

            @Override
            public void onSucess(UserResultEntry<OrderSucessBean> enty) {
                view.cancelPgress();
                view.showOrderSucess(enty.getData());
            }

            @Override
            public void onFailed(String msg) {
                view.cancelPgress();
                ToastUtils.showShortToast(msg);
            }
        });
    }

    @Override
    public void getRiderAllLocation(String orderId) {
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.getRiderAllLocation(orderId),
                new RequestObserver<QsLocation<List<LocationBean>>>() {
                    @Override
                    public void saveDisponse(Disposable d) {
                    }

                    @Override
                    public void onSucess(UserResultEntry<QsLocation<List<LocationBean>>> enty) {
                        List<LocationBean> locations = enty.getData().getLocation();
                        // The view takes an ArrayList, so the list is copied into one; a missing
                        // list is passed on as null rather than as an empty list.
                        view.updatePositions(locations == null ? null : new ArrayList<>(locations));
                    }

                    @Override
                    public void onFailed(String msg) {
                        // A failed track fetch is only logged and the view is not called, so
                        // whatever track it already shows stays.
                        Log.d(TAG, "getRiderAllLocation onFailed: msg= " + msg);
                    }
                });
    }

    @Override
    public void getRiderLastLocation(String orderId) {
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.getRiderLastLocation(orderId), new RequestObserver<QsLocation>() {
            @Override
            public void saveDisponse(Disposable d) {
            }

            @Override
            public void onSucess(UserResultEntry<QsLocation> enty) {
                // The raw QsLocation leaves the point as a JSON map; read it again as a LocationBean.
                Gson gson = new Gson();
                // A location absent from the response serializes to JSON null and fromJson then
                // gives null, so updatePosition can receive null.
                view.updatePosition(gson.fromJson(gson.toJson(enty.getData().getLocation()), LocationBean.class));
            }

            @Override
            public void onFailed(String msg) {
                Log.d(TAG, "getRiderLastLocation onFailed: msg= " + msg);
            }
        });
    }

    /**
     * Takes raw types, so the compiler does not check that the observer's element type matches the
     * observable, and callers must pair them correctly. Because retryWhen comes before observeOn,
     * resubscriptions start again through subscribeOn on an io thread; observeOn then moves every
     * result and final error to the main thread, where the view methods are called.
     */
    public void addCompositionDisposeable(Observable observable, Observer observer) {
        observable
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWhenTimer(3))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
