/*
 * Gives models a CompositeDisposable made in the constructor, and a helper that runs an Observable
 * on the io scheduler with RetryWhenTimer(3) and delivers on the main thread. It also offers
 * saveDisposeable, which collects subscriptions so onDestory can dispose them together.
 */
package com.nordaro.tcfeiren.model;

import android.util.Log;

import com.nordaro.tcfeiren.retrofit.RetryWhenTimer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseModel {
    private static final String TAG="BaseModel";
    public CompositeDisposable compositeDisposable;
    public BaseModel(){
        Log.d(TAG, "BaseModel: ");
        compositeDisposable=new CompositeDisposable();
    };

    public void onDestory(){
        /**
         * 一定要在onDestroy方法中解除绑定
         */
        if(compositeDisposable!=null)
            compositeDisposable.dispose();
    }

    /**
     * retryWhen sits before observeOn, so resubscriptions happen on the io scheduler and only the
     * final outcome reaches the observer on the main thread.
     */
    public void addCompositionDisposeable(Observable observable, Observer observer){
        // subscribe(Observer) returns nothing here, so the observer itself must pass its
        // Disposable to saveDisposeable for it to be cancelled.
        observable.subscribeOn(Schedulers.io()).retryWhen(new RetryWhenTimer(3))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
    }

    public void saveDisposeable(Disposable disposable){
        // Recreates the container only when null; after onDestory it is disposed but not null, so
        // later adds are disposed at once.
        if(compositeDisposable==null){
            compositeDisposable=new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

}
