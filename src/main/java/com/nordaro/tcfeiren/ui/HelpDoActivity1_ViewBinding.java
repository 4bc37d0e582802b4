/*
 * Connects a HelpDoActivity1 instance to its layout. The constructor looks up each view the
 * activity declares by resource id and stores it in the matching activity field. It gives eight of
 * those views a debouncing click listener that forwards to the activity's onViewClicked, and keeps
 * each of those eight in a field of this binder. unbind reverses the constructor by nulling the
 * activity's view fields and the kept views. unbind may run only once per binding, because a
 * second call finds target null and throws.
 */
package com.nordaro.tcfeiren.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.view.ClearEditText;

public class HelpDoActivity1_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it, and unbind's null
   * check uses it to detect a repeated call.
   */
  private HelpDoActivity1 target;

  /**
   * Each of these view fields keeps a view that received a click listener in the constructor, so
   * unbind can remove that listener later. Views bound without a listener are not kept by the
   * binder.
   */
  private View view2131230978;

  private View view2131231026;

  private View view2131231489;

  private View view2131230979;

  private View view2131230852;

  private View view2131231343;

  private View view2131231462;

  private View view2131231478;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's whole view tree. The content view must already be set, or the required lookups
   * fail.
   */
  @UiThread
  public HelpDoActivity1_ViewBinding(HelpDoActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpDoActivity1_ViewBinding(final HelpDoActivity1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception carrying this description string when the id is absent.
    // A layout missing any of these ids therefore stops binding here instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mImageViewBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with the field description if the
    // type differs.
    target.mImageViewBack = Utils.castView(view, R.id.iv_back, "field 'mImageViewBack'", ImageView.class);
    view2131230978 = view;
    // All click handlers go to the single onViewClicked, which has to tell the views apart by the
    // View it receives. The debouncing listener ignores further clicks until the main thread runs
    // the re-enable it posts after a click, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in one call and are not kept by the
    // binder.
    target.tvUseNotice = Utils.findRequiredViewAsType(source, R.id.tv_use_notice, "field 'tvUseNotice'", TextView.class);
    target.sendToolbar = Utils.findRequiredViewAsType(source, R.id.send_toolbar, "field 'sendToolbar'", RelativeLayout.class);
    target.sendItems = Utils.findRequiredViewAsType(source, R.id.send_items, "field 'sendItems'", LinearLayout.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_send_contacts, "field 'ivSendContacts' and method 'onViewClicked'");
    target.ivSendContacts = Utils.castView(view, R.id.iv_send_contacts, "field 'ivSendContacts'", ImageView.class);
    view2131231026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSendNumber = Utils.findRequiredViewAsType(source, R.id.et_send_number, "field 'etSendNumber'", ClearEditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvCommonSend = Utils.findRequiredViewAsType(source, R.id.tv_common_send, "field 'tvCommonSend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_address, "field 'tvSendAddress' and method 'onViewClicked'");
    target.tvSendAddress = Utils.castView(view, R.id.tv_send_address, "field 'tvSendAddress'", TextView.class);
    view2131231489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSendInfo = Utils.findRequiredViewAsType(source, R.id.ll_send_info, "field 'llSendInfo'", LinearLayout.class);
    target.tvBringNumber = Utils.findRequiredViewAsType(source, R.id.tv_bring_number, "field 'tvBringNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bring_contacts, "field 'ivBringContacts' and method 'onViewClicked'");
    target.ivBringContacts = Utils.castView(view, R.id.iv_bring_contacts, "field 'ivBringContacts'", ImageView.class);
    view2131230979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etBringNumber is an edit field that also gets a click listener, so a tap on it reaches
    // onViewClicked as well.
    view = Utils.findRequiredView(source, R.id.et_bring_number, "field 'etBringNumber' and method 'onViewClicked'");
    target.etBringNumber = Utils.castView(view, R.id.et_bring_number, "field 'etBringNumber'", ClearEditText.class);
    view2131230852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBring = Utils.findRequiredViewAsType(source, R.id.tv_bring, "field 'tvBring'", TextView.class);
    target.tvCommonBringAddress = Utils.findRequiredViewAsType(source, R.id.tv_common_bring_address, "field 'tvCommonBringAddress'", TextView.class);
    target.llBringInfo = Utils.findRequiredViewAsType(source, R.id.ll_bring_info, "field 'llBringInfo'", LinearLayout.class);
    target.tvBeizhuTitle = Utils.findRequiredViewAsType(source, R.id.tv_beizhu_title, "field 'tvBeizhuTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bring_address, "field 'tvBringAddress' and method 'onViewClicked'");
    // tvBringAddress is cast to ClearEditText, so the view with this id in the layout must be that
    // class or a subclass.
    target.tvBringAddress = Utils.castView(view, R.id.tv_bring_address, "field 'tvBringAddress'", ClearEditText.class);
    view2131231343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSendTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_send_time_title, "field 'tvSendTimeTitle'", TextView.class);
    target.tvTimeDetail = Utils.findRequiredViewAsType(source, R.id.tv_time_detail, "field 'tvTimeDetail'", TextView.class);
    target.ivSelectTime = Utils.findRequiredViewAsType(source, R.id.iv_select_time, "field 'ivSelectTime'", ImageView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view2131231462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receiver_address, "field 'tvReceiverAddress' and method 'onViewClicked'");
    target.tvReceiverAddress = Utils.castView(view, R.id.tv_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    view2131231478 = view;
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
    HelpDoActivity1 target = this.target;
    // target is null only after an earlier unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views are released, so even if a later step throws, the binding
    // already counts as released.
    this.target = null;

    // Nulling the activity's fields lets the views be collected while the activity object lives
    // on. Any later use of these fields then fails with a NullPointerException.
    target.mImageViewBack = null;
    target.tvUseNotice = null;
    target.sendToolbar = null;
    target.sendItems = null;
    target.tvSend = null;
    target.ivSendContacts = null;
    target.etSendNumber = null;
    target.tvAddress = null;
    target.tvCommonSend = null;
    target.tvSendAddress = null;
    target.llSendInfo = null;
    target.tvBringNumber = null;
    target.ivBringContacts = null;
    target.etBringNumber = null;
    target.tvBring = null;
    target.tvCommonBringAddress = null;
    target.llBringInfo = null;
    target.tvBeizhuTitle = null;
    target.tvBringAddress = null;
    target.tvSendTimeTitle = null;
    target.tvTimeDetail = null;
    target.ivSelectTime = null;
    target.tvTotalMoney = null;
    target.tvPay = null;
    target.tvReceiverAddress = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity, so
    // a view held elsewhere cannot keep the activity reachable through it.
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
    view2131231026.setOnClickListener(null);
    view2131231026 = null;
    view2131231489.setOnClickListener(null);
    view2131231489 = null;
    view2131230979.setOnClickListener(null);
    view2131230979 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
    view2131231343.setOnClickListener(null);
    view2131231343 = null;
    view2131231462.setOnClickListener(null);
    view2131231462 = null;
    view2131231478.setOnClickListener(null);
    view2131231478 = null;
  }
}
