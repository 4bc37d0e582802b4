/*
 * ButterKnife binding for TaskStatusActivity: it assigns the tab layout, top bar and pager fields
 * from the source view and installs a click listener on iv_back that calls onViewClicked. unbind
 * nulls those fields and removes the listener; a second call throws.
 */
package com.nordaro.tcfeiren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcfeiren.R;

public class TaskStatusActivity_ViewBinding implements Unbinder {
  private TaskStatusActivity target;

  /**
   * Kept because the back icon has no field in the activity, and unbind needs this reference to
   * detach its listener.
   */
  private View ivBackView;

  @UiThread
  public TaskStatusActivity_ViewBinding(TaskStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskStatusActivity_ViewBinding(final TaskStatusActivity target, View source) {
    this.target = target;

    target.tlTask = Utils.findRequiredViewAsType(source, R.id.tl_task, "field 'tlTask'", TabLayout.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    target.vpTask = Utils.findRequiredViewAsType(source, R.id.vp_task, "field 'vpTask'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the next
    // main-thread turn, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTask = null;
    target.clTop = null;
    target.vpTask = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
