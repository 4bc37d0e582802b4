/*
 * A NumberPicker that, on construction, uses reflection to replace its selection divider with a
 * 1px gray line, and forces black text on each EditText child as it is added. Every addView
 * overload calls the superclass first and then recolours, so the input field the picker creates
 * for itself is covered as well.
 */
package com.nordaro.tcfeiren.view;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.nordaro.tcfeiren.R;

import java.lang.reflect.Field;

public class CustomNumberPicker extends NumberPicker {
    private int textColor;
    private int dividerHeight;
    private int dividerColor;
    TypedArray typedArray;
    public CustomNumberPicker(Context context) {
        super(context);
        setDividerColor(this);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDividerColor(this);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDividerColor(this);
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        updateTextColor(child);
    }

    @Override
    public void addView(View child, int index) {
        super.addView(child, index);
        updateTextColor(child);
    }

    @Override
    public void addView(View child, int width, int height) {
        super.addView(child, width, height);
        updateTextColor(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateTextColor(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateTextColor(child);
    }

    /**
     * 设置分割线颜色
     */
    private void setDividerColor(NumberPicker picker) {
        try {
            // The private fields are looked up by name on NumberPicker. If the platform class
            // lacks one, the exception is caught and the picker keeps whatever divider settings
            // were applied before that point.
            Field selectionDivier = NumberPicker.class.getDeclaredField("mSelectionDivider");
            selectionDivier.setAccessible(true);
            // A ColorDrawable fills its bounds, so the divider takes the gray colour at the height
            // set next.
            selectionDivier.set(picker,new ColorDrawable(getResources().getColor(R.color.gray )));
            Field mSelectionDividerHeight = NumberPicker.class.getDeclaredField("mSelectionDividerHeight");
            mSelectionDividerHeight.setAccessible(true);
            // The height is in pixels, not dp.
            mSelectionDividerHeight.set(picker,1);
        } catch (NoSuchFieldException e) {
            Log.d(TAG, "setDividerColor:NoSuchFieldException ");
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void updateTextColor(View view) {
        // Only EditText children are recoloured; any other added view passes through unchanged.
        if (view instanceof EditText){
            ((EditText) view).setTextColor(Color.BLACK);
        }
    }
}
