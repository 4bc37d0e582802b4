package com.nordaro.tcfeiren.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The drag handle at the top of a bottom sheet: a short rounded gray bar in the middle.
 */
public class SlipeOnMoreView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SlipeOnMoreView(Context context) {
        this(context, null);
    }

    public SlipeOnMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float w = getWidth();
        paint.setStrokeWidth(h / 3);
        canvas.drawLine(w * 0.45f, h / 2, w * 0.55f, h / 2, paint);
    }
}
