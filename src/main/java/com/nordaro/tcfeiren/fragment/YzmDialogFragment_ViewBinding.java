/*
 * ButterKnife view binder for YzmDialogFragment. The constructor looks up each of the five
 * annotated fields by id in the inflated view. findRequiredViewAsType fails at bind time if an id
 * is missing or has the wrong view type. unbind nulls those same fields and drops the target, so
 * the fragment no longer holds views after teardown.
 */
package com.nordaro.tcfeiren.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tuo.customview.VerificationCodeView;
import com.nordaro.tcfeiren.R;

public class YzmDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is the marker that bindings were already
   * cleared.
   */
  private YzmDialogFragment target;

  @UiThread
  public YzmDialogFragment_ViewBinding(YzmDialogFragment target, View source) {
    this.target = target;

    target.tvGoodsTotal = Utils.findRequiredViewAsType(source, R.id.tv_goods_total, "field 'tvGoodsTotal'", TextView.class);
    target.tvGoodsTips = Utils.findRequiredViewAsType(source, R.id.tv_goods_tips, "field 'tvGoodsTips'", TextView.class);
    target.tvYzmTips = Utils.findRequiredViewAsType(source, R.id.tv_yzm_tips, "field 'tvYzmTips'", TextView.class);
    target.llVerificaion = Utils.findRequiredViewAsType(source, R.id.ll_verificaion, "field 'llVerificaion'", VerificationCodeView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YzmDialogFragment target = this.target;
    // A second unbind call throws rather than silently doing nothing, because target was nulled on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsTotal = null;
    target.tvGoodsTips = null;
    target.tvYzmTips = null;
    target.llVerificaion = null;
    target.tvTips = null;
  }
}
