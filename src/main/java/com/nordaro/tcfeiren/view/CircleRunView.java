/*
 * Draws a ring, a small ball that circles it once every four seconds, and an optional text centred
 * in the ring. The constructors read sizes and colours and build the paints, onSizeChanged derives
 * the centre and the ring radius from the smaller side, and onDraw paints ring, ball and text on
 * each frame. While startAngle is -1, a draw starts an endlessly repeating animator whose updates
 * set startAngle and call invalidate, which drives the next draw. Detaching cancels the animator
 * and resets startAngle, so the next draw restarts it.
 */
package com.nordaro.tcfeiren.view;

import static android.content.ContentValues.TAG;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.nordaro.tcfeiren.R;

public class CircleRunView extends View {

    Paint mRingPaint;
    Paint mGlobalPaint;
    Paint mTextPaint;
    Paint mPaint4;
    ValueAnimator valueAnimator;
    /**
     * -1 means the animation is not running (not yet started, or cancelled on detach). While it
     * runs, the angle is in radians from π/2 to 5π/2, so it never equals -1.
     */
    double startAngle = -1;
    /**
     * Used as both the x and the y of the centre and set to half the smaller side, so in a
     * non-square view the ring sits in the top-left square.
     */
    int centeral;
    int mRingWidth = 5;//圆环的宽度
    int mGlobalRadius = 10;//滑动球的半径
    /**
     * Leaves room for the ball. In a 40x40 view with the default ball radius of 10, centeral is 20
     * and the ring radius is 10, so the ball's outer edge reaches exactly 40.
     */
    int mRingRadius;
    TypedArray typedArray;

    int globalPaintColor;
    int ringPaintColor = Color.RED;
    String centerText = "10";
    boolean isAllowText= true;


    public CircleRunView(Context context) {
        super(context);
        initView(context);
    }


    public CircleRunView(Context context, AttributeSet attrs) {
        super(context, attrs);
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleRunView);
        // The defaults are a 5px ring and a 10px ball.
        mRingWidth = typedArray.getInt(R.styleable.CircleRunView_ringWidth, 5);
        mGlobalRadius = typedArray.getInt(R.styleable.CircleRunView_globalRadius, 10);
        globalPaintColor = typedArray.getColor(R.styleable.CircleRunView_globalColor, Color.BLACK);
        ringPaintColor = typedArray.getColor(R.styleable.CircleRunView_ringColor, Color.RED);

        typedArray.recycle();
        // initView reads mRingWidth and ringPaintColor, so it must run after the attributes have
        // been read into them.
        initView(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the update listener from calling invalidate() on a view that
        // is off screen. The next draw after a reattach starts it again.
        stopAnimator();
        startAngle = -1;
    }

    private void stopAnimator() {
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int defaultSize =40;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        Log.d(TAG, "onMeasure: width= "+widthSize+" height= "+heightSize);
        int endWidthSize = widthSize;
        int endHeightSize=heightSize;
        if (widthMode == MeasureSpec.EXACTLY) {
            endWidthSize = widthSize;
        } else {
            // Without an exact size the view asks for at most 40px: an AT_MOST spec of 300 gives
            // 40, and one of 30 gives 30.
            endWidthSize = Math.min(widthSize,defaultSize);
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            endHeightSize=heightSize;
        }else{
            endHeightSize = Math.min(heightSize,defaultSize);
        }
        setMeasuredDimension(endWidthSize, endHeightSize);
    }


    private void initView(Context context) {
        mRingPaint = new Paint();
        mRingPaint.setColor(ringPaintColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mGlobalPaint = new Paint();
        mRingPaint.setStrokeWidth(mRingWidth);
        mRingPaint.setDither(true);
        mGlobalPaint.setColor(Color.BLACK);
        //绘制文字
        mTextPaint= new Paint();
        mTextPaint.setStrokeWidth(20);
        mTextPaint.setTextSize(34);
        mTextPaint.setColor(Color.BLACK);
        mPaint4= new Paint();
        mPaint4.setStrokeWidth(5);
        mPaint4.setColor(Color.BLACK);


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centeral = Math.min(getWidth(), getHeight()) / 2;
        mRingRadius = Math.min(getWidth(), getHeight()) / 2 - mGlobalRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(centeral, centeral, mRingRadius, mRingPaint);
        //绘制滑动小球
        if (startAngle == -1) {
            startAnim();
        }
        drawGlobal(canvas,centeral);
        drawCenterText(canvas, centerText);
    }

    private void drawCenterText(Canvas canvas, String centerText) {
        if(!TextUtils.isEmpty(centerText)){
            Rect rect = new Rect();
            mTextPaint.getTextBounds(centerText,0,centerText.length(),rect);
            Log.d(TAG, "drawCenterText: rect= "+rect.toString());
            // Centres the text's bounds on centeral. For bounds with top -25 and bottom 0 the
            // height is 25, so baseY = 12 - 0 + centeral and the glyphs span centeral-13 to
            // centeral+12; x likewise subtracts half the bounds width.
            int baseY = ((rect.bottom-rect.top)/2) - rect.bottom + centeral;
            Log.d(TAG, "drawCenterText: baseY= "+baseY+"  height= "+getHeight() +" width= "+getWidth());
            canvas.drawText(centerText, centeral - (rect.width() / 2), baseY, mTextPaint);
        }
    }


    @SuppressLint("WrongConstant")
    private void startAnim( ) {
        //属性动画
        valueAnimator = ValueAnimator.ofFloat(90, 450);
        // 90 to 450 degrees is one full turn, so the linear interpolator and infinite repeat move
        // the ball at a steady 90 degrees per second.
        valueAnimator.setDuration(4 * 1000).setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                Log.d(TAG, "onAnimationUpdate: value= " + value);
                // Converts degrees to radians, so 90 becomes π/2. Screen y grows downward, so
                // drawGlobal puts the ball straight below the centre at π/2, and it moves
                // clockwise as the angle rises.
                startAngle = (Math.PI) * value / 180;
                invalidate();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
            }
        });
        valueAnimator.start();
    }

    private void drawGlobal(Canvas canvas ,int centeral) {
        // Polar to screen coordinates around (centeral, centeral); for example, at angle π the
        // ball sits at (centeral - mRingRadius, centeral).
        float x = (float) (centeral + mRingRadius * Math.cos(startAngle));
        float y = (float) (centeral + mRingRadius * Math.sin(startAngle));
        canvas.drawCircle(x, y, mGlobalRadius, mGlobalPaint);
    }

    /**
     * There is no invalidate here; the new text shows on the next draw, which the running animator
     * requests on each update.
     */
    public void drawText(String text){
        centerText = text;
        isAllowText = true;
    }
}
