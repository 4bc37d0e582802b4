/*
 * Runs the order screen's network requests. Each request method builds a call on the shared
 * Retrofit service and hands it to addCompositionDisposeable, which runs it on an IO thread with
 * retries and delivers results on the main thread. Results go back through the HelpdoView passed
 * to the constructor. Every request's Disposable is added to one CompositeDisposable, which
 * clearDisponse disposes to cancel pending requests. Order upload shows and hides a progress
 * indicator, while payment closes the DialogShow dialog on either outcome and picks the view's
 * next step from the pay type string.
 */
package com.nordaro.tcfeiren.ui;

import android.util.Log;

import com.nordaro.tcfeiren.PayType;
import com.nordaro.tcfeiren.Utils.DialogShow;
import com.nordaro.tcfeiren.bean.GoodsItemsEntry;
import com.nordaro.tcfeiren.bean.OrderIdEntry;
import com.nordaro.tcfeiren.bean.PayEntry;
import com.nordaro.tcfeiren.bean.PriceEntry;
import com.nordaro.tcfeiren.bean.TaskOrderBean;
import com.nordaro.tcfeiren.bean.UserResultEntry;
import com.nordaro.tcfeiren.login.RequestObserver;
import com.nordaro.tcfeiren.retrofit.RetrofitUtils;
import com.nordaro.tcfeiren.retrofit.RetryWhenTimer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class HelpdoPresenter implements HelpdoConstract.HelpdoPresenter {

    private static final String TAG = "HelpdoPresenter";
    HelpdoConstract.HelpdoView baseView;
    /**
     * Holds the Disposable of each request this presenter starts. Once disposed it stays disposed,
     * and RxJava disposes anything added to it afterwards at once.
     */
    CompositeDisposable compositeDisposable;

    public HelpdoPresenter(HelpdoConstract.HelpdoView baseView) {
        this.baseView = baseView;
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Nothing is prepared here; work begins only when the view calls one of the request methods.
     */
    @Override
    public void start() {
    }

    @Override
    public void queryPrice(int typeId, String km, int duration, int goodsId) {
        Log.d(TAG, "queryPrice: ");
        // The service call takes km first and typeId second, the reverse of this method's
        // parameter order, so keep this mapping when changing either signature.
        Observable<UserResultEntry<PriceEntry>> observable = RetrofitUtils.getInstance().apiService
                .getPrice(km, typeId, duration, goodsId);
        addCompositionDisposeable(observable, new RequestObserver<PriceEntry>() {
            @Override
            public void saveDisponse(Disposable d) {
                // Adding the Disposable lets clearDisponse cancel this price request if the screen
                // goes away before the reply.
                compositeDisposable.add(d);
            }

            @Override
            public void onSucess(UserResultEntry<PriceEntry> enty) {
                Log.d("RequestObserver", "onSucess: 11111 enty= " + enty.toString());
                baseView.showPrice(enty.getData());
            }

            @Override
            public void onFailed(String msg) {
                Log.d("RequestObserver", "onFailed: msg= " + msg);
                baseView.showToast(msg);
            }
        });

    }

    @Override
    public void uploadOrderInfo(TaskOrderBean taskOrderBean) {
        Log.d(TAG, "uploadOrderInfo: orderBean= " + taskOrderBean.toString());
        Log.d(TAG, "uploadOrderInfo: proviceId= " + taskOrderBean.getProviceId());
        // Passes the TaskOrderBean's fields one by one in the order the service method declares
        // them. A new field in the bean reaches the server only if it is also added here and to
        // that method.
        Observable<UserResultEntry<OrderIdEntry>> observable = RetrofitUtils.getInstance().apiService
                .releaseTask(taskOrderBean.getTaskId(), taskOrderBean.getTypeId(), taskOrderBean.getGoodsId(),
                        taskOrderBean.getKm(), taskOrderBean.getFromAddress(), taskOrderBean.getFromAddressDetail(),
                        taskOrderBean.getFromAddressName(), taskOrderBean.getFromAddressMobile(), taskOrderBean.getFromLng(),
                        taskOrderBean.getFromLat(), taskOrderBean.getProviceId(), taskOrderBean.getAreaId(),
                        taskOrderBean.getToAddress(), taskOrderBean.getToAddressDetail(), taskOrderBean.getToAddressName()
                        , taskOrderBean.getToAddressMobile(), taskOrderBean.getToLng(), taskOrderBean.getToLat(),
                        taskOrderBean.getTime(), taskOrderBean.getGoodsPrice(), taskOrderBean.getDesc(), taskOrderBean.getTip(),
                        taskOrderBean.getServe(), taskOrderBean.getServiceCost(), taskOrderBean.getDuration());
        addCompositionDisposeable(observable, new RequestObserver<OrderIdEntry>() {
            @Override
            public void saveDisponse(Disposable d) {
                compositeDisposable.add(d);
                // The progress indicator appears when the request is subscribed and is hidden in
                // both onSucess and onFailed, so each of those paths must keep its cancelProgress
                // call.
                baseView.showProgress();
            }

            @Override
            public void onSucess(UserResultEntry<OrderIdEntry> enty) {
                Log.d("RequestObserver", "onSucess: entry111= " + enty.getData() + " " + enty.toString());
                OrderIdEntry orderIdEntry = enty.getData();
                // The server's OrderIdEntry is given the typeId from the submitted order, so the
                // view receives the order id and its type together.
                orderIdEntry.setTypeId(taskOrderBean.getTypeId());
                baseView.getOrderId(orderIdEntry);
                baseView.cancelProgress();
            }

            @Override
            public void onFailed(String msg) {
                baseView.showToast(msg);
                baseView.cancelProgress();
            }
        });
    }

    @Override
    public void dopay(String orderId, String payType) {
        Log.d(TAG, "dopay: ");
        Observable<UserResultEntry<PayEntry>> observable = RetrofitUtils.getInstance().apiService
                .dopay(orderId, payType);
        addCompositionDisposeable(observable, new RequestObserver<PayEntry>() {
            @Override
            public void saveDisponse(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSucess(UserResultEntry<PayEntry> enty) {
                Log.d("RequestObserver", "onSucess: entry= " + enty.toString());
                // payType is compared with PayType constant names, so callers must pass a name()
                // value. For example, wechat leads to goToWechatPay with the returned PayEntry,
                // money to goToAccount without it, and any other string to no navigation at all.
                if (payType.equals(PayType.wechat.name())) {
                    baseView.goToWechatPay(enty.getData());
                }else if (payType.equals(PayType.money.name())) {
                    baseView.goToAccount();
                }else if (payType.equals(PayType.ali.name())) {
                    baseView.goToZhihubao(enty.getData());
                }
                // The dialog is closed after the navigation call on success and before the toast
                // on failure.
                DialogShow.cancel();
            }

            @Override
            public void onFailed(String msg) {
                DialogShow.cancel();
                baseView.showToast(msg);
                Log.d("RequestObserver", "onFailed: msg= " + msg);
            }
        });
    }

    @Override
    public void clearDisponse() {
        // The guard makes a second call do nothing. After dispose, the composite cancels every
        // Disposable later added to it, so requests made after this call stop as soon as they
        // subscribe.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
            compositeDisposable.clear();
        }
    }

    @Override
    public void queryGoodsItems(int typeId) {
        Observable<UserResultEntry<ArrayList<GoodsItemsEntry>>> observable = RetrofitUtils.getInstance().apiService
                .getType(typeId);
        addCompositionDisposeable(observable, new RequestObserver<ArrayList<GoodsItemsEntry>>() {
            @Override
            public void saveDisponse(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onSucess(UserResultEntry<ArrayList<GoodsItemsEntry>> enty) {
                Log.d("RequestObserver", "onSucess: entry= " + enty.getData());
                baseView.showGoodsItem(enty.getData());
            }

            @Override
            public void onFailed(String msg) {
                // A failed goods-type query is only logged; showGoodsItem is not called and the
                // view gets no toast.
                Log.d("RequestObserver", "onFailed: msg= " + msg);
            }
        });

    }

    /**
     * Raw types let one helper serve every response type. subscribeOn(Schedulers.io()) runs the
     * request off the main thread, and RetryWhenTimer(3) decides whether a failed attempt is
     * resubscribed. observeOn(AndroidSchedulers.mainThread()) delivers results where the view may
     * be touched. Nothing is returned, so cancellation relies on the observer saving its
     * Disposable.
     */
    public void addCompositionDisposeable(Observable observable, Observer observer) {
        observable
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWhenTimer(3))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
