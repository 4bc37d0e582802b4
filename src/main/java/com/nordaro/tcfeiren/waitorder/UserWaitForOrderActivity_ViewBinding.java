/*
 * Finds every view the activity needs, in its decor view or in a given root, checks its type and
 * stores it in the matching activity field. Only the back image gets a listener, a debounced one
 * that calls target.onViewClicked. The map, the bottom-sheet handle and the other custom views are
 * bound by type just like plain widgets. unbind nulls every field, then detaches that one
 * listener, and refuses a second call.
 */
package com.nordaro.tcfeiren.waitorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.view.CircleRunView;
import com.nordaro.tcfeiren.view.SlipeOnMoreView;
import com.nordaro.tcfeiren.view.WaveView;

/**
 * Binds the 49 annotated views of UserWaitForOrderActivity; taps go to onViewClicked.
 */
public class UserWaitForOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats null as already unbound.
   */
  private UserWaitForOrderActivity target;

  /**
   * Only the back view is kept, because it is the only one holding a listener that unbind must
   * remove.
   */
  private View ivBackView;

  @UiThread
  public UserWaitForOrderActivity_ViewBinding(UserWaitForOrderActivity target) {
    // Searches the whole decor view, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWaitForOrderActivity_ViewBinding(final UserWaitForOrderActivity target, View source) {
    // From here on, the first id that is missing or has the wrong type throws
    // IllegalStateException and leaves the later fields unset.
    this.target = target;

    View view;
    target.rlOrderTop = Utils.findRequiredViewAsType(source, R.id.rl_order_top, "field 'rlOrderTop'", RelativeLayout.class);
    target.llOrderDistance = Utils.findRequiredViewAsType(source, R.id.ll_order_distance, "field 'llOrderDistance'", LinearLayout.class);
    // The view under this id must be the map library's MapView or a subclass of it; a plain View
    // fails the cast.
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rlCenter'", RelativeLayout.class);
    // The view under this id must be a SlipeOnMoreView; a plain View would fail the cast.
    target.slipeOnmoreview = Utils.findRequiredViewAsType(source, R.id.slipeOnmoreview, "field 'slipeOnmoreview'", SlipeOnMoreView.class);
    target.llOrderItem1 = Utils.findRequiredViewAsType(source, R.id.ll_order_item1, "field 'llOrderItem1'", LinearLayout.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
    target.tvOrderMobile = Utils.findRequiredViewAsType(source, R.id.tv_order_mobile, "field 'tvOrderMobile'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_order_ordertime, "field 'tvOrderOrdertime'", TextView.class);
    // Field and id names differ here: tvOrderFromAddress comes from tv_order_buy_address, so a
    // search by field name will not find the id.
    target.tvOrderFromAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_buy_address, "field 'tvOrderFromAddress'", TextView.class);
    target.llOrderInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'llOrderInfo'", LinearLayout.class);
    target.bottomDialog = Utils.findRequiredViewAsType(source, R.id.bottom_dialog, "field 'bottomDialog'", LinearLayout.class);
    // Likewise, tvOrderToMobile is bound from tv_order_receiver_mobile.
    target.tvOrderToMobile = Utils.findRequiredViewAsType(source, R.id.tv_order_receiver_mobile, "field 'tvOrderToMobile'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvQsName = Utils.findRequiredViewAsType(source, R.id.tv_qs_name, "field 'tvQsName'", TextView.class);
    target.tvQsId = Utils.findRequiredViewAsType(source, R.id.tv_qs_id, "field 'tvQsId'", TextView.class);
    target.ivQsIcon = Utils.findRequiredViewAsType(source, R.id.iv_qs_icon, "field 'ivQsIcon'", ImageView.class);
    target.ivQsCall = Utils.findRequiredViewAsType(source, R.id.iv_qs_call, "field 'ivQsCall'", ImageView.class);
    // And tvOrderToAddress is bound from tv_order_receiver_address.
    target.tvOrderToAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_receiver_address, "field 'tvOrderToAddress'", TextView.class);
    target.tvAddressType = Utils.findRequiredViewAsType(source, R.id.tv_address_type, "field 'tvAddressType'", TextView.class);
    target.tvMobileType = Utils.findRequiredViewAsType(source, R.id.tv_mobile_type, "field 'tvMobileType'", TextView.class);
    target.tvOrderBeizhu2 = Utils.findRequiredViewAsType(source, R.id.tv_order_beizhu2, "field 'tvOrderBeizhu2'", TextView.class);
    target.tvOrderBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_order_beizhu, "field 'tvOrderBeizhu'", TextView.class);
    target.llOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'llOrderDetail'", LinearLayout.class);
    target.tvOrderDistance = Utils.findRequiredViewAsType(source, R.id.tv_order_distance, "field 'tvOrderDistance'", TextView.class);
    target.rlsendOrderView = Utils.findRequiredViewAsType(source, R.id.rlsend_order_view, "field 'rlsendOrderView'", RelativeLayout.class);
    target.llOrderQishouInfo = Utils.findRequiredViewAsType(source, R.id.ll_order_qishou_info, "field 'llOrderQishouInfo'", LinearLayout.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    target.tvZhuanjiekefu = Utils.findRequiredViewAsType(source, R.id.tv_zhuanjiekefu, "field 'tvZhuanjiekefu'", TextView.class);
    // ivCancelOrder is bound without a listener here, unlike ivBack below.
    target.ivCancelOrder = Utils.findRequiredViewAsType(source, R.id.iv_cancel_order, "field 'ivCancelOrder'", ImageView.class);
    // The only view that gets both a field and a click listener, so the description names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The listener captures the final target parameter, so the activity stays reachable through
    // this view until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.centerCursor = Utils.findRequiredViewAsType(source, R.id.center_cursor, "field 'centerCursor'", ImageView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    // WaveView and, further down, CircleRunView are project views, so the layout must declare
    // those classes or subclasses of them.
    target.waveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'waveView'", WaveView.class);
    target.tvTimeType = Utils.findRequiredViewAsType(source, R.id.tv_time_type, "field 'tvTimeType'", TextView.class);
    target.tvOrderFromAddressType = Utils.findRequiredViewAsType(source, R.id.tv_order_from_address_type, "field 'tvOrderFromAddressType'", TextView.class);
    target.tvOrderToAddressType = Utils.findRequiredViewAsType(source, R.id.tv_order_to_address_type, "field 'tvOrderToAddressType'", TextView.class);
    // Needs the design library's CoordinatorLayout; any other layout type under cl_order_info
    // fails the cast.
    target.clOrderInfo = Utils.findRequiredViewAsType(source, R.id.cl_order_info, "field 'clOrderInfo'", CoordinatorLayout.class);
    target.llCancelOrder = Utils.findRequiredViewAsType(source, R.id.ll_cancel_order, "field 'llCancelOrder'", LinearLayout.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.tvCenterInfo = Utils.findRequiredViewAsType(source, R.id.tv_center_info, "field 'tvCenterInfo'", TextView.class);
    // btMoreOrder is cast to Button, so a plain TextView under bt_more_order would not pass.
    target.btMoreOrder = Utils.findRequiredViewAsType(source, R.id.bt_more_order, "field 'btMoreOrder'", Button.class);
    target.mainMapview = Utils.findRequiredViewAsType(source, R.id.main_mapview, "field 'mainMapview'", RelativeLayout.class);
    target.mainCircleview = Utils.findRequiredViewAsType(source, R.id.main_circleview, "field 'mainCircleview'", CircleRunView.class);
    target.mainCenterInfo = Utils.findRequiredViewAsType(source, R.id.main_center_info, "field 'mainCenterInfo'", RelativeLayout.class);
    target.tvOrderToMobileType = Utils.findRequiredViewAsType(source, R.id.tv_order_to_mobile_type, "field 'tvOrderToMobileType'", TextView.class);
    // llQsItem1 is cast to RelativeLayout, not LinearLayout.
    target.llQsItem1 = Utils.findRequiredViewAsType(source, R.id.ll_qs_item1, "field 'llQsItem1'", RelativeLayout.class);
  }

  /**
   * Call it once: it clears all 49 activity fields, then the listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the method keep using the activity after the field is nulled.
    UserWaitForOrderActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a call that throws later is still treated as done.
    this.target = null;

    // Clears the activity's references, so the activity no longer holds the view hierarchy.
    target.rlOrderTop = null;
    target.llOrderDistance = null;
    target.mapview = null;
    target.rlCenter = null;
    target.slipeOnmoreview = null;
    target.llOrderItem1 = null;
    target.tvOrderTime = null;
    target.tvOrderAddress = null;
    target.tvOrderMobile = null;
    target.tvOrderId = null;
    target.tvOrderOrdertime = null;
    target.tvOrderFromAddress = null;
    target.llOrderInfo = null;
    target.bottomDialog = null;
    target.tvOrderToMobile = null;
    target.tvOrderMoney = null;
    target.tvQsName = null;
    target.tvQsId = null;
    target.ivQsIcon = null;
    target.ivQsCall = null;
    target.tvOrderToAddress = null;
    target.tvAddressType = null;
    target.tvMobileType = null;
    target.tvOrderBeizhu2 = null;
    target.tvOrderBeizhu = null;
    target.llOrderDetail = null;
    target.tvOrderDistance = null;
    target.rlsendOrderView = null;
    target.llOrderQishouInfo = null;
    target.rlProgress = null;
    target.tvZhuanjiekefu = null;
    target.ivCancelOrder = null;
    target.ivBack = null;
    target.centerCursor = null;
    target.fragmentContainer = null;
    target.waveView = null;
    target.tvTimeType = null;
    target.tvOrderFromAddressType = null;
    target.tvOrderToAddressType = null;
    target.clOrderInfo = null;
    target.llCancelOrder = null;
    target.tvCountdown = null;
    target.tvCenterInfo = null;
    target.btMoreOrder = null;
    target.mainMapview = null;
    target.mainCircleview = null;
    target.mainCenterInfo = null;
    target.tvOrderToMobileType = null;
    // llQsItem1 is the last bound field; any new binding above needs a matching null here.
    target.llQsItem1 = null;

    // Removing the listener releases the captured activity from the back view, and nulling the
    // field drops the binding's own reference.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
