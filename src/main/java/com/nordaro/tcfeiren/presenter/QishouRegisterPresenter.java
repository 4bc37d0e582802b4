/*
 * Handles rider registration. commitRegister sends the phone, password, device id, client id,
 * verification code and referrer phone, and on success passes the returned token to loginSucess.
 * getYzm asks the server to send a verification code. getCurrentCityName takes one location fix
 * and shows its city. Network calls run on the io scheduler and report on the main thread. Of the
 * two network calls, only commitRegister shows and hides loading.
 */
package com.nordaro.tcfeiren.presenter;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.nordaro.tcfeiren.Utils.DeviceUtils;
import com.nordaro.tcfeiren.Utils.LocationsUtils;
import com.nordaro.tcfeiren.Utils.Utils;
import com.nordaro.tcfeiren.bean.ResultToken;
import com.nordaro.tcfeiren.bean.UserResultEntry;
import com.nordaro.tcfeiren.callback.onRquest;
import com.nordaro.tcfeiren.login.RequestObserver;
import com.nordaro.tcfeiren.retrofit.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QishouRegisterPresenter implements QishouConstract.QishouRegisterPresenter {

    Context mContext;
    QishouConstract.QishouLoginAndRegisterView qishouRegisterView;

    public QishouRegisterPresenter(Context mContext, QishouConstract.QishouLoginAndRegisterView qishouRegisterView) {
        this.mContext = mContext;
        this.qishouRegisterView = qishouRegisterView;
    }

    @Override
    public void start() {

    }

    @Override
    public void commitRegister(String phoneNumber, String yzm, String pwd, String tuijianPhone) {

        // The argument order follows riderRegister: the password comes before the device and
        // client ids, and the code and referrer phone come last.
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.riderRegister(phoneNumber, pwd, DeviceUtils.getDeviceId(), Utils.getClientId(), yzm, tuijianPhone), new RequestObserver<ResultToken>() {
            @Override
            public void saveDisponse(Disposable disposable) {
                // Loading appears from the subscription hook, before any reply can arrive.
                qishouRegisterView.showLoading();
            }

            @Override
            public void onSucess(UserResultEntry<ResultToken> enty) {
                Log.d("RequestObserver", "onSucess: entry= " + enty.toString());
                qishouRegisterView.cancelLoading();
                qishouRegisterView.showLoginToast(enty.getMsg());
                // getData() is read without a check, so a success reply must carry a ResultToken.
                qishouRegisterView.loginSucess(enty.getData().getToken());
            }

            @Override
            public void onFailed(String msg) {
                qishouRegisterView.cancelLoading();
                qishouRegisterView.showLoginToast(msg);
            }
        });
    }

    @Override
    public void getYzm(String mobile, String type) {
        // The observer is raw, so the reply payload is untyped and only its arrival matters.
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.riderSendMsg(mobile, type), new RequestObserver() {
            // No loading indicator is shown for code requests, so neither reply handler below has
            // one to cancel.
            @Override
            public void saveDisponse(Disposable disposable) {

            }

            @Override
            public void onSucess(UserResultEntry enty) {
                Log.d("RequestObserver", "onSucess: entry= " + enty.toString());
                qishouRegisterView.getYzmSucess();
            }

            @Override
            public void onFailed(String msg) {
                // A failed code request reuses the login toast for its message.
                qishouRegisterView.showLoginToast(msg);
            }
        });
    }

    @Override
    public void getCurrentCityName() {
        // The location comes from LocationsUtils rather than the network service. A failed fix
        // leaves the city unchanged, and onSucess reads getCity without a null check.
        LocationsUtils.getInstance().getOnceLocationAddress(new onRquest<AMapLocation>() {
            @Override
            public void onSucess(AMapLocation o) {
                qishouRegisterView.showCityName(o.getCity());
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }


    /**
     * Subscribes on the io scheduler and observes on the main thread. No retry is applied, and the
     * subscription is not stored.
     */
    public void addCompositionDisposeable(Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
