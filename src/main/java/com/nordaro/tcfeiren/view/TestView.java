/*
 * A view that, once a drag ends, animates its parent's content by the distance dragged.
 * dispatchTouchEvent records raw screen coordinates from down through each move. On up it calls
 * smoothScrollTo, which starts a one-second Scroller run from the parent's current scroll
 * position. Each redraw then calls computeScroll, which moves the parent to the Scroller's current
 * point until the run ends. The parent must be a View because of the casts.
 */
package com.nordaro.tcfeiren.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

public class TestView extends View {
    public TestView(Context context) {
        this(context, null);
    }
    Scroller scroll;
    public TestView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scroll = new Scroller(context);
    }
    public void smoothScrollTo(int desX,int dexY){
        int scrollX = ((View)getParent()).getScrollX();
        int scrollY = ((View)getParent()).getScrollY();
        Log.d("VerifyResult", "smoothScrollTo: scrollX= "+desX+" scrollY= "+dexY+" desX= "+desX);
        // The distances are negated so the content follows the finger. A drag 50 px to the right
        // lowers the parent's scrollX by 50, which shifts its content 50 px right.
        scroll.startScroll(scrollX,scrollY,-desX,-dexY,1000);
        invalidate();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset advances the Scroller and returns false once the second is over,
        // which ends the chain of postInvalidate frames.
        if(scroll.computeScrollOffset()){
            ((View)getParent()).scrollTo(scroll.getCurrX(), scroll.getCurrY());
            Log.d("VerifyResult", "computeScroll: scrollX= "+getScrollX()+" parent= "+((View)getParent()).getScrollX());
            postInvalidate();
        }
    }
    int startX,currentX,startY,currentY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Log.d("VerifyResult", "dispatchTouchEvent: d");
        switch (event.getAction()){
            case MotionEvent.ACTION_MOVE:
                currentX = (int) event.getRawX();
                currentY = (int) event.getRawY();
                Log.d("VerifyResult", "dispatchTouchEvent: currentX= "+currentX+" startX= "+startX);
                break;
            case MotionEvent.ACTION_DOWN:
                // Setting current to start means a tap with no move scrolls by 0.
                startX = currentX = (int) event.getRawX();
                startY = currentY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                int increaseX = currentX-startX;
                int increaseY = currentY-startY;
                smoothScrollTo(increaseX,increaseY);
                break;
        }
        // Claims every event without calling super, so onTouchEvent and any touch or click
        // listeners on this view never run.
        return true;
    }
}
