/*
 * Connects TaskStatusFragment's annotated fields to the views of an inflated layout and later
 * clears them. The constructor finds each id under source, casts it to the declared type and
 * writes it straight into the fragment's package-visible fields. It also sends clicks on tv_navi
 * to onClicked through a debouncing listener and keeps that view so unbind can detach it. unbind
 * works only once: it drops target first and throws on a second call, then nulls every field and
 * removes the click listener.
 */
package com.nordaro.tcfeiren.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.view.CustomProcessConstraintLayout;
import com.nordaro.tcfeiren.view.CustomTaskGroupConstraintLayout;
import com.nordaro.tcfeiren.view.CutomDownTimerTextView;

public class TaskStatusFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a repeated unbind is detected.
   */
  private TaskStatusFragment target;

  /**
   * Holds the tv_navi view so unbind can remove its listener after the fragment's own field has
   * been cleared.
   */
  private View view2131231421;

  @UiThread
  public TaskStatusFragment_ViewBinding(final TaskStatusFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or has the wrong type, so the layout must
    // contain every bound id with a matching view class.
    target.ivBuy = Utils.findRequiredViewAsType(source, R.id.iv_buy, "field 'ivBuy'", ImageView.class);
    target.viewBuySend = Utils.findRequiredView(source, R.id.view_buy_send, "field 'viewBuySend'");
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'ivSend'", ImageView.class);
    target.viewSendFinish = Utils.findRequiredView(source, R.id.view_send_finish, "field 'viewSendFinish'");
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.clOrderStatus = Utils.findRequiredViewAsType(source, R.id.cl_order_status, "field 'clOrderStatus'", ConstraintLayout.class);
    target.tvAddressTips = Utils.findRequiredViewAsType(source, R.id.tv_address_tips, "field 'tvAddressTips'", TextView.class);
    target.tvCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tv_current_location, "field 'tvCurrentLocation'", TextView.class);
    target.tvCurrentOrderId = Utils.findRequiredViewAsType(source, R.id.tv_current_order_id, "field 'tvCurrentOrderId'", CutomDownTimerTextView.class);
    target.viewItem1 = Utils.findRequiredView(source, R.id.view_item1, "field 'viewItem1'");
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvCutdown = Utils.findRequiredViewAsType(source, R.id.tv_cutdown, "field 'tvCutdown'", CutomDownTimerTextView.class);
    target.clCurrentLocation = Utils.findRequiredViewAsType(source, R.id.cl_currentLocation, "field 'clCurrentLocation'", ConstraintLayout.class);
    target.clItemsGroup = Utils.findRequiredViewAsType(source, R.id.cl_items, "field 'clItemsGroup'", CustomTaskGroupConstraintLayout.class);
    // One lookup serves both the tvNavi field and the onClicked listener; the description names
    // both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_navi, "field 'tvNavi' and method 'onClicked'");
    target.tvNavi = Utils.castView(view, R.id.tv_navi, "field 'tvNavi'", TextView.class);
    view2131231421 = view;
    // The debouncing listener drops rapid repeat taps, so onClicked does not open the navigation
    // sheet twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.vbTaskFinish = Utils.findRequiredViewAsType(source, R.id.vb_task_finish, "field 'vbTaskFinish'", ViewStub.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", CustomProcessConstraintLayout.class);
    target.noOrder = Utils.findRequiredViewAsType(source, R.id.vb_no_order, "field 'noOrder'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskStatusFragment target = this.target;
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBuy = null;
    target.viewBuySend = null;
    target.ivSend = null;
    target.viewSendFinish = null;
    target.ivFinish = null;
    target.tvBuy = null;
    target.tvSend = null;
    target.tvFinish = null;
    target.clOrderStatus = null;
    target.tvAddressTips = null;
    target.tvCurrentLocation = null;
    target.tvCurrentOrderId = null;
    target.viewItem1 = null;
    target.tvStatus = null;
    target.tvCutdown = null;
    target.clCurrentLocation = null;
    target.clItemsGroup = null;
    target.tvNavi = null;
    target.vbTaskFinish = null;
    target.clTop = null;
    target.noOrder = null;

    // Removing the listener breaks the reference from the view back to the fragment through the
    // anonymous listener.
    view2131231421.setOnClickListener(null);
    view2131231421 = null;
  }
}
