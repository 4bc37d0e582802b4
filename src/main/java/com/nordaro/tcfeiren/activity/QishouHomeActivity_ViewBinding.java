/*
 * Wires QishouHomeActivity to its layout: each annotated field is looked up by id in the source
 * view and cast to its declared type, and 18 of those views also get a click listener that
 * forwards the tapped view to a handler on the activity. The binder keeps its own reference to
 * each clickable view so unbind can remove those listeners after nulling the activity's fields.
 * Construction and unbind are a one-time pair; a second unbind throws.
 */
package com.nordaro.tcfeiren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcfeiren.R;

/**
 * Binds the 30 annotated views of QishouHomeActivity; taps go to onViewClicked and onViewClicked1.
 */
public class QishouHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null afterwards marks the binding as
   * spent.
   */
  private QishouHomeActivity target;

  /**
   * The clickable views are held here, separately from the activity's fields, because unbind nulls
   * those fields before it detaches the listeners.
   */
  private View ivAccountView;

  private View ivGiftView;

  private View ivWorkModeView;

  private View ivQishouImgView;

  private View tvAtWorkView;

  private View tvStopWorkView;

  private View tvRefreshView;

  private View llTodayIncomeView;

  private View llTodayFinishView;

  private View llComingOrderView;

  private View llQiangOrderView;

  private View llAllOrderView;

  private View llInfoNotificationView;

  private View llPaonanShareView;

  private View llIntroductionView;

  private View llImgInfoView;

  private View rlYanzhengView;

  private View btYanzhengView;

  /**
   * Searches the whole window from the decor view, so the activity's content must already be set
   * or every required lookup fails.
   */
  @UiThread
  public QishouHomeActivity_ViewBinding(QishouHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it to call the handler on a
   * tap.
   */
  @UiThread
  public QishouHomeActivity_ViewBinding(final QishouHomeActivity target, View source) {
    this.target = target;

    // One local reused for every clickable view: each is found, cast, stored in its own field
    // here, then given its listener before the next lookup overwrites view.
    View view;
    // Plain fields with no click handler take the one-step lookup; the string only feeds the
    // exception message when the id is missing or the type is wrong.
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_lname = Utils.findRequiredViewAsType(source, R.id.tv_lname, "field 'tv_lname'", TextView.class);
    // Clickable views are found first without a type so the same View can be cast for the field
    // and kept for unbind; the description names both field and method for the error text.
    view = Utils.findRequiredView(source, R.id.iv_account, "field 'ivAccount' and method 'onViewClicked1'");
    // castView fails here, not at first use, if the layout puts another widget class under this
    // id.
    target.ivAccount = Utils.castView(view, R.id.iv_account, "field 'ivAccount'", ImageView.class);
    ivAccountView = view;
    // The debouncing listener drops a second tap that arrives before the main thread runs its
    // posted re-enable, and that flag is shared by all such listeners, so a quick double tap, even
    // on two different views, fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so the one handler method receives which of its 14 views fired.
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onViewClicked1'");
    target.ivGift = Utils.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    ivGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    // The toolbar row is bound for layout access only; it has no click handler.
    target.rlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlToolbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_work_mode, "field 'ivWorkMode' and method 'onViewClicked1'");
    target.ivWorkMode = Utils.castView(view, R.id.iv_work_mode, "field 'ivWorkMode'", ImageView.class);
    ivWorkModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qishou_img, "field 'ivQishouImg' and method 'onViewClicked1'");
    target.ivQishouImg = Utils.castView(view, R.id.iv_qishou_img, "field 'ivQishouImg'", ImageView.class);
    ivQishouImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    // This id must resolve to an ImageView in the layout, as tv_stop_work below must too; castView
    // rejects any other class.
    view = Utils.findRequiredView(source, R.id.tv_at_work, "field 'tvAtWork' and method 'onViewClicked1'");
    target.tvAtWork = Utils.castView(view, R.id.tv_at_work, "field 'tvAtWork'", ImageView.class);
    tvAtWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop_work, "field 'tvStopWork' and method 'onViewClicked1'");
    target.tvStopWork = Utils.castView(view, R.id.tv_stop_work, "field 'tvStopWork'", ImageView.class);
    tvStopWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    // Location text is display-only; no listener is set on it.
    target.tvMyLocation = Utils.findRequiredViewAsType(source, R.id.tv_my_location, "field 'tvMyLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked1'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    // The two figures are bound without listeners; the clickable rows are the separate
    // ll_today_income and ll_today_finish views below.
    target.tvTodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'tvTodayMoney'", TextView.class);
    target.tvTodayFinish = Utils.findRequiredViewAsType(source, R.id.tv_today_finish, "field 'tvTodayFinish'", TextView.class);
    // Whole LinearLayout rows are cast and made clickable here rather than the text views bound
    // above.
    view = Utils.findRequiredView(source, R.id.ll_today_income, "field 'llTodayIncome' and method 'onViewClicked1'");
    target.llTodayIncome = Utils.castView(view, R.id.ll_today_income, "field 'llTodayIncome'", LinearLayout.class);
    llTodayIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_today_finish, "field 'llTodayFinish' and method 'onViewClicked1'");
    target.llTodayFinish = Utils.castView(view, R.id.ll_today_finish, "field 'llTodayFinish'", LinearLayout.class);
    llTodayFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    // ll_coming_order, ll_qiang_order, ll_all_order and ll_paonan_share are the only views routed
    // to onViewClicked; the other 14 listeners call onViewClicked1.
    view = Utils.findRequiredView(source, R.id.ll_coming_order, "field 'llComingOrder' and method 'onViewClicked'");
    target.llComingOrder = Utils.castView(view, R.id.ll_coming_order, "field 'llComingOrder'", LinearLayout.class);
    llComingOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qiang_order, "field 'llQiangOrder' and method 'onViewClicked'");
    target.llQiangOrder = Utils.castView(view, R.id.ll_qiang_order, "field 'llQiangOrder'", LinearLayout.class);
    llQiangOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_order, "field 'llAllOrder' and method 'onViewClicked'");
    target.llAllOrder = Utils.castView(view, R.id.ll_all_order, "field 'llAllOrder'", LinearLayout.class);
    llAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Routing switches back to onViewClicked1 from here on.
    view = Utils.findRequiredView(source, R.id.ll_info_notification, "field 'llInfoNotification' and method 'onViewClicked1'");
    target.llInfoNotification = Utils.castView(view, R.id.ll_info_notification, "field 'llInfoNotification'", LinearLayout.class);
    llInfoNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_paonan_share, "field 'llPaonanShare' and method 'onViewClicked'");
    target.llPaonanShare = Utils.castView(view, R.id.ll_paonan_share, "field 'llPaonanShare'", LinearLayout.class);
    llPaonanShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four image and text views are bound without listeners.
    target.ivIntroductionPaonanErweima = Utils.findRequiredViewAsType(source, R.id.iv_introduction_paonan_erweima, "field 'ivIntroductionPaonanErweima'", ImageView.class);
    target.tvIntroductionPaonanMoney = Utils.findRequiredViewAsType(source, R.id.tv_introduction_paonan_money, "field 'tvIntroductionPaonanMoney'", TextView.class);
    target.ivIntroductionUserErweima = Utils.findRequiredViewAsType(source, R.id.iv_introduction_user_erweima, "field 'ivIntroductionUserErweima'", ImageView.class);
    target.tvIntroductionUserMoney = Utils.findRequiredViewAsType(source, R.id.tv_introduction_user_money, "field 'tvIntroductionUserMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_introduction, "field 'llIntroduction' and method 'onViewClicked1'");
    target.llIntroduction = Utils.castView(view, R.id.ll_introduction, "field 'llIntroduction'", LinearLayout.class);
    llIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    // The field name differs from the id: iv_qiang_order is filled from R.id.iv_qiang, and the
    // error text names the field.
    target.iv_qiang_order = Utils.findRequiredViewAsType(source, R.id.iv_qiang, "field 'iv_qiang_order'", ImageView.class);
    // The description string keeps the field's snake_case name, as the activity declares it.
    view = Utils.findRequiredView(source, R.id.ll_img_info, "field 'll_img_info' and method 'onViewClicked1'");
    target.ll_img_info = Utils.castView(view, R.id.ll_img_info, "field 'll_img_info'", LinearLayout.class);
    llImgInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    // The refresh layout is looked up by R.id.swipe; it gets no click listener here.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // rl_yanzheng and bt_yanzheng both route to onViewClicked1, so the handler receives either the
    // layout or the button.
    view = Utils.findRequiredView(source, R.id.rl_yanzheng, "field 'rlYanzheng' and method 'onViewClicked1'");
    target.rlYanzheng = Utils.castView(view, R.id.rl_yanzheng, "field 'rlYanzheng'", RelativeLayout.class);
    rlYanzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
    // The last lookup: a missing id anywhere above throws before this point and leaves later
    // fields unset, since lookups run strictly in this order.
    view = Utils.findRequiredView(source, R.id.bt_yanzheng, "field 'btYanzheng' and method 'onViewClicked1'");
    target.btYanzheng = Utils.castView(view, R.id.bt_yanzheng, "field 'btYanzheng'", Button.class);
    btYanzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked1(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QishouHomeActivity target = this.target;
    // Guards against double unbind: this.target is nulled on the first call, so the second sees
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 30 activity fields are nulled so the activity stops holding views after unbind.
    target.tv_level = null;
    target.tv_lname = null;
    target.ivAccount = null;
    target.ivGift = null;
    target.rlToolbar = null;
    target.ivWorkMode = null;
    target.ivQishouImg = null;
    target.tvAtWork = null;
    target.tvStopWork = null;
    target.tvMyLocation = null;
    target.tvRefresh = null;
    target.tvTodayMoney = null;
    target.tvTodayFinish = null;
    target.llTodayIncome = null;
    target.llTodayFinish = null;
    target.llComingOrder = null;
    target.llQiangOrder = null;
    target.llAllOrder = null;
    target.llInfoNotification = null;
    target.llPaonanShare = null;
    target.ivIntroductionPaonanErweima = null;
    target.tvIntroductionPaonanMoney = null;
    target.ivIntroductionUserErweima = null;
    target.tvIntroductionUserMoney = null;
    target.llIntroduction = null;
    target.iv_qiang_order = null;
    target.ll_img_info = null;
    target.swipeRefreshLayout = null;
    target.rlYanzheng = null;
    target.btYanzheng = null;

    // Each listener captures the activity, so removing it from the still-alive view cuts that
    // reference; then the binder drops its own view.
    ivAccountView.setOnClickListener(null);
    ivAccountView = null;
    ivGiftView.setOnClickListener(null);
    ivGiftView = null;
    ivWorkModeView.setOnClickListener(null);
    ivWorkModeView = null;
    ivQishouImgView.setOnClickListener(null);
    ivQishouImgView = null;
    tvAtWorkView.setOnClickListener(null);
    tvAtWorkView = null;
    tvStopWorkView.setOnClickListener(null);
    tvStopWorkView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    llTodayIncomeView.setOnClickListener(null);
    llTodayIncomeView = null;
    llTodayFinishView.setOnClickListener(null);
    llTodayFinishView = null;
    llComingOrderView.setOnClickListener(null);
    llComingOrderView = null;
    llQiangOrderView.setOnClickListener(null);
    llQiangOrderView = null;
    llAllOrderView.setOnClickListener(null);
    llAllOrderView = null;
    llInfoNotificationView.setOnClickListener(null);
    llInfoNotificationView = null;
    llPaonanShareView.setOnClickListener(null);
    llPaonanShareView = null;
    llIntroductionView.setOnClickListener(null);
    llIntroductionView = null;
    llImgInfoView.setOnClickListener(null);
    llImgInfoView = null;
    rlYanzhengView.setOnClickListener(null);
    rlYanzhengView = null;
    btYanzhengView.setOnClickListener(null);
    btYanzhengView = null;
  }
}
