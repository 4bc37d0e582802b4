/*
 * Connects the views of QishouRememberActivity's layout to its fields. Taps on etMobile, tvGetYzm,
 * etYzm and tvOk all go to the same onViewClicked(View). The constructor finds each view by id and
 * keeps every clickable one in a field of its own. unbind nulls the activity's fields and then
 * uses those kept views to remove the listeners. A second unbind throws.
 */
package com.nordaro.tcfeiren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcfeiren.R;

/**
 * Binds the 5 annotated views of QishouRememberActivity; taps go to onViewClicked.
 */
public class QishouRememberActivity_ViewBinding implements Unbinder {
  private QishouRememberActivity target;

  /**
   * Each clickable view is held here as well as in the activity, because unbind nulls the
   * activity's fields before it removes these listeners.
   */
  private View etMobileView;

  private View tvGetYzmView;

  private View etYzmView;

  private View tvOkView;

  @UiThread
  public QishouRememberActivity_ViewBinding(QishouRememberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QishouRememberActivity_ViewBinding(final QishouRememberActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The mobile field takes clicks too, so onViewClicked gets taps on this EditText as well as on
    // the buttons and has to tell them apart by id.
    view = Utils.findRequiredView(source, R.id.et_mobile, "field 'etMobile' and method 'onViewClicked'");
    target.etMobile = Utils.castView(view, R.id.et_mobile, "field 'etMobile'", EditText.class);
    etMobileView = view;
    // Each debouncing listener ignores taps that repeat before clicks are enabled again, so one
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_yzm, "field 'tvGetYzm' and method 'onViewClicked'");
    target.tvGetYzm = Utils.castView(view, R.id.tv_get_yzm, "field 'tvGetYzm'", TextView.class);
    tvGetYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The code field is also clickable and goes to the same handler as the two buttons.
    view = Utils.findRequiredView(source, R.id.et_yzm, "field 'etYzm' and method 'onViewClicked'");
    target.etYzm = Utils.castView(view, R.id.et_yzm, "field 'etYzm'", EditText.class);
    etYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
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
    QishouRememberActivity target = this.target;
    // unbind is allowed once; target is cleared first, so a repeat call stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etMobile = null;
    target.tvGetYzm = null;
    target.etYzm = null;
    target.tvOk = null;

    // Removing each listener cuts the view's link back to the activity that the anonymous listener
    // holds.
    etMobileView.setOnClickListener(null);
    etMobileView = null;
    tvGetYzmView.setOnClickListener(null);
    tvGetYzmView = null;
    etYzmView.setOnClickListener(null);
    etYzmView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
