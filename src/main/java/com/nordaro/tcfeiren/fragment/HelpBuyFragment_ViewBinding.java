/*
 * Connects HelpBuyFragment's fields to the views of its inflated layout and routes taps to the
 * fragment. Seventeen views are found by a numeric id, cast to their field's type and given a
 * debouncing click listener; the other thirteen are looked up by R.id constant with no listener.
 * Each listened view is also kept in a field named after the same number. After clearing all the
 * fragment's fields, unbind uses those stored views to detach the listeners, and it may run only
 * once.
 */
package com.nordaro.tcfeiren.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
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
 * Binds the 30 annotated views of HelpBuyFragment; taps go to onViewClicked.
 */
public class HelpBuyFragment_ViewBinding implements Unbinder {
  private HelpBuyFragment target;

  /**
   * Holds the view found for tvFromAddress. Every number-named field here stores the view found
   * under that same number, so that unbind can detach its listener later.
   */
  private View view2131231349;

  private View view2131231478;

  private View view2131230852;

  private View view2131230979;

  private View view2131231024;

  private View view2131231201;

  private View view2131231340;

  private View view2131230851;

  private View view2131230853;

  private View view2131230855;

  private View view2131230857;

  private View view2131230777;

  private View view2131231462;

  private View view2131230978;

  private View view2131231344;

  private View view2131231526;

  private View view2131231357;

