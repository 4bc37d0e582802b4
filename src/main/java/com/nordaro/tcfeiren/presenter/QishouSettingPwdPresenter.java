/*
 * Sets a new rider password in a single request. Loading appears from the subscription hook and is
 * hidden by either reply. Failures go to loginFailed rather than to a toast, unlike the login and
 * register presenters. The scheduling matches the other rider presenters: the work runs on the io
 * scheduler and the result arrives on the main thread, with no retry.
 */
package com.nordaro.tcfeiren.presenter;

import android.content.Context;
import android.util.Log;

import com.nordaro.tcfeiren.Utils.DeviceUtils;
import com.nordaro.tcfeiren.Utils.Utils;
import com.nordaro.tcfeiren.bean.ResultToken;
import com.nordaro.tcfeiren.bean.UserResultEntry;
import com.nordaro.tcfeiren.login.RequestObserver;
import com.nordaro.tcfeiren.retrofit.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QishouSettingPwdPresenter implements QishouConstract.QishouSettingPwdPresenter {

    Context mContext;
    QishouConstract.QishouSettingPwdView qishouSettingPwdView;

    public QishouSettingPwdPresenter(Context mContext, QishouConstract.QishouSettingPwdView qishouSettingPwdView) {
        this.mContext = mContext;
        this.qishouSettingPwdView = qishouSettingPwdView;
    }

    @Override
    public void start() {

    }

    @Override
    public void setNewPwd(String phone, String pwd) {
        DeviceUtils.getDeviceId();
        // pwd is sent as the new password with the device id and client id; the token in the reply
        // is passed on to loginSucess.
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.riderSetPwd(phone, pwd, DeviceUtils.getDeviceId(), Utils.getClientId()), new RequestObserver<ResultToken>() {
            @Override
            public void saveDisponse(Disposable disposable) {
                // The indicator is shown when the observer's hook fires. The disposable itself is
                // dropped.
                qishouSettingPwdView.showLoading();
            }

            @Override
            public void onSucess(UserResultEntry<ResultToken> enty) {
                Log.d("RequestObserver", "onSucess: enty = " + enty);
                qishouSettingPwdView.cancelLoading();
                // A success reply must carry a ResultToken, because getData() is used here without
                // a check.
                qishouSettingPwdView.loginSucess(enty.getData().getToken());
            }

            @Override
            public void onFailed(String msg) {
                qishouSettingPwdView.cancelLoading();
                // Only the message reaches the view. The view decides whether to show it or to
                // keep the form open.
                qishouSettingPwdView.loginFailed(msg);
            }
        });
    }

    /**
     * Subscribes on io and observes on the main thread. The Disposable is seen only by the
     * observer's saveDisponse hook.
     */
    public void addCompositionDisposeable(Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
