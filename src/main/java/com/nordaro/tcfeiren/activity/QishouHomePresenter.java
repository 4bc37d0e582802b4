/*
 * Runs the rider home screen's network calls and turns each answer into a call on the view. Every
 * request goes through addCompositionDisposeable, which subscribes on the io scheduler and
 * delivers on the main thread, so the view methods run on the UI thread. Each RequestObserver
 * hands its Disposable to the shared compositeDisposable, which onDestory disposes in one step;
 * after that, any new request's Disposable is disposed as soon as it is added.
 */
package com.nordaro.tcfeiren.activity;

import android.util.Log;

import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.Utils.Utils;
import com.nordaro.tcfeiren.bean.QishouIndexEntry;
import com.nordaro.tcfeiren.bean.QishouOrderEntry;
import com.nordaro.tcfeiren.bean.UserResultEntry;
import com.nordaro.tcfeiren.login.RequestObserver;
import com.nordaro.tcfeiren.presenter.QishouConstract;
import com.nordaro.tcfeiren.qishou.utils.QishouSpType;
import com.nordaro.tcfeiren.retrofit.RetrofitUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Rider home: the page figures, one order's details for the grab dialog, and the working status.
 */
public class QishouHomePresenter implements QishouConstract.QishouHomePresenter {

    /**
     * Not null-checked; every callback calls it, so it must stay valid for as long as a request
     * can still answer.
     */
    QishouConstract.QishouHomeView qishouHomeView;
    /**
     * Shared by all three requests; once disposed it cannot be reused, so the presenter is
     * single-use after onDestory.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    public QishouHomePresenter(QishouConstract.QishouHomeView qishouHomeView) {
        this.qishouHomeView = qishouHomeView;
    }

    @Override
    public void start() {

    }

    @Override
    public void requestHomePage() {
        // The token is read from shared preferences under the same key the login and register
        // screens write after success.
        String token = SharePreferenceUtils.getString(QishouSpType.token.name());
        // The timestamp is taken at call time and sent with the token; the parsed data goes
        // straight to updateUI.
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.getQishouIndexInfo(token, Utils.getTIMESTAMP()), new RequestObserver<QishouIndexEntry>() {
            @Override
            public void saveDisponse(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onSucess(UserResultEntry<QishouIndexEntry> enty) {
                Log.d("RequestObserver", "onSucess: entry= " + enty.toString());
                qishouHomeView.updateUI(enty.getData());
            }

            @Override
            public void onFailed(String msg) {
                qishouHomeView.showErrorToast(msg);
            }
        });
    }

    @Override
    public void getOrderInfo(String orderId) {
        // Only the order id is sent here; the answer's data is handed to showQdPopWindow.
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.getTask(orderId), new RequestObserver<QishouOrderEntry>() {
            @Override
            public void saveDisponse(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onSucess(UserResultEntry<QishouOrderEntry> enty) {
                Log.d("RequestObserver", "onSucess: entry= " + enty.toString());
                qishouHomeView.showQdPopWindow(enty.getData());
            }

            @Override
            public void onFailed(String msg) {
                qishouHomeView.showErrorToast(msg);
            }
        });
    }

    /**
     * qsStatus 1 starts work and 0 stops it; the view hears of it only when the server accepts.
     */
    @Override
    public void updateQsStatus(final int qsStatus) {
        // The loading dialog is shown from saveDisponse, when the Disposable is handed over, and
        // both outcomes cancel it before reporting; failures use showLoginToast rather than
        // showErrorToast.
        addCompositionDisposeable(RetrofitUtils.getInstance().apiService.open(qsStatus), new RequestObserver() {
            @Override
            public void saveDisponse(Disposable disposable) {
                compositeDisposable.add(disposable);
                qishouHomeView.showLoading();
            }

            @Override
            public void onSucess(UserResultEntry enty) {
                qishouHomeView.cancelLoading();
                qishouHomeView.showUpdateQsStatus(qsStatus);
            }

            @Override
            public void onFailed(String msg) {
                qishouHomeView.cancelLoading();
                qishouHomeView.showLoginToast(msg);
            }
        });
    }

    /**
     * Drops the answers still on their way, so none reaches the destroyed home.
     */
    @Override
    public void onDestory() {
        compositeDisposable.dispose();
    }

    public void addCompositionDisposeable(Observable observable, Observer observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
