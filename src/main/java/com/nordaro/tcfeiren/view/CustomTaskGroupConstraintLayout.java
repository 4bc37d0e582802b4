/*
 * Shows one of three step layouts, chosen by order type, and relays clicks from its three step
 * items to a listener. ChangeType swaps in the layout and registers this view as the click target
 * of items cl_one to cl_three, and onViewClick forwards each click to onStepClick. doFlag updates
 * the items' clickability and look, and must run after ChangeType, since the three item fields are
 * null until then.
 */
package com.nordaro.tcfeiren.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.nordaro.tcfeiren.R;

public class CustomTaskGroupConstraintLayout extends ConstraintLayout
        implements CustomTaskItemConstraintLayout.OnBtClick {
    Context context;
    CustomTaskItemConstraintLayout one, two, three;

    public CustomTaskGroupConstraintLayout(Context context) {
        super(context);
        this.context = context;
    }

    public CustomTaskGroupConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ChangeType inflates with this context.
        this.context = context;
    }

    /**
     * Accepts 0 to 4, and types 1 to 3 share item_send_goods; any other type leaves currentView
     * null, so the lookups below would throw.
     */
    public void ChangeType(int type) {
        View currentView = null;
        switch (type) {
            case 0:
                this.removeAllViews();
                // Inflating with this as parent but without attaching builds layout params for
                // this ConstraintLayout; addView then attaches the result.
                currentView = LayoutInflater.from(context).inflate(R.layout.item_buy_goods, this, false);

                this.addView(currentView);
                break;
            case 1:
                this.removeAllViews();
                currentView = LayoutInflater.from(context).inflate(R.layout.item_send_goods, this, false);

                this.addView(currentView);
                break;
            case 2:
                this.removeAllViews();
                currentView = LayoutInflater.from(context).inflate(R.layout.item_send_goods, this, false);
                this.addView(currentView);
                break;
            case 3:
                this.removeAllViews();
                currentView = LayoutInflater.from(context).inflate(R.layout.item_send_goods, this, false);
                this.addView(currentView);
                break;
            case 4:
                this.removeAllViews();
                currentView = LayoutInflater.from(context).inflate(R.layout.item_pai_help, this, false);
                this.addView(currentView);
                break;
        }
        // Each chosen layout must hold all three ids as CustomTaskItemConstraintLayout views,
        // because the calls below use them without a null check.
        one = currentView.findViewById(R.id.cl_one);
        two = currentView.findViewById(R.id.cl_two);
        three = currentView.findViewById(R.id.cl_three);

        one.setonBtClick(this);
        two.setonBtClick(this);
        three.setonBtClick(this);
    }


    onStepClick onStepClick;

    public void setOnStepClick(onStepClick onStepClick) {
        this.onStepClick = onStepClick;
    }

    public interface onStepClick{
        void onStepBtClick(View view, int type);
    }
    @Override
    public void onViewClick(View view, int id) {
        if (onStepClick != null) {
            onStepClick.onStepBtClick(view,id);
        }
    }

    public void doFlag(int flag) {
        // Flag 1 makes item one unclickable with its left icon set, makes item two clickable and
        // fills item three's background. Flag 2 does the same for items one and two and makes item
        // three clickable. Other flags change nothing.
        switch (flag) {
            case 1:
                one.setIsClick(false);
                one.setLeftIcon(true);
                two.setIsClick(true);
                three.setBgFill(true);
                break;
            case 2:
                one.setIsClick(false);
                one.setLeftIcon(true);
                two.setIsClick(false);
                two.setLeftIcon(true);
                three.setIsClick(true);
                break;
        }
    }

}
