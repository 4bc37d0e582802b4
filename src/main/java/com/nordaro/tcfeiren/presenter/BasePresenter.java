/*
 * Base for presenters that pair a view with a model. The constructor builds the model once through
 * createModel. attachView and detachView set and clear the view. addCompositionDisposeable runs a
 * request on the io scheduler, retries it through RetryWhenTimer(3), and delivers every result on
 * the Android main thread.
 */
package com.nordaro.tcfeiren.presenter;

import com.nordaro.tcfeiren.BaseView;
import com.nordaro.tcfeiren.model.BaseModel;
import com.nordaro.tcfeiren.retrofit.RetryWhenTimer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {

    public V view;
    public M model;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BasePresenter() {
        // createModel runs before any subclass field initializer or constructor body, so an
        // override must not read subclass fields.
        this.model = this.createModel();

    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        // After this, callbacks that still arrive and touch view would meet null.
        view = null;
    }

    public void addCompositionDisposeable(Observable observable, Observer observer) {
        // retryWhen sits before observeOn, so retries run on the io thread and only the final
        // result reaches the main thread.
        observable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWhenTimer(3))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    protected abstract M createModel();

    public abstract void onDestory();
}
