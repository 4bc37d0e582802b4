/*
 * ButterKnife binding for TaskDetailActiviy: the constructor looks up each view by id in a source
 * view and stores it in the matching package-private field of the activity, and unbind clears
 * those fields again. Lookups go through Utils.findRequiredView and findRequiredViewAsType, which
 * throw when an id is absent or the view has another class, naming the quoted field in the
 * message. Construct it only after the activity's content view is set, and call unbind at most
 * once.
 */
package com.nordaro.tcfeiren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordaro.tcfeiren.R;

public class TaskDetailActiviy_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity's fields. The first unbind sets it to null, which
   * is how a second call is detected.
   */
  private TaskDetailActiviy target;

  @UiThread
  public TaskDetailActiviy_ViewBinding(TaskDetailActiviy target) {
    // With no explicit source, the lookup root is the window's decor view, so any view inflated by
    // setContentView can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActiviy_ViewBinding(TaskDetailActiviy target, View source) {
    this.target = target;

    // The class argument makes the lookup fail here, with the field name in the message, if the
    // view under iv_user_icon is not an ImageView.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserNumber = Utils.findRequiredViewAsType(source, R.id.tv_user_number, "field 'tvUserNumber'", TextView.class);
    target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tv_task_status = Utils.findRequiredViewAsType(source, R.id.tv_task_status, "field 'tv_task_status'", TextView.class);
    target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
    target.tv_order_create_time = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'tv_order_create_time'", TextView.class);
    target.tv_order_distance = Utils.findRequiredViewAsType(source, R.id.tv_order_distance, "field 'tv_order_distance'", TextView.class);
    target.tv_order_from_address = Utils.findRequiredViewAsType(source, R.id.tv_order_from_address, "field 'tv_order_from_address'", TextView.class);
    target.tv_order_from_name = Utils.findRequiredViewAsType(source, R.id.tv_order_from_name, "field 'tv_order_from_name'", TextView.class);
    target.tv_order_from_mobile = Utils.findRequiredViewAsType(source, R.id.tv_order_from_mobile, "field 'tv_order_from_mobile'", TextView.class);
    target.tv_order_from_address_desc = Utils.findRequiredViewAsType(source, R.id.tv_order_from_address_desc, "field 'tv_order_from_address_desc'", TextView.class);
    target.tv_order_to_address = Utils.findRequiredViewAsType(source, R.id.tv_order_to_address, "field 'tv_order_to_address'", TextView.class);
    target.tv_order_to_name = Utils.findRequiredViewAsType(source, R.id.tv_order_to_name, "field 'tv_order_to_name'", TextView.class);
    target.tv_order_to_mobile = Utils.findRequiredViewAsType(source, R.id.tv_order_to_mobile, "field 'tv_order_to_mobile'", TextView.class);
    target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
    target.tv_order_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tv_order_pay_time'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    target.tvBeizhuDesc = Utils.findRequiredViewAsType(source, R.id.tv_beizhu_desc, "field 'tvBeizhuDesc'", TextView.class);
    // These two fields are typed View, so no class check is needed and any view under the id is
    // accepted.
    target.viewOne = Utils.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    target.viewTwo = Utils.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    target.tvOrderNoDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_no_desc, "field 'tvOrderNoDesc'", TextView.class);
    target.tvOrderCreateTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time_desc, "field 'tvOrderCreateTimeDesc'", TextView.class);
    target.tvOrderDistanceDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_distance_desc, "field 'tvOrderDistanceDesc'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.tvFromNameDesc = Utils.findRequiredViewAsType(source, R.id.tv_from_name_desc, "field 'tvFromNameDesc'", TextView.class);
    target.tvFromMobileDesc = Utils.findRequiredViewAsType(source, R.id.tv_from_mobile_desc, "field 'tvFromMobileDesc'", TextView.class);
    target.tvToAddressDesc = Utils.findRequiredViewAsType(source, R.id.tv_to_address_desc, "field 'tvToAddressDesc'", TextView.class);
    target.tvToNameDesc = Utils.findRequiredViewAsType(source, R.id.tv_to_name_desc, "field 'tvToNameDesc'", TextView.class);
    target.tvToMobileDesc = Utils.findRequiredViewAsType(source, R.id.tv_to_mobile_desc, "field 'tvToMobileDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local lets the method null the field first and still clear the
    // activity's bindings through the local.
    TaskDetailActiviy target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound view field of the activity is null, so any later access to those
    // fields throws NullPointerException.
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserNumber = null;
    target.tvBeizhu = null;
    target.tvOrderType = null;
    target.tv_task_status = null;
    target.tv_order_no = null;
    target.tv_order_create_time = null;
    target.tv_order_distance = null;
    target.tv_order_from_address = null;
    target.tv_order_from_name = null;
    target.tv_order_from_mobile = null;
    target.tv_order_from_address_desc = null;
    target.tv_order_to_address = null;
    target.tv_order_to_name = null;
    target.tv_order_to_mobile = null;
    target.tv_order_money = null;
    target.tv_order_pay_time = null;
    target.ivBack = null;
    target.clTop = null;
    target.tvBeizhuDesc = null;
    target.viewOne = null;
    target.viewTwo = null;
    target.tvOrderNoDesc = null;
    target.tvOrderCreateTimeDesc = null;
    target.tvOrderDistanceDesc = null;
    target.llDetail = null;
    target.tvFromNameDesc = null;
    target.tvFromMobileDesc = null;
    target.tvToAddressDesc = null;
    target.tvToNameDesc = null;
    target.tvToMobileDesc = null;
  }
}
