/*
 * Binding a DialogActivity finds its 23 annotated views in the source view by id and casts each to
 * its declared type. It throws with the quoted field description if any is missing. The three
 * images ivCancel1, ivQiangdan and ivCancel each get a debouncing listener that passes the tapped
 * view to the activity's onClick(View). unbind clears the fields and the three listeners, and it
 * refuses to run twice.
 */
package com.nordaro.tcfeiren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcfeiren.R;

/**
 * Binds the 23 annotated views of DialogActivity; taps go to onClick.
 */
public class DialogActivity_ViewBinding implements Unbinder {
  private DialogActivity target;

  /**
   * These three views are held apart from the activity's fields, so unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View ivCancel1View;

  private View ivQiangdanView;

  private View ivCancelView;

  @UiThread
  public DialogActivity_ViewBinding(DialogActivity target) {
    // Searches the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogActivity_ViewBinding(final DialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, and castView throws if
    // the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_cancel1, "field 'ivCancel1' and method 'onClick'");
    target.ivCancel1 = Utils.castView(view, R.id.iv_cancel1, "field 'ivCancel1'", ImageView.class);
    ivCancel1View = view;
    // Debounced, so taps in quick succession reach onClick once; p0 is the tapped view, here
    // ivCancel1.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one step by findRequiredViewAsType.
    target.llHelp = Utils.findRequiredViewAsType(source, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    target.tvHelpReceiver = Utils.findRequiredViewAsType(source, R.id.tv_help_receiver, "field 'tvHelpReceiver'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvQuAddress = Utils.findRequiredViewAsType(source, R.id.tv_qu_address, "field 'tvQuAddress'", TextView.class);
    target.llQu = Utils.findRequiredViewAsType(source, R.id.ll_qu, "field 'llQu'", LinearLayout.class);
    target.tvFaAddress = Utils.findRequiredViewAsType(source, R.id.tv_fa_address, "field 'tvFaAddress'", TextView.class);
    target.llFa = Utils.findRequiredViewAsType(source, R.id.ll_fa, "field 'llFa'", LinearLayout.class);
    target.llMai = Utils.findRequiredViewAsType(source, R.id.ll_mai, "field 'llMai'", LinearLayout.class);
    target.tvBuyAddress = Utils.findRequiredViewAsType(source, R.id.tv_buy_address, "field 'tvBuyAddress'", TextView.class);
    target.tvShouReceiver = Utils.findRequiredViewAsType(source, R.id.tv_shou_receiver, "field 'tvShouReceiver'", TextView.class);
    target.llShou = Utils.findRequiredViewAsType(source, R.id.ll_shou, "field 'llShou'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_qiangdan, "field 'ivQiangdan' and method 'onClick'");
    target.ivQiangdan = Utils.castView(view, R.id.iv_qiangdan, "field 'ivQiangdan'", ImageView.class);
    ivQiangdanView = view;
    // Uses the same handler as the cancel icon; onClick receives ivQiangdan itself as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
    target.tvPaiReceiver = Utils.findRequiredViewAsType(source, R.id.tv_pai_receiver, "field 'tvPaiReceiver'", TextView.class);
    target.llPai = Utils.findRequiredViewAsType(source, R.id.ll_pai, "field 'llPai'", LinearLayout.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // Here p0 is ivCancel, a different view from ivCancel1 above, though both reach the same
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The field tvShishi is bound to the id lb_shishi, so renaming either one must keep the pair
    // in step.
    target.tvShishi = Utils.findRequiredViewAsType(source, R.id.lb_shishi, "field 'tvShishi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity.
    this.target = null;

    // Every field set in the constructor is nulled, so the activity holds no views after unbind.
    target.ivCancel1 = null;
    target.llHelp = null;
    target.tvHelpReceiver = null;
    target.tvMoney = null;
    target.tvQuAddress = null;
    target.llQu = null;
    target.tvFaAddress = null;
    target.llFa = null;
    target.llMai = null;
    target.tvBuyAddress = null;
    target.tvShouReceiver = null;
    target.llShou = null;
    target.tvTotalPrice = null;
    target.tvType = null;
    target.tvDistance = null;
    target.ivQiangdan = null;
    target.tvBeizhu = null;
    target.tvPaiReceiver = null;
    target.llPai = null;
    target.llContainer = null;
    target.ivCancel = null;
    target.tvTime = null;
    target.tvShishi = null;

    // Listeners are removed through the kept views because the activity's fields were just set to
    // null.
    ivCancel1View.setOnClickListener(null);
    ivCancel1View = null;
    ivQiangdanView.setOnClickListener(null);
    ivQiangdanView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
