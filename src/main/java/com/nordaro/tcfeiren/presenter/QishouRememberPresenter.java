/*
 * Handles password recovery. vertifyCode checks a phone number and verification code with the
 * server and signals success through loginSucess. getYzm asks the server to send a code. Both show
 * loading from the subscription hook and hide it on either reply, and both show failures as a
 * toast with the server message. Work runs on the io scheduler and results arrive on the main
 * thread.
 */
package com.nordaro.tcfeiren.presenter;

import android.content.Context;
import android.util.Log;

import com.nordaro.tcfeiren.bean.UserResultEntry;
import com.nordaro.tcfeiren.login.RequestObserver;
import com.nordaro.tcfeiren.retrofit.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QishouRememberPresenter implements QishouConstract.QishouRememberPresenter {

    Context mContext;
    QishouConstract.QishouRememberView qishouRememberView;

    public QishouRememberPresenter(Context mContext, QishouConstract.QishouRememberView qishouRememberView) {
        this.mContext = mContext;
        this.qishouRememberView = qishouRememberView;
    }

    @Override
    public void start() {

    }

    @Override
    public void commitRegister(String phone, String pwd, String repeatPwd, String yzm) {

    }

    @Override
    public void vertifyCode(String phone, String yzm) {

        // riderFindPwd receives only the phone and the code. No new password is sent at this step.
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.riderFindPwd(phone, yzm), new RequestObserver() {
            @Override
            public void saveDisponse(Disposable disposable) {
                qishouRememberView.showLoading();
            }

            @Override
            public void onSucess(UserResultEntry enty) {
                Log.d("RequestObserver", "onSucess: entry= " + enty.toString());
                qishouRememberView.cancelLoading();
                // loginSucess is reused as the success signal. An empty string is passed because
                // this raw reply yields no token to forward.
                qishouRememberView.loginSucess("");
            }

            @Override
            public void onFailed(String msg) {
                qishouRememberView.cancelLoading();
                // The failure text goes to the toast, so loginFailed on this view is not called by
                // this presenter.
                qishouRememberView.showLoginToast(msg);
            }
        });
    }

    @Override
    public void getYzm(String mobile, String type) {

        // This is the same request as in QishouRegisterPresenter, but here loading is shown around
        // it and cancelled on either reply.
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.riderSendMsg(mobile, type), new RequestObserver() {
            @Override
            public void saveDisponse(Disposable disposable) {
                qishouRememberView.showLoading();
            }

            @Override
            public void onSucess(UserResultEntry enty) {
                qishouRememberView.cancelLoading();
                qishouRememberView.getYzmSucess();
            }

            @Override
            public void onFailed(String msg) {
                qishouRememberView.cancelLoading();
                qishouRememberView.showLoginToast(msg);
            }
        });
    }


    /**
     * Scheduling matches the other rider presenters: io for the work and the main thread for the
     * result, with no retry.
     */
    public void addCompositionDisposeable(Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
