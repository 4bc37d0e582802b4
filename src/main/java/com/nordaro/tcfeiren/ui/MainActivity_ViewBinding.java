/*
 * Binds MainActivity's views by resource id and connects twelve clickable views to three handlers
 * on the activity: onViewClicked, onHelpClicked and onHelpClicked1. The constructor writes each
 * view straight into the activity's fields. It also keeps every clickable view in a field of its
 * own, because unbind clears the activity's fields before it removes the listeners. The binding
 * must be built after the activity's content view is set. unbind may run only once: it nulls the
 * activity's fields, then detaches each listener through the kept views.
 */
package com.nordaro.tcfeiren.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcfeiren.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It becomes null in unbind, which is how a second
   * unbind is detected.
   */
  private MainActivity target;

  /**
   * This and each View field below hold a view that received a click listener. unbind reaches the
   * view here to remove the listener after the activity's matching field has already been nulled.
   */
  private View logoCityView;

  private View mainAccountView;

  private View mainLocationView;

  private View mainHelpBuyView;

  private View mainHelpTakeView;

  private View mainHelpSendView;

  private View llHelpPaiduiView;

  private View llHelpHelpView;

  private View llGougouView;

  private View giftView;

  private View llGetHongbaoView;

  private View llOrderStatusView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // window. The layout must already be inflated, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view of the wrong class, throws
   * IllegalStateException with the description string. Fields assigned before the failing lookup
   * stay assigned.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Kept as a plain View, so no cast is made for this id.
    target.slipeOnmoreview = Utils.findRequiredView(source, R.id.slipeOnmoreview, "field 'slipeOnmoreview'");
    target.other_menu = Utils.findRequiredViewAsType(source, R.id.other_menu, "field 'other_menu'", LinearLayout.class);
    // A field that also carries a click handler is looked up once as a raw View and then cast for
    // the field. That same raw view gets the listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.logo_city, "field 'logo_city' and method 'onViewClicked'");
    target.logo_city = Utils.castView(view, R.id.logo_city, "field 'logo_city'", LinearLayout.class);
    logoCityView = view;
    // After a click, the debouncing listener ignores further clicks on any bound view until the
    // main thread runs its posted re-enable, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The handler receives the clicked view, so onViewClicked has to tell logo_city, gift and
        // ll_get_hongbao apart by id.
        target.onViewClicked(clickedView);
      }
    });
    target.threeMenu = Utils.findRequiredViewAsType(source, R.id.three_menu, "field 'threeMenu'", LinearLayout.class);
    target.mCenterCursor = Utils.findRequiredViewAsType(source, R.id.center_cursor, "field 'mCenterCursor'", ImageView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer, "field 'mDrawerLayout'", DrawerLayout.class);
    // main_account, main_location and ll_order_status all route to onHelpClicked1, which is
    // separate from the onHelpClicked group below.
    view = Utils.findRequiredView(source, R.id.main_account, "field 'main_account' and method 'onHelpClicked1'");
    target.main_account = Utils.castView(view, R.id.main_account, "field 'main_account'", ImageView.class);
    mainAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHelpClicked1(clickedView);
      }
    });
    // The field name mLocation differs from the id main_location. The description string names the
    // field, so a failure message points at the Java side.
    view = Utils.findRequiredView(source, R.id.main_location, "field 'mLocation' and method 'onHelpClicked1'");
    target.mLocation = Utils.castView(view, R.id.main_location, "field 'mLocation'", ImageView.class);
    mainLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHelpClicked1(clickedView);
      }
    });
    target.mCenterInfo = Utils.findRequiredViewAsType(source, R.id.main_center_info, "field 'mCenterInfo'", RelativeLayout.class);
    // Six entries share onHelpClicked, which must branch on the view id: main_help_buy,
    // main_help_take, main_help_send, ll_help_paidui, ll_help_help and ll_gougou.
    view = Utils.findRequiredView(source, R.id.main_help_buy, "field 'mHelpBuy' and method 'onHelpClicked'");
    target.mHelpBuy = Utils.castView(view, R.id.main_help_buy, "field 'mHelpBuy'", LinearLayout.class);
    mainHelpBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHelpClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_help_take, "field 'mHelpTake' and method 'onHelpClicked'");
    target.mHelpTake = Utils.castView(view, R.id.main_help_take, "field 'mHelpTake'", LinearLayout.class);
    mainHelpTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHelpClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_help_send, "field 'mhelpSend' and method 'onHelpClicked'");
    target.mhelpSend = Utils.castView(view, R.id.main_help_send, "field 'mhelpSend'", LinearLayout.class);
    mainHelpSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHelpClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_paidui, "field 'llHelpPaidui' and method 'onHelpClicked'");
    target.llHelpPaidui = Utils.castView(view, R.id.ll_help_paidui, "field 'llHelpPaidui'", LinearLayout.class);
    llHelpPaiduiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHelpClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_help, "field 'llHelpHelp' and method 'onHelpClicked'");
    target.llHelpHelp = Utils.castView(view, R.id.ll_help_help, "field 'llHelpHelp'", LinearLayout.class);
    llHelpHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHelpClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gougou, "field 'llGougou' and method 'onHelpClicked'");
    target.llGougou = Utils.castView(view, R.id.ll_gougou, "field 'llGougou'", LinearLayout.class);
    llGougouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHelpClicked(clickedView);
      }
    });
    // main_totalrunman and the four lookups after it attach no listener. They are only stored so
    // the activity can update them.
    target.mainTotalRunman = Utils.findRequiredViewAsType(source, R.id.main_totalrunman, "field 'mainTotalRunman'", TextView.class);
    target.mainCenterInfoError = Utils.findRequiredViewAsType(source, R.id.main_center_info_error, "field 'mainCenterInfoError'", LinearLayout.class);
    target.center_totalContainer = Utils.findRequiredViewAsType(source, R.id.rl_center_total_container, "field 'center_totalContainer'", RelativeLayout.class);
    target.mainCenterProgress = Utils.findRequiredViewAsType(source, R.id.main_center_progress, "field 'mainCenterProgress'", LinearLayout.class);
    target.tvMainLocation = Utils.findRequiredViewAsType(source, R.id.main_mylocation, "field 'tvMainLocation'", TextView.class);
    // The id gift is bound to the ImageView field ivGift and joins logo_city on onViewClicked.
    view = Utils.findRequiredView(source, R.id.gift, "field 'ivGift' and method 'onViewClicked'");
    target.ivGift = Utils.castView(view, R.id.gift, "field 'ivGift'", ImageView.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get_hongbao, "field 'llGetHongbao' and method 'onViewClicked'");
    target.llGetHongbao = Utils.castView(view, R.id.ll_get_hongbao, "field 'llGetHongbao'", LinearLayout.class);
    llGetHongbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.homeCityname = Utils.findRequiredViewAsType(source, R.id.home_cityname, "field 'homeCityname'", TextView.class);
    target.tvHongbaaoInfo = Utils.findRequiredViewAsType(source, R.id.tv_hongbaao_info, "field 'tvHongbaaoInfo'", TextView.class);
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tvRemainTime'", TextView.class);
    // ll_order_status is the third view sent to onHelpClicked1.
    view = Utils.findRequiredView(source, R.id.ll_order_status, "field 'llOrderStatus' and method 'onHelpClicked1'");
    target.llOrderStatus = Utils.castView(view, R.id.ll_order_status, "field 'llOrderStatus'", LinearLayout.class);
    llOrderStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onHelpClicked1(clickedView);
      }
    });
    // This is the last lookup, so construction only completes when every required id exists in the
    // layout with the expected class.
    target.tvOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_description, "field 'tvOrderDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws rather than returning quietly, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before the fields are touched, so a later call throws even if
    // a step below fails.
    this.target = null;

    // Nulling each bound field lets the activity drop its view references. Activity code that
    // reads these fields afterwards gets null.
    target.slipeOnmoreview = null;
    target.other_menu = null;
    target.logo_city = null;
    target.threeMenu = null;
    target.mCenterCursor = null;
    target.mDrawerLayout = null;
    target.main_account = null;
    target.mLocation = null;
    target.mCenterInfo = null;
    target.mHelpBuy = null;
    target.mHelpTake = null;
    target.mhelpSend = null;
    target.llHelpPaidui = null;
    target.llHelpHelp = null;
    target.llGougou = null;
    target.mainTotalRunman = null;
    target.mainCenterInfoError = null;
    target.center_totalContainer = null;
    target.mainCenterProgress = null;
    target.tvMainLocation = null;
    target.ivGift = null;
    target.llGetHongbao = null;
    target.homeCityname = null;
    target.tvHongbaaoInfo = null;
    target.tvRemainTime = null;
    target.llOrderStatus = null;
    target.tvOrderDesc = null;

    // Listeners are removed through the kept views because the activity's fields are already null.
    // Removing them also releases the anonymous listeners, each of which holds the activity.
    logoCityView.setOnClickListener(null);
    logoCityView = null;
    mainAccountView.setOnClickListener(null);
    mainAccountView = null;
    mainLocationView.setOnClickListener(null);
    mainLocationView = null;
    mainHelpBuyView.setOnClickListener(null);
    mainHelpBuyView = null;
    mainHelpTakeView.setOnClickListener(null);
    mainHelpTakeView = null;
    mainHelpSendView.setOnClickListener(null);
    mainHelpSendView = null;
    llHelpPaiduiView.setOnClickListener(null);
    llHelpPaiduiView = null;
    llHelpHelpView.setOnClickListener(null);
    llHelpHelpView = null;
    llGougouView.setOnClickListener(null);
    llGougouView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    llGetHongbaoView.setOnClickListener(null);
    llGetHongbaoView = null;
    llOrderStatusView.setOnClickListener(null);
    llOrderStatusView = null;
  }
}
