/*
 * Handles rider login. login sends the phone number and password together with the device id and
 * the application's client id, and shows loading from the observer's saveDisponse hook. The reply
 * hides loading and shows the server message as a toast. On success the token is passed to
 * loginSucess. The request runs on the io scheduler and its result arrives on the main thread,
 * with no retry.
 */
package com.nordaro.tcfeiren.presenter;

import android.content.Context;
import android.util.Log;

import com.nordaro.tcfeiren.BaseApplication;
import com.nordaro.tcfeiren.Utils.DeviceUtils;
import com.nordaro.tcfeiren.bean.ResultToken;
import com.nordaro.tcfeiren.bean.UserResultEntry;
import com.nordaro.tcfeiren.login.RequestObserver;
import com.nordaro.tcfeiren.retrofit.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QishouPresenter implements QishouConstract.QishouLoginPresenter {

    QishouConstract.QishouLoginAndRegisterView loginView;
    Context mContext;

    public QishouPresenter(Context context, QishouConstract.QishouLoginAndRegisterView baseView) {
        this.loginView = baseView;
        this.mContext = context;
    }

    @Override
    public void start() {

    }

    @Override
    public void login(String phoneNumber, String pwd) {

        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.riderLogin(phoneNumber, pwd, DeviceUtils.getDeviceId(), BaseApplication.clientId), new RequestObserver<ResultToken>() {
            @Override
            public void saveDisponse(Disposable disposable) {
                // Loading is shown from this hook. The disposable passed in is not kept, so the
                // request cannot be cancelled from this presenter.
                loginView.showLoading();
            }

            @Override
            public void onSucess(UserResultEntry<ResultToken> enty) {
                Log.d("RequestObserver", "onSucess: entry= " + enty.toString());
                // getData() must be non-null on success, because both this log line and the token
                // read below use it without a check.
                Log.d("RequestObserver", "onSucess: entry= " + enty.getData().toString());
                loginView.cancelLoading();
                loginView.showLoginToast(enty.getMsg());
                loginView.loginSucess(enty.getData().getToken());
            }

            @Override
            public void onFailed(String msg) {
                loginView.cancelLoading();
                // A failure uses the same toast as a success message. loginFailed is not called
                // here.
                loginView.showLoginToast(msg);
                Log.d("RequestObserver", "onFailed: msg= " + msg);

            }
        });
    }


    /**
     * This has the same name as the BasePresenter method but applies no RetryWhenTimer, and the
     * subscription is held only by the observer.
     */
    public void addCompositionDisposeable(Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}
