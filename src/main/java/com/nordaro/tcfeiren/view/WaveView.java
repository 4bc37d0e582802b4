/*
 * Draws rings that grow from the centre and fade out after a set time, like ripples. start marks
 * the view running and runs createCicle, which adds a time-stamped Circle through newCircle and
 * reposts itself every speed ms. onDraw draws each circle still within mDurattion at a radius
 * proportional to its age, drops expired ones and schedules another frame 10 ms later while any
 * remain. stop clears isRunning so createCicle stops reposting, and nulls the list so onDraw draws
 * nothing.
 */
package com.nordaro.tcfeiren.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

public class WaveView extends View {
    private static final String TAG = "WaveView";
    Paint mPaint;
    /**
     * Lifetime of a ring in ms, and also the time it takes to reach the full radius of half the
     * view width.
     */
    private long mDurattion = 2000;
    private int mInitRadius = 0;
    private int minRadius = 0;
    /**
     * Period of createCicle and minimum gap between two new circles. With 2000 ms lifetimes this
     * keeps up to three rings on screen.
     */
    int speed = 700;
    private int maxRadis;
    ArrayList<Circle> circleEntyArrayList;
    public WaveView(Context context) {
        this(context, null);
    }

    /**
     * Creates the paint and the circle list; the one-argument constructor comes through here too.
     */
    public WaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        circleEntyArrayList = new ArrayList<>();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.rgb(243,108,0));//这里设置圆圈的颜色

    }

    public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.d(TAG, "onDetachedFromWindow: ");
        removeCallbacks(createCicle);
    }

    /**
     * Guards start so that a second call does not schedule a second createCicle chain.
     */
    boolean isRunning;//当前是否在运行
    /**
     * 开始动画
     */
    public  void start(){
        if(!isRunning) {
            isRunning=true;
            if(circleEntyArrayList==null) circleEntyArrayList = new ArrayList<>();
            newCircle();
            // The first newCircle passes the gap check because lastCreateTime starts at 0. The
            // immediate run calls newCircle again within 700 ms, so that call adds nothing, and
            // run then schedules the next attempt.
            createCicle.run();
        }
    }

    /**
     * 结束动画
     */
    public  void stop(){
        if(isRunning) {
            isRunning = false;
            if (circleEntyArrayList != null) {
                circleEntyArrayList.clear();
                // A later start recreates the list, and onDraw returns early while it is null.
                circleEntyArrayList = null;
            }
        }
    }

    long lastCreateTime,nowTime;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Recomputed on every draw so getRadius follows the current width.
        maxRadis = getWidth()/2;
        if(circleEntyArrayList==null) return;
        for(int i=0;i<circleEntyArrayList.size();i++) {
            Circle circleEnty = circleEntyArrayList.get(i);
            if(System.currentTimeMillis()-circleEnty.createTime<mDurattion) {
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleEnty.getRadius(), mPaint);
            }else{
                circleEntyArrayList.remove(i);
            }
            // Keeps the redraw loop going at about 100 frames a second while any circle remains,
            // so growth looks continuous without a separate animator.
            if(circleEntyArrayList.size()>0){
                postInvalidateDelayed(10);
            }
        }
    }

    /**
     * 产生一个新圆心
     */
    private void newCircle(){
        Log.d(TAG, "newCircle: newCicle");
        nowTime = System.currentTimeMillis();
        // Rejects a new circle when less than speed ms have passed since the last one.
        if(nowTime-(lastCreateTime)<speed){
            return;
        }else{
            Circle circleEnty = new Circle();
            circleEntyArrayList.add(circleEnty);
            invalidate();
            lastCreateTime = nowTime;
        }
    }
    private Runnable createCicle = new Runnable() {
        @Override
        public void run() {
            if(isRunning) {
                newCircle();
                postDelayed(createCicle, speed);
            }
        }
    };
    private class Circle{
        private long createTime = System.currentTimeMillis();
        public float getRadius(){
            // Radius grows linearly with age. Example: width 400 gives maxRadis 200, and a ring
            // 1000 ms old has radius 200 × 1000/2000 = 100.
            float precent = (System.currentTimeMillis()-createTime)/1.0f/mDurattion;
            float size = maxRadis*precent;
            Log.d(TAG, "getRadius: size= "+size+" maxRadis= "+maxRadis);
            return size;
        }
    }
}
