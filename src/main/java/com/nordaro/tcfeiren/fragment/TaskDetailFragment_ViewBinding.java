/*
 * Connects TaskDetailFragment's annotated fields and its click handler to the views of an inflated
 * layout, and undoes that on unbind. The constructor looks up each view by id in source and writes
 * it into the fragment. ButterKnife's Utils lookups throw IllegalStateException when a required id
 * is missing or its view has another type. unbind clears those fields again and detaches the click
 * listener; it works once per binding.
 */
package com.nordaro.tcfeiren.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcfeiren.R;

public class TaskDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private TaskDetailFragment target;

  /**
   * The mobile-number view carrying the click listener, kept so unbind can remove it.
   */
  private View view2131231513;

  @UiThread
  public TaskDetailFragment_ViewBinding(final TaskDetailFragment target, View source) {
    this.target = target;

    target.tvHelpType = Utils.findRequiredViewAsType(source, R.id.tv_help_type, "field 'tvHelpType'", TextView.class);
    target.tvAnd = Utils.findRequiredViewAsType(source, R.id.tv_and, "field 'tvAnd'", TextView.class);
    target.tvHelpGoods = Utils.findRequiredViewAsType(source, R.id.tv_help_goods, "field 'tvHelpGoods'", TextView.class);
    target.tvShishi = Utils.findRequiredViewAsType(source, R.id.tv_shishi, "field 'tvShishi'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivMy = Utils.findRequiredViewAsType(source, R.id.iv_my, "field 'ivMy'", ImageView.class);
    target.tvDiatanceOne = Utils.findRequiredViewAsType(source, R.id.tv_diatance_one, "field 'tvDiatanceOne'", TextView.class);
    target.ivTragetTwo = Utils.findRequiredViewAsType(source, R.id.iv_traget_two, "field 'ivTragetTwo'", ImageView.class);
    target.tvDiatanceTwo = Utils.findRequiredViewAsType(source, R.id.tv_diatance_two, "field 'tvDiatanceTwo'", TextView.class);
    target.ivTragetThree = Utils.findRequiredViewAsType(source, R.id.iv_traget_three, "field 'ivTragetThree'", ImageView.class);
    target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    target.ivAddress1 = Utils.findRequiredViewAsType(source, R.id.iv_address1, "field 'ivAddress1'", ImageView.class);
    target.tvAddressFrom = Utils.findRequiredViewAsType(source, R.id.tv_from_address, "field 'tvAddressFrom'", TextView.class);
    target.ivAddress2 = Utils.findRequiredViewAsType(source, R.id.iv_address2, "field 'ivAddress2'", ImageView.class);
    target.tvAddressTo = Utils.findRequiredViewAsType(source, R.id.tv_to_address, "field 'tvAddressTo'", TextView.class);
    target.tvBeizhuDesc = Utils.findRequiredViewAsType(source, R.id.tv_beizhu_desc, "field 'tvBeizhuDesc'", TextView.class);
    target.llBeizhu = Utils.findRequiredViewAsType(source, R.id.ll_beizhu, "field 'llBeizhu'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // One lookup serves both the tvToMobile field and the click binding, so the error message
    // names both.
    View view = Utils.findRequiredView(source, R.id.tv_to_mobile, "field 'tvToMobile' and method 'onViewClicked'");
    target.tvToMobile = Utils.castView(view, R.id.tv_to_mobile, "field 'tvToMobile'", TextView.class);
    view2131231513 = view;
    // DebouncingOnClickListener ignores a click arriving while an earlier one is still pending,
    // then forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAddressManager = Utils.findRequiredViewAsType(source, R.id.ll_address_manager, "field 'llAddressManager'", LinearLayout.class);
    target.noOrder = Utils.findRequiredViewAsType(source, R.id.vb_no_order, "field 'noOrder'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDetailFragment target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the fragment.
    this.target = null;

    // From here, code that runs in the fragment finds every bound view field null.
    target.tvHelpType = null;
    target.tvAnd = null;
    target.tvHelpGoods = null;
    target.tvShishi = null;
    target.tvMoney = null;
    target.ivMy = null;
    target.tvDiatanceOne = null;
    target.ivTragetTwo = null;
    target.tvDiatanceTwo = null;
    target.ivTragetThree = null;
    target.viewOne = null;
    target.ivAddress1 = null;
    target.tvAddressFrom = null;
    target.ivAddress2 = null;
    target.tvAddressTo = null;
    target.tvBeizhuDesc = null;
    target.llBeizhu = null;
    target.tvTime = null;
    target.tvToMobile = null;
    target.llAddressManager = null;
    target.noOrder = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous
    // listener.
    view2131231513.setOnClickListener(null);
    view2131231513 = null;
  }
}
