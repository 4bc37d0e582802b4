/*
 * The constructor looks up the refresh layout, the back image, the list and a plain view in the
 * source view, then stores them in the activity's fields. It throws with the quoted field
 * description if any is missing. Only the back image gets a click listener, which calls the
 * activity's no-argument onClick; that view is also kept so unbind can detach the listener. unbind
 * clears every field and the listener, and a second call throws.
 */
package com.nordaro.tcfeiren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcfeiren.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the 4 annotated views of AllTakActivity; taps go to onClick.
 */
public class AllTakActivity_ViewBinding implements Unbinder {
  private AllTakActivity target;

  private View ivBackView;

  @UiThread
  public AllTakActivity_ViewBinding(AllTakActivity target) {
    // With no source given, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllTakActivity_ViewBinding(final AllTakActivity target, View source) {
    this.target = target;

    View view;
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further taps briefly after one is delivered, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rvAllTask = Utils.findRequiredViewAsType(source, R.id.rv_all_task, "field 'rvAllTask'", RecyclerView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTakActivity target = this.target;
    // target is null only after an earlier unbind, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.ivBack = null;
    target.rvAllTask = null;
    target.view1 = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
