/*
 * Finds the five login views in the activity's layout, stores them in its fields, and gives the
 * three text buttons a debouncing click listener that calls onViewClicked with the tapped view.
 * unbind reverses both steps and may be called only once.
 */
package com.nordaro.tcfeiren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcfeiren.R;

public class QishouLoginActivity_ViewBinding implements Unbinder {
  private QishouLoginActivity target;

  /**
   * Own references to the clickable views, kept so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View tvLoginView;

  private View tvRegisterView;

  private View tvForgetPwdView;

  @UiThread
  public QishouLoginActivity_ViewBinding(QishouLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the listeners can capture it; each listener keeps the activity reachable
   * until unbind clears it.
   */
  @UiThread
  public QishouLoginActivity_ViewBinding(final QishouLoginActivity target, View source) {
    this.target = target;

    View view;
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // The untyped lookup keeps the View for the listener, and castView then checks it is a
    // TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // A tap landing before the main thread's posted re-enable is dropped, so a double tap on login
    // submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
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
    QishouLoginActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.etPwd = null;
    target.tvLogin = null;
    target.tvRegister = null;
    target.tvForgetPwd = null;

    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
  }
}
