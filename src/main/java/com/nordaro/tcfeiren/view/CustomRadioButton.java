/*
 * A RadioButton that listens to its own check changes. When checked, it puts a check-mark image in
 * front of its label; when unchecked, it restores the label captured at construction.
 */
package com.nordaro.tcfeiren.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.nordaro.tcfeiren.R;

public class CustomRadioButton extends RadioButton implements CompoundButton.OnCheckedChangeListener {
    private final static String TAG = "CustomRadioButton";
    Drawable drawable;
    /**
     * The label as read in the attribute constructor, used to undo the prefix on uncheck.
     */
    String preString;
    boolean isChecked=false;

    public CustomRadioButton(Context context) {
        super(context);
        drawable = context.getResources().getDrawable(R.drawable.duihao);
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        setOnCheckedChangeListener(this);
    }

    public CustomRadioButton(Context context,  AttributeSet attrs) {
        super(context, attrs);
        drawable = context.getResources().getDrawable(R.drawable.duihao);
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        setOnCheckedChangeListener(this);
        preString= getText().toString();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d(TAG, "onDraw: drawable= "+drawable.getIntrinsicWidth()+" id= "+getId()+"  getText= "+getText()+" check= "+isChecked());
        super.onDraw(canvas);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
        Log.d(TAG, "onCheckedChanged: isChecked= "+isCheck+" text= "+getText());
        if(isCheck){
            drawable = getResources().getDrawable(R.drawable.duihao);
            drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
            // Six characters are prefixed: four for the image span below to cover and two spaces
            // between image and label. For example, "Cash" becomes "span  Cash", and the span over
            // 0 to 4 draws the image in place of "span".
            setText("span  "+getText().toString());
            SpannableString spannableString = new SpannableString(getText().toString());
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            Log.d(TAG, "onCheckedChanged: preString= "+preString);
            spannableString.setSpan(imageSpan,0,4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            setText(spannableString);
        }else{
            // Restoring preString, rather than keeping the current text, stops the prefix from
            // piling up, since each check prefixes whatever text the view holds at that moment.
            setText(preString);
        }
    }
}
