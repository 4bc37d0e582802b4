/*
 * A text view that counts down in whole seconds and shows the remaining time as hh:mm:ss.
 * startTimer builds an RxJava interval that emits once a second on the main thread, and format
 * renders each value. The Disposable captured on subscription is the shared handle. A new
 * startTimer, stopTimer and detachment from the window all dispose it, so at most one countdown
 * feeds the text at a time.
 */
package com.nordaro.tcfeiren.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 倒计时的view
 */

public class CutomDownTimerTextView extends AppCompatTextView {
    private static final String TAG = "CutomDownTimerTextView";
    public CutomDownTimerTextView(Context context) {
        super(context);
    }

    public CutomDownTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    Disposable disposable;

    /**
     * 停止计时
     */
    public void stopTimer(){
        if(disposable!=null) disposable.dispose();
    }
    /**
     * 开始计时
     */
    public void startTimer(final long time){
        // Cancels any running countdown so that two interval streams cannot write to the text at
        // once.
        if(disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
        // Emits 1..time with no initial delay, mapped to time-1 down to 0. With time=3 the text
        // shows 2, 1, 0 at 0, 1 and 2 seconds, and time=0 shows nothing.
        Observable.intervalRange(1, time, 0, 1, TimeUnit.SECONDS).map(new Function<Long, Long>() {
            @Override
            public Long apply(Long aLong) throws Exception {
                return time-aLong;
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Runs before the first value, so the handle is already set when stopTimer or a
                // restart needs it.
                disposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                format(aLong);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Example 3725: h=1 and m=125. Since 125/60 is 2, s=5 and m=2, giving "01:02:05".
     */
    private void format(Long aLong) {
        long h =0,m = aLong, s = 0;
        if(aLong>=3600){
            h = aLong / 3600;
            m = aLong%3600;
        }
        if(m/60>0){
            s = m%60;
            m = m/60;
        }else{
            // Under a minute, the remaining value is all seconds.
            s = m;
            m = 0;
        }
        String tempString = formatString(h)+":"
                +formatString(m) +":"
                +formatString(s);
        Log.d(TAG, "format:= "+tempString);
       setText(tempString);
    }
    private String formatString(long value){
        String tempString = "";
        // Zero becomes "00" and a single digit gets a leading zero.
        if(value==0){
            tempString="00";
        }else {
            tempString=""+value;
            if(tempString.length()!=2){
                tempString = "0"+tempString;
            }
        }
        return  tempString;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the emissions once the view leaves the window, so no further ticks update it.
        if(disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
    }
}