  /**
   * Lookups run one after another. Each findRequiredView throws IllegalStateException, with the
   * quoted description, if the number matches no view in source, and castView throws if the view
   * is not the declared class. The first mismatch stops binding, and the fields bound before it
   * stay set.
   */
  @UiThread
  public HelpBuyFragment_ViewBinding(final HelpBuyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131231349, "field 'tvFromAddress' and method 'onViewClicked'");
    target.tvFromAddress = Utils.castView(view, 2131231349, "field 'tvFromAddress'", TextView.class);
    view2131231349 = view;
    // Passing the tapped view lets onViewClicked branch on which of the many listened views was
    // touched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231478, "field 'tvToAddress' and method 'onViewClicked'");
    target.tvToAddress = Utils.castView(view, 2131231478, "field 'tvToAddress'", TextView.class);
    view2131231478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // etBringNumber is cast to the custom ClearEditText, so the layout must use that class at this
    // id or castView throws.
    view = Utils.findRequiredView(source, 2131230852, "field 'etBringNumber' and method 'onViewClicked'");
    target.etBringNumber = Utils.castView(view, 2131230852, "field 'etBringNumber'", ClearEditText.class);
    view2131230852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131230979, "field 'ivBringContacts' and method 'onViewClicked'");
    target.ivBringContacts = Utils.castView(view, 2131230979, "field 'ivBringContacts'", ImageView.class);
    view2131230979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlGoodsPrice is looked up without a listener, so it has no number-named field and unbind
    // only nulls it.
    target.rlGoodsPrice = Utils.findRequiredViewAsType(source, R.id.rl_goods_price, "field 'rlGoodsPrice'", RelativeLayout.class);
    // Both the time icon and the row around it get listeners, so a tap on either one reaches
    // onViewClicked.
    view = Utils.findRequiredView(source, 2131231024, "field 'ivSelectTime' and method 'onViewClicked'");
    target.ivSelectTime = Utils.castView(view, 2131231024, "field 'ivSelectTime'", ImageView.class);
    view2131231024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231201, "field 'rlSendTime' and method 'onViewClicked'");
    target.rlSendTime = Utils.castView(view, 2131231201, "field 'rlSendTime'", RelativeLayout.class);
    view2131231201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The note's title and its input both listen for taps, and the handler receives whichever of
    // them was tapped.
    view = Utils.findRequiredView(source, 2131231340, "field 'tvBeizhuTitle' and method 'onViewClicked'");
    target.tvBeizhuTitle = Utils.castView(view, 2131231340, "field 'tvBeizhuTitle'", TextView.class);
    view2131231340 = view;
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
    // Each of the two detail inputs gets its own listener; the handler can separate them only by
    // the view it receives.
    view = Utils.findRequiredView(source, 2131230853, "field 'etBuyDetailLouPai' and method 'onViewClicked'");
    target.etBuyDetailLouPai = Utils.castView(view, 2131230853, "field 'etBuyDetailLouPai'", EditText.class);
    view2131230853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131230855, "field 'etDetailLouPai' and method 'onViewClicked'");
    target.etDetailLouPai = Utils.castView(view, 2131230855, "field 'etDetailLouPai'", EditText.class);
    view2131230855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The goods-price input listens for taps, while the rlGoodsPrice row and the tvGoodsPrice text
    // are bound without listeners.
    view = Utils.findRequiredView(source, 2131230857, "field 'etGoodsPrice' and method 'onViewClicked'");
    target.etGoodsPrice = Utils.castView(view, 2131230857, "field 'etGoodsPrice'", EditText.class);
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTip and etTips have no listeners. etTips is found under et_goods_tips, whose id name
    // differs from the field name.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.etTips = Utils.findRequiredViewAsType(source, R.id.et_goods_tips, "field 'etTips'", EditText.class);
    // btDetailCost is the one view here cast to Button; its tap goes to the same onViewClicked as
    // every other listened view.
    view = Utils.findRequiredView(source, 2131230777, "field 'btDetailCost' and method 'onViewClicked'");
    target.btDetailCost = Utils.castView(view, 2131230777, "field 'btDetailCost'", Button.class);
    view2131230777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    // tvPay and ivBack share onViewClicked with all the field taps, so the only thing that
    // separates paying, going back and the input taps is the view passed to that handler.
    view = Utils.findRequiredView(source, 2131231462, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, 2131231462, "field 'tvPay'", TextView.class);
    view2131231462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // Toolbar title and tvBring are plain text fields with no listener, so no number-named field
    // exists for them.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvBring = Utils.findRequiredViewAsType(source, R.id.tv_bring, "field 'tvBring'", TextView.class);
    // tvBringNumber listens for taps, while the tvBring label bound just before it does not.
    view = Utils.findRequiredView(source, 2131231344, "field 'tvBringNumber' and method 'onViewClicked'");
    target.tvBringNumber = Utils.castView(view, 2131231344, "field 'tvBringNumber'", TextView.class);
    view2131231344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSendTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_send_time_title, "field 'tvSendTimeTitle'", TextView.class);
    target.tvTimeDetail = Utils.findRequiredViewAsType(source, R.id.tv_time_detail, "field 'tvTimeDetail'", TextView.class);
    // The goods-items list and its horizontal scroll container are bound as plain fields, and no
    // click listener is set on them here.
    target.rvGoodsItems = Utils.findRequiredViewAsType(source, R.id.rv_goods_items, "field 'rvGoodsItems'", RecyclerView.class);
    target.scrollviewItems = Utils.findRequiredViewAsType(source, R.id.scrollview_items, "field 'scrollviewItems'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, 2131231526, "field 'tvUseNotice' and method 'onViewClicked'");
    target.tvUseNotice = Utils.castView(view, 2131231526, "field 'tvUseNotice'", TextView.class);
    view2131231526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last listened view. After it, only two container lookups remain, and neither of them
    // gets a listener.
    view = Utils.findRequiredView(source, 2131231357, "field 'tvCommonBringAddress' and method 'onViewClicked'");
    target.tvCommonBringAddress = Utils.castView(view, 2131231357, "field 'tvCommonBringAddress'", TextView.class);
    view2131231357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView checks for RelativeLayout here despite the field's ll prefix, so the layout must
    // use a RelativeLayout at ll_buy_address.
    target.llBuyAddress = Utils.findRequiredViewAsType(source, R.id.ll_buy_address, "field 'llBuyAddress'", RelativeLayout.class);
    target.sendItems = Utils.findRequiredViewAsType(source, R.id.send_items, "field 'sendItems'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpBuyFragment target = this.target;
    // target is read and then nulled before any field is touched, so a second unbind throws
    // IllegalStateException at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 30 fields are nulled, including the 13 bound without listeners, so the fragment keeps no
    // reference to views of a destroyed layout.
    target.tvFromAddress = null;
    target.tvToAddress = null;
    target.etBringNumber = null;
    target.ivBringContacts = null;
    target.rlGoodsPrice = null;
    target.ivSelectTime = null;
    target.rlSendTime = null;
    target.tvBeizhuTitle = null;
    target.etBeizhuInfo = null;
    target.etBuyDetailLouPai = null;
    target.etDetailLouPai = null;
    target.etGoodsPrice = null;
    target.tvTip = null;
    target.etTips = null;
    target.btDetailCost = null;
    target.tvTotalMoney = null;
    target.tvGoodsPrice = null;
    target.tvPay = null;
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.tvBring = null;
    target.tvBringNumber = null;
    target.tvSendTimeTitle = null;
    target.tvTimeDetail = null;
    target.rvGoodsItems = null;
    target.scrollviewItems = null;
    target.tvUseNotice = null;
    target.tvCommonBringAddress = null;
    target.llBuyAddress = null;
    target.sendItems = null;

    // Each listener is an anonymous class holding the fragment. Clearing the listener and then the
    // stored view stops a view that outlives this binding from keeping the fragment reachable, and
    // leaves the binding holding no views either.
    view2131231349.setOnClickListener(null);
    view2131231349 = null;
    view2131231478.setOnClickListener(null);
    view2131231478 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
    view2131230979.setOnClickListener(null);
    view2131230979 = null;
    view2131231024.setOnClickListener(null);
    view2131231024 = null;
    view2131231201.setOnClickListener(null);
    view2131231201 = null;
    view2131231340.setOnClickListener(null);
    view2131231340 = null;
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
    view2131230855.setOnClickListener(null);
    view2131230855 = null;
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131231462.setOnClickListener(null);
    view2131231462 = null;
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
    view2131231344.setOnClickListener(null);
    view2131231344 = null;
    view2131231526.setOnClickListener(null);
    view2131231526 = null;
    view2131231357.setOnClickListener(null);
    view2131231357 = null;
  }
}
