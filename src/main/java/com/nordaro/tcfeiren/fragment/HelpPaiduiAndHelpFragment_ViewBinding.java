/*
 * Wires HelpPaiduiAndHelpFragment's view fields to the views in its layout and routes taps on 16
 * of them to the fragment's single onViewClicked handler. The constructor looks each view up in
 * the given root, checks its class and assigns the field. Clickable views are also kept in this
 * class so unbind can detach their listeners. unbind may run only once: it clears every field on
 * the fragment, removes the listeners and then refuses further calls.
 */
package com.nordaro.tcfeiren.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.view.ClearEditText;

/**
 * Binds the 27 annotated views of HelpPaiduiAndHelpFragment; taps go to onViewClicked.
 */
public class HelpPaiduiAndHelpFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null value to detect a second call.
   */
  private HelpPaiduiAndHelpFragment target;

  /**
   * Each view-number field below holds the clickable view looked up with the matching id. It is
   * kept only so unbind can set that view's listener back to null.
   */
  private View view2131231518;

  private View view2131230978;

  private View view2131230865;

  private View view2131231476;

  private View view2131230856;

  private View view2131231211;

  private View view2131230870;

  private View view2131230851;

  private View view2131231520;

  private View view2131231526;

  private View view2131231462;

  private View view2131230777;

  private View view2131231194;

  private View view2131231195;

  private View view2131231018;

  private View view2131231358;

  @UiThread
  public HelpPaiduiAndHelpFragment_ViewBinding(final HelpPaiduiAndHelpFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views take two steps: findRequiredView fails on a missing id, then castView fails
    // if the view's class is not the field's type. Both messages name the field.
    view = Utils.findRequiredView(source, 2131231518, "field 'tvToolbarTitle' and method 'onViewClicked'");
    target.tvToolbarTitle = Utils.castView(view, 2131231518, "field 'tvToolbarTitle'", TextView.class);
    // Kept for unbind; the local view variable is reused for the next lookup.
    view2131231518 = view;
    // Debouncing drops extra taps that arrive before the main thread re-enables clicks, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this handler, which has to tell them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131230978, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, 2131230978, "field 'ivBack'", ImageView.class);
    view2131230978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a handler are found and cast in one call and are not stored here, since there
    // is no listener to remove.
    target.rvGoodsItems = Utils.findRequiredViewAsType(source, R.id.rv_goods_items, "field 'rvGoodsItems'", RecyclerView.class);
    target.tvQueueNumber = Utils.findRequiredViewAsType(source, R.id.tv_queue_number, "field 'tvQueueNumber'", TextView.class);
    view = Utils.findRequiredView(source, 2131230865, "field 'etQueueNumber' and method 'onViewClicked'");
    // castView insists on ClearEditText, so a plain EditText at this id makes binding fail.
    target.etQueueNumber = Utils.castView(view, 2131230865, "field 'etQueueNumber'", ClearEditText.class);
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231476, "field 'tvQueueAddress' and method 'onViewClicked'");
    target.tvQueueAddress = Utils.castView(view, 2131231476, "field 'tvQueueAddress'", TextView.class);
    view2131231476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131230856, "field 'etDetailLouPaiSend' and method 'onViewClicked'");
    target.etDetailLouPaiSend = Utils.castView(view, 2131230856, "field 'etDetailLouPaiSend'", EditText.class);
    view2131230856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPaiduiTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_paidui_time_title, "field 'tvPaiduiTimeTitle'", TextView.class);
    target.tvPaiduiTime = Utils.findRequiredViewAsType(source, R.id.tv_paidui_time, "field 'tvPaiduiTime'", TextView.class);
    target.tvPaiduiLongTitle = Utils.findRequiredViewAsType(source, R.id.tv_paidui_long_title, "field 'tvPaiduiLongTitle'", TextView.class);
    target.tvPaiduiLong = Utils.findRequiredViewAsType(source, R.id.tv_paidui_long, "field 'tvPaiduiLong'", TextView.class);
    view = Utils.findRequiredView(source, 2131231211, "field 'rlServie' and method 'onViewClicked'");
    // Cast to LinearLayout; a layout that uses another class at this id makes the constructor
    // throw.
    target.rlServie = Utils.castView(view, 2131231211, "field 'rlServie'", LinearLayout.class);
    view2131231211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    view = Utils.findRequiredView(source, 2131230870, "field 'etServiceMoney' and method 'onViewClicked'");
    target.etServiceMoney = Utils.castView(view, 2131230870, "field 'etServiceMoney'", EditText.class);
    view2131230870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131230851, "field 'etBeizhuInfo' and method 'onViewClicked'");
    target.etBeizhuInfo = Utils.castView(view, 2131230851, "field 'etBeizhuInfo'", EditText.class);
    view2131230851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBeizhuTitle = Utils.findRequiredViewAsType(source, R.id.tv_beizhu_title, "field 'tvBeizhuTitle'", TextView.class);
    view = Utils.findRequiredView(source, 2131231520, "field 'tvTotalMoney' and method 'onViewClicked'");
    target.tvTotalMoney = Utils.castView(view, 2131231520, "field 'tvTotalMoney'", TextView.class);
    view2131231520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231526, "field 'tvUseNotice' and method 'onViewClicked'");
    target.tvUseNotice = Utils.castView(view, 2131231526, "field 'tvUseNotice'", TextView.class);
    view2131231526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231462, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, 2131231462, "field 'tvPay'", TextView.class);
    view2131231462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131230777, "field 'btDetailCost' and method 'onViewClicked'");
    target.btDetailCost = Utils.castView(view, 2131230777, "field 'btDetailCost'", Button.class);
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231194, "field 'rlPaiduiLong' and method 'onViewClicked'");
    // Whole rows are clickable containers, so a tap anywhere inside reaches onViewClicked unless a
    // clickable child takes it first.
    target.rlPaiduiLong = Utils.castView(view, 2131231194, "field 'rlPaiduiLong'", RelativeLayout.class);
    view2131231194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231195, "field 'rlPaiduiTime' and method 'onViewClicked'");
    target.rlPaiduiTime = Utils.castView(view, 2131231195, "field 'rlPaiduiTime'", RelativeLayout.class);
    view2131231195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPaiduiTime = Utils.findRequiredViewAsType(source, R.id.iv_paidui_time, "field 'ivPaiduiTime'", ImageView.class);
    target.ivPaiduiLong = Utils.findRequiredViewAsType(source, R.id.iv_paidui_long, "field 'ivPaiduiLong'", ImageView.class);
    view = Utils.findRequiredView(source, 2131231018, "field 'ivQueueContacts' and method 'onViewClicked'");
    target.ivQueueContacts = Utils.castView(view, 2131231018, "field 'ivQueueContacts'", ImageView.class);
    view2131231018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231358, "field 'tvCommonQueueAddress' and method 'onViewClicked'");
    target.tvCommonQueueAddress = Utils.castView(view, 2131231358, "field 'tvCommonQueueAddress'", TextView.class);
    view2131231358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the 27 fields; it has no handler.
    target.tvQueue = Utils.findRequiredViewAsType(source, R.id.tv_queue, "field 'tvQueue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpPaiduiAndHelpFragment target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer holds the fragment.
    this.target = null;

    // All 27 view fields are cleared, including those without listeners.
    target.tvToolbarTitle = null;
    target.ivBack = null;
    target.rvGoodsItems = null;
    target.tvQueueNumber = null;
    target.etQueueNumber = null;
    target.tvQueueAddress = null;
    target.etDetailLouPaiSend = null;
    target.tvPaiduiTimeTitle = null;
    target.tvPaiduiTime = null;
    target.tvPaiduiLongTitle = null;
    target.tvPaiduiLong = null;
    target.rlServie = null;
    target.tvService = null;
    target.etServiceMoney = null;
    target.etBeizhuInfo = null;
    target.tvBeizhuTitle = null;
    target.tvTotalMoney = null;
    target.tvUseNotice = null;
    target.tvPay = null;
    target.btDetailCost = null;
    target.rlPaiduiLong = null;
    target.rlPaiduiTime = null;
    target.ivPaiduiTime = null;
    target.ivPaiduiLong = null;
    target.ivQueueContacts = null;
    target.tvCommonQueueAddress = null;
    target.tvQueue = null;

    // Only the 16 stored views had listeners, so only these are detached, removing the last link
    // from the views back to the fragment.
    view2131231518.setOnClickListener(null);
    view2131231518 = null;
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
    view2131231476.setOnClickListener(null);
    view2131231476 = null;
    view2131230856.setOnClickListener(null);
    view2131230856 = null;
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131230870.setOnClickListener(null);
    view2131230870 = null;
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131231520.setOnClickListener(null);
    view2131231520 = null;
    view2131231526.setOnClickListener(null);
    view2131231526 = null;
    view2131231462.setOnClickListener(null);
    view2131231462 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131231194.setOnClickListener(null);
    view2131231194 = null;
    view2131231195.setOnClickListener(null);
    view2131231195 = null;
    view2131231018.setOnClickListener(null);
    view2131231018 = null;
    view2131231358.setOnClickListener(null);
    view2131231358 = null;
  }
}
