/*
 * A LinearLayout that scrolls its own content with a vertical finger drag and re-stacks its first
 * two children after each layout pass. dispatchTouchEvent keeps the last Y seen and, on each move,
 * scrolls by the change since the previous event. It then always passes the event on to the normal
 * dispatch, so children still receive touches. onLayout needs at least two children, both
 * LinearLayouts, because it casts getChildAt(0) and getChildAt(1) and moves them.
 */
package com.nordaro.tcfeiren.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.nordaro.tcfeiren.Utils.ToastUtils;

public class ScrollLinearLayout extends LinearLayout{
    public ScrollLinearLayout(Context context) {
        super(context);
    }

    public ScrollLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Last touch Y in this view's own coordinates, set on down and advanced on every move.
     */
    int startY;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.d("LoginPresenter", "dispatchTouchEvent: ev= "+ev.getAction());
        switch (ev.getAction()){
            case MotionEvent.ACTION_MOVE:
                // dy is measured from the previous event, the down or the last move.
                int moveY = (int) ev.getY();
                int dy = moveY-startY;
                Log.d("LoginPresenter", "dispatchTouchEvent: dy= "+dy);
                ToastUtils.showShortToast("dy= "+dy);
                // Example: down at y=100, then a move to y=130, gives dy=30, so scrollBy(0,30)
                // draws the content 30 px higher, and 130 becomes the new reference.
                scrollBy(0,dy);
                startY = moveY;
                break;
            case MotionEvent.ACTION_DOWN:
                startY = (int) ev.getY();
                ToastUtils.showShortToast("startY= "+startY);
                break;
        }
        // Not consuming the event here lets clicks and scrolling inside the children keep working.
        return super.dispatchTouchEvent(ev);
    }

    LinearLayout linearLayout1,linearLayout2;
    int bottom;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.d("LoginPresenter", "onInterceptTouchEvent: ev= "+ev.getAction());
        // Only logs; interception stays with the default LinearLayout behaviour.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        bottom = getHeight();
        linearLayout1 = (LinearLayout) getChildAt(0);
        linearLayout2 = (LinearLayout) getChildAt(1);
        Log.d("LoginPresenter", "onLayout: getMeasureHeight= "+getMeasuredHeight()+" width= "+getMeasuredWidth()
                +" linearlayout1 top"+linearLayout1.getTop() +" right= "+linearLayout1.getWidth()+" bottom= "+linearLayout1.getBottom() );
        Log.d("LoginPresenter", "onLayout: getMeasureHeight= "+getMeasuredHeight()+" width= "+getMeasuredWidth()
                +" linearlayout2 top"+linearLayout2.getTop() +" right= "+linearLayout2.getWidth()+" bottom= "+linearLayout2.getBottom() );
        // Must run before the second child moves, because it reads that child's top from the
        // normal pass. The first child takes that top and the full measured width.
        linearLayout1.layout(0, linearLayout2.getTop(), getMeasuredWidth(),
                linearLayout2.getTop() + linearLayout1.getMeasuredHeight());
        Log.d("LoginPresenter", "onLayout: getMeasureHeight= "+getMeasuredHeight()+" width= "+getMeasuredWidth()
                +" linearlayout1 top"+linearLayout1.getTop() +" right= "+linearLayout1.getWidth()+" bottom= "+linearLayout1.getBottom() );
        // Placed directly under the first child's new bottom. Example: if the normal pass stacked
        // heights 200 and 300 at 0..200 and 200..500, they end up at 200..400 and 400..700.
        linearLayout2.layout(0,linearLayout1.getBottom(),getMeasuredWidth(),
                linearLayout2.getMeasuredHeight() + linearLayout1.getBottom());
        Log.d("LoginPresenter", "onLayout: getMeasureHeight= "+getMeasuredHeight()+" width= "+getMeasuredWidth()
                +" linearlayout2 top"+linearLayout2.getTop() +" right= "+linearLayout2.getWidth()+" bottom= "+linearLayout2.getBottom() );
    }
}
