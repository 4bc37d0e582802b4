/*
 * Binds the order dialog's views to the fragment's fields by looking each id up in the given root
 * view, and fails at once if any required id is missing or has the wrong type. The image view and
 * both cancel views get debouncing click listeners that all call the fragment's onViewClicked,
 * which must tell them apart by view id. The constructor must run before the fragment reads these
 * fields. unbind undoes the work once: it clears the fields, detaches the listeners, and throws if
 * called again.
 */
package com.nordaro.tcfeiren.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcfeiren.R;

public class QdDialogFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here means the bindings were already cleared, which is how a second
   * unbind is detected.
   */
  private QdDialogFragment target;

  /**
   * The three clickable views are kept only so unbind can detach their listeners. iv_cancel and
   * iv_cancel1 have no field on the fragment, so these references are the only handle on them.
   */
  private View ivQiangdanView;

  private View ivCancelView;

  private View ivCancel1View;

  @UiThread
  public QdDialogFragment_ViewBinding(final QdDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // tvShishi is bound from lb_shishi, not a tv_ id, so that is the id the layout must contain.
    target.tvShishi = Utils.findRequiredViewAsType(source, R.id.lb_shishi, "field 'tvShishi'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvBuyAddress = Utils.findRequiredViewAsType(source, R.id.tv_buy_address, "field 'tvBuyAddress'", TextView.class);
    target.tvFaAddress = Utils.findRequiredViewAsType(source, R.id.tv_fa_address, "field 'tvFaAddress'", TextView.class);
    target.tvQuAddress = Utils.findRequiredViewAsType(source, R.id.tv_qu_address, "field 'tvQuAddress'", TextView.class);
    target.tvShouReceiver = Utils.findRequiredViewAsType(source, R.id.tv_shou_receiver, "field 'tvShouReceiver'", TextView.class);
    target.tvPaiReceiver = Utils.findRequiredViewAsType(source, R.id.tv_pai_receiver, "field 'tvPaiReceiver'", TextView.class);
    target.tvHelpReceiver = Utils.findRequiredViewAsType(source, R.id.tv_help_receiver, "field 'tvHelpReceiver'", TextView.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
    // The view is found once and used twice: cast for the ivQiangdan field, and given the click
    // listener below. The description names both uses so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.iv_qiangdan, "field 'ivQiangdan' and method 'onViewClicked'");
    target.ivQiangdan = Utils.castView(view, R.id.iv_qiangdan, "field 'ivQiangdan'", ImageView.class);
    ivQiangdanView = view;
    // ButterKnife's debouncing listener drops clicks that follow too closely, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel1, "method 'onViewClicked'");
    ivCancel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QdDialogFragment target = this.target;
    // A second unbind gets here with target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvShishi = null;
    target.tvDistance = null;
    target.tvBuyAddress = null;
    target.tvFaAddress = null;
    target.tvQuAddress = null;
    target.tvShouReceiver = null;
    target.tvPaiReceiver = null;
    target.tvHelpReceiver = null;
    target.tvBeizhu = null;
    target.ivQiangdan = null;

    // Removing the listeners matters because each anonymous listener captures the fragment; left
    // in place, the views would keep the fragment reachable.
    ivQiangdanView.setOnClickListener(null);
    ivQiangdanView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    ivCancel1View.setOnClickListener(null);
    ivCancel1View = null;
  }
}
