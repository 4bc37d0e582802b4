/*
 * Shows a dialog with an optional paid amount and a code input, and sends the finished
 * four-character code back to its target fragment. getInstance stores the amount in the arguments
 * under "money". onCreateView binds the views, reads the amount back, hides the total line when it
 * is empty, and registers the input listener. On completion the listener puts the code in an
 * Intent and calls the target's onActivityResult directly, then dismisses, so a target fragment
 * must have been set before the user finishes typing.
 */
package com.nordaro.tcfeiren.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tuo.customview.VerificationCodeView;
import com.nordaro.tcfeiren.R;

public class YzmDialogFragment extends DialogFragment{

    @BindView(R.id.tv_goods_total)
    TextView tvGoodsTotal;
    @BindView(R.id.tv_goods_tips)
    TextView tvGoodsTips;
    @BindView(R.id.tv_yzm_tips)
    TextView tvYzmTips;
    @BindView(R.id.ll_verificaion)
    VerificationCodeView llVerificaion;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Filled from the arguments in onCreateView; a null or empty value hides the total line
     * instead of showing it.
     */
    String totalMoney;
    private static final String TAG = "YzmDialogFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Create the dialog through this factory: onCreateView reads getArguments() without a null
     * check, and a fragment built without setArguments has none. Example: getInstance("12.5")
     * makes the total line read the fixed prefix, then 12.5, then 元.
     */
    public static YzmDialogFragment getInstance(String money){
        Log.d(TAG,"getInstance: money= "+money);
        YzmDialogFragment yzmDialogFragment = new YzmDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("money",money);
        yzmDialogFragment.setArguments(bundle);
        return yzmDialogFragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dialog_yanzhengma, container, false);
        // Binding must come before any field access below, since the annotated view fields stay
        // null until ButterKnife fills them.
        ButterKnife.bind(this, view);
        totalMoney = getArguments().getString("money");

        Log.d(TAG,"onCreateView: totalMoney= "+totalMoney);
        // TextUtils.isEmpty is true for both null and "", so a missing amount and an empty one are
        // handled the same way.
        if(TextUtils.isEmpty(totalMoney)){
            tvGoodsTotal.setVisibility(View.GONE);
        }else{
            tvGoodsTotal.setText("商品费已支付"+totalMoney+"元");
        }

        llVerificaion.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {

                Log.d(TAG,"inputComplete: ");
                Log.d(TAG,"inputComplete: finish content= "+ llVerificaion.getInputContent());
                // A complete code has four digits; hand it back to the target fragment
                if(llVerificaion.getInputContent().length() == 4){
                    Intent intent = new Intent();
                    intent.putExtra("yzm", llVerificaion.getInputContent());
                    // The target receives request code 3 and result code 1, with the code under
                    // the extra key "yzm"; its onActivityResult must match these values.
                    getTargetFragment().onActivityResult(3,1,intent);
                    getDialog().dismiss();
                }
            }

            // Deleting characters triggers nothing; only a completed input is acted on.
            @Override
            public void deleteContent() {

            }
        });

        return view;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
