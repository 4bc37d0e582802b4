/*
 * Inflates item_address into itself and offers two setters: one picks the address icon from a type
 * code, and the other sets the address text.
 */
package com.nordaro.tcfeiren.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordaro.tcfeiren.R;

public class CustomDetailAddressConstraintLayout extends ConstraintLayout {
    /**
     * Codes accepted by setImageType, each mapped to its own drawable.
     */
    public static final int TYPE_BUY = 0;
    public static final int TYPE_SHOU = 1;
    public static final int TYPE_QU = 2;
    public static final int TYPE_PAI = 3;
    public static final int TYPE_HELP = 4;
    View contentView;

    ImageView addressType;
    TextView detailAddress;
    public CustomDetailAddressConstraintLayout(Context context) {
        super(context);
        init(context);
    }

    public CustomDetailAddressConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // With this as the root, the layout is attached to this view and inflate returns this
        // view, so contentView is the layout itself and the lookups search its new children.
        contentView = inflate(context, R.layout.item_address,this);
        addressType = contentView.findViewById(R.id.iv_address_type);
        detailAddress = contentView.findViewById(R.id.tv_address);

    }

    public void setImageType(int type) {
        // A type outside the five codes leaves the current icon unchanged.
        switch (type) {
            case TYPE_BUY:
                addressType.setImageResource(R.drawable.icon_addr_buy);
                break;
            case TYPE_SHOU:
                addressType.setImageResource(R.drawable.icon_addr_collect);
                break;
            case TYPE_QU:
                addressType.setImageResource(R.drawable.icon_addr_get);
                break;
            case TYPE_PAI:
                addressType.setImageResource(R.drawable.icon_pai);
                break;
            case TYPE_HELP:
                addressType.setImageResource(R.drawable.icon_addr_help);
                break;

        }
    }

    public void  setAddressText(String content){
        // Both constructors call init, so detailAddress is set before any caller can reach this.
        detailAddress.setText(content);
    }

}
