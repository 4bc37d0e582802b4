/*
 * Shows a progress strip inflated from item_process and updates it step by step. changeType
 * re-inflates the layout and caches its icons, dividers and label, and process then sets the label
 * from an order type and marks step one done. Callers must run changeType before process, as the
 * attribute constructor does, or the cached views are null.
 */
package com.nordaro.tcfeiren.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordaro.tcfeiren.R;

public class CustomProcessConstraintLayout extends ConstraintLayout {
    ImageView iv_one,iv_two,iv_finish;
    View divider_one,divider_two;
    View currentView;
    TextView tv_one;
    /**
     * Kept because inflate and ContextCompat both need a Context after construction.
     */
    Context context;

    public CustomProcessConstraintLayout(Context context) {
        super(context);
        this.context = context;
    }

    public CustomProcessConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // context must be set before changeType, because inflate uses it. The one-argument
        // constructor sets it but inflates nothing.
        this.changeType(0);
    }

    /**
     * Types 0 to 2 replace the attached copy of item_process with a new one. Other values reuse the
     * previous currentView.
     */
    public void changeType(int type) {
        switch (type) {
            case 0:
            case 1:
            case 2:
                removeAllViews();
                currentView = inflate(context, R.layout.item_process,this);
                break;
        }
        iv_one = currentView.findViewById(R.id.iv_one);
        iv_two = currentView.findViewById(R.id.iv_two);
        divider_one = currentView.findViewById(R.id.view_one);
        divider_two = currentView.findViewById(R.id.view_two);
        tv_one = currentView.findViewById(R.id.tv_one);
    }
    public void process(int process,int type){
        // Type 1, and types 2 or 3, pick different label texts; any other type keeps the label
        // from the layout.
        if (type == 1) {
            tv_one.setText("购买");
        }else if(type == 2|| type ==3){
            tv_one.setText("取货");
        }
        // Only step 1 is handled: the first divider turns the primary colour, the first icon shows
        // finished and the second shows coming. Any other value changes nothing.
        switch (process) {
            case 1:
                divider_one.setBackgroundColor(ContextCompat.getColor(context, R.color.primaryColor));
                iv_two.setImageResource(R.drawable.icon_coming);
                iv_one.setImageResource(R.drawable.icon_finish);
                break;
        }
    }
}
