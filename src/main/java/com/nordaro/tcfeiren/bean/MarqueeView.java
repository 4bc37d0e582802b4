/*
 * Lists recent orders in a ViewFlipper and shows them one line at a time. startWithList builds a
 * single-line TextView for each order and starts flipping when there is more than one line.
 * setImage has to be called before startWithList, because the icon is only added while the lines
 * are built.
 */
package com.nordaro.tcfeiren.bean;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.nordaro.tcfeiren.R;

import java.util.List;

/**
 * The recent orders ticker: one line per order, turning to the next every three seconds.
 */
public class MarqueeView extends ViewFlipper {
    private boolean showImage;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each line stays for 3000 ms before the next one is shown.
        setFlipInterval(3000);
    }

    /** Whether each line starts with the ticker icon. */
    public void setImage(boolean showImage) {
        this.showImage = showImage;
    }

    public void startWithList(List<RecentOrderBean> list) {
        // Stopping and clearing first makes a second call replace the old lines instead of adding
        // to them.
        stopFlipping();
        removeAllViews();
        for (RecentOrderBean order : list) {
            TextView textView = new TextView(getContext());
            // A single line ending in an ellipsis keeps a long address time or service name from
            // changing the row height.
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.DKGRAY);
            textView.setText(order.getMobile() + " 下单了" + order.getTypeName() + " " + order.getAddtime());
            if (showImage) {
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_marquee, 0, 0, 0);
                textView.setCompoundDrawablePadding(8);
            }
            addView(textView);
        }
        // A single line stays still, and an empty list leaves the view blank and not flipping.
        if (list.size() > 1) {
            startFlipping();
        }
    }
}
