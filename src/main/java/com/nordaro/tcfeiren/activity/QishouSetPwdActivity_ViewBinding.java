/*
 * Connects the toolbar, the etPwd and etAgainPwd fields and the tvOk button of
 * QishouSetPwdActivity's layout. tvOk is the only view that takes taps. Its debounced listener
 * calls the no-argument onViewClicked, because with one clickable view the handler has nothing to
 * tell apart. unbind nulls the fields and removes that listener, and it may run only once.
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
 * Binds the 4 annotated views of QishouSetPwdActivity; taps go to onViewClicked.
 */
public class QishouSetPwdActivity_ViewBinding implements Unbinder {
  private QishouSetPwdActivity target;

  /**
   * Held apart from target.tvOk so the listener can still be removed after unbind nulls that
   * field.
   */
  private View tvOkView;

  @UiThread
  public QishouSetPwdActivity_ViewBinding(QishouSetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QishouSetPwdActivity_ViewBinding(final QishouSetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etAgainPwd = Utils.findRequiredViewAsType(source, R.id.et_again_pwd, "field 'etAgainPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped here; if the activity's handler takes a View later, this call
        // has to change with it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QishouSetPwdActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw rather than touch the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etPwd = null;
    target.etAgainPwd = null;
    target.tvOk = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
