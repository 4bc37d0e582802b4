package com.nordaro.tcfeiren.retrofit;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * This is meant for retryWhen. It resubscribes a failing source one second after each error, up to
 * a fixed number of failures.
 */
public class RetryWhenTimer implements Function<Observable<Throwable>,ObservableSource<?>>{

    private int attempts=0;
    int failures=0;
    private final static String TAG=RetryWhenTimer.class.getName();

    public RetryWhenTimer(int attempts){
        this.attempts=attempts;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception {
        return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                // With attempts = 3, the first two errors retry and the third is passed on, giving
                // three attempts in all; attempts of 1 or less never retry. The count is never
                // reset, so each chain needs its own instance.
                failures++;
                Log.d(TAG,"apply: Throwable throwable "+throwable);
                // retry after one second until the attempt limit is reached
                if(failures<attempts){
                    return  Observable.timer(1, TimeUnit.SECONDS);
                }else{
                    return Observable.error(throwable);
                }
            }
        });
    }
}
