/*
 * A TextView that puts an image, named by the drawLeft attribute, in front of its text as an
 * inline span aligned to the baseline. The constructor reads the resource id and posts
 * setDrawLeft, so the span is built from whatever text the view holds when the posted task runs.
 */
package com.nordaro.tcfeiren.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nordaro.tcfeiren.R;

public class CustomDrawLeftCentetTextView extends TextView {
    Context context;
    /**
     * Resource id from the drawLeft attribute; it is 0 when the attribute is absent, which
     * setDrawLeft treats as no image.
     */
    int drawableLeft;
    public CustomDrawLeftCentetTextView(Context context) {
        super(context);
    }

    public CustomDrawLeftCentetTextView(Context context,  @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context =context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.CustomDrawLeftCentetTextView);
        drawableLeft = typedArray.getResourceId(R.styleable.CustomDrawLeftCentetTextView_drawLeft,0);

        typedArray.recycle();
        // The image, if one is given, is applied after construction, when the view handles its
        // message queue.
        post(new Runnable() {
            @Override
            public void run() {
                setDrawLeft(drawableLeft);
            }
        });
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
    private void setDrawLeft(int drawableLeft){
        Drawable drawable ;
        if (drawableLeft == 0) return;
        drawable= context.getResources().getDrawable(drawableLeft);
        // ImageSpan draws the drawable within these bounds, so the image appears at its intrinsic
        // size.
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        // Prefixes four placeholder characters that the span below covers (range 0 to 4), so the
        // image replaces them and the original text follows it.
        String text = "span"+getText().toString();
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        SpannableString spannedString = new SpannableString(text);
        spannedString.setSpan(imageSpan,0,"spam".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(spannedString);
    }
}
