/*
 * Binds LoginActivity's form views by id, assigning each to its field; the nine clickable views
 * also get a debouncing listener that forwards the tapped view. The one-argument constructor uses
 * the window's decor view as the root, so the activity must have called setContentView first.
 * unbind runs only once: it nulls the fields, then detaches and drops every listener.
 */
package com.nordaro.tcfeiren.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcfeiren.R;

/**
 * Binds the login form; every clickable view goes to onViewClicked, which branches on the id.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared, and a second unbind then
   * throws.
   */
  private LoginActivity target;

  /**
   * One reference per clickable view, kept only so unbind can remove its listener.
   */
  private View tvLoginBackView;

  private View tvPwdLoginView;

  private View tvCodeLoginView;

  private View tvRegisterView;

  private View tvGetCodeView;

  private View btLoginView;

  private View tvForgetPwdView;

  private View tvWechatLoginView;

  private View tvQqLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks views up from the whole window content, so the ids must exist in the layout that
    // setContentView installed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing. The text names both the
    // field and the method so the failure can be traced.
    view = Utils.findRequiredView(source, R.id.tv_login_back, "field 'tvLoginBack' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView. The same view object then receives the
    // listener below.
    target.tvLoginBack = Utils.castView(view, R.id.tv_login_back, "field 'tvLoginBack'", TextView.class);
    tvLoginBackView = view;
    // Quick repeated taps are dropped by the debouncing listener, so a double tap does not send
    // the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd_login, "field 'tvPwdLogin' and method 'onViewClicked'");
    target.tvPwdLogin = Utils.castView(view, R.id.tv_pwd_login, "field 'tvPwdLogin'", TextView.class);
    tvPwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tvCodeLogin' and method 'onViewClicked'");
    target.tvCodeLogin = Utils.castView(view, R.id.tv_code_login, "field 'tvCodeLogin'", TextView.class);
    tvCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These four views take input or switch visibility and get no listener. llLoginCode is bound
    // only so showMode can hide or show the whole code row.
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    target.llLoginCode = Utils.findRequiredViewAsType(source, R.id.ll_login_code, "field 'llLoginCode'", LinearLayout.class);
    target.etLoginCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLoginCode'", EditText.class);
    // The get-code view is clickable; onViewClicked sends the code request from this id.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The login button is bound as a TextView, matching the field's declared type; a Button
    // subclass would also pass the cast.
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", TextView.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The two social-login views are bound like the rest; what a tap does is decided in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_wechat_login, "field 'tvWechatLogin' and method 'onViewClicked'");
    target.tvWechatLogin = Utils.castView(view, R.id.tv_wechat_login, "field 'tvWechatLogin'", TextView.class);
    tvWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq_login, "field 'tvQqLogin' and method 'onViewClicked'");
    target.tvQqLogin = Utils.castView(view, R.id.tv_qq_login, "field 'tvQqLogin'", TextView.class);
    tvQqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guard against double unbind: the target is read into a local and the field cleared before
    // any work, so a repeated call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of the destroyed layout.
    target.tvLoginBack = null;
    target.tvPwdLogin = null;
    target.tvCodeLogin = null;
    target.tvRegister = null;
    target.etLoginPhone = null;
    target.etLoginPwd = null;
    target.llLoginCode = null;
    target.etLoginCode = null;
    target.tvGetCode = null;
    target.btLogin = null;
    target.tvForgetPwd = null;
    target.tvWechatLogin = null;
    target.tvQqLogin = null;

    // Each listener captures the activity, so detaching them stops the views from keeping it
    // reachable. Each view reference is then dropped.
    tvLoginBackView.setOnClickListener(null);
    tvLoginBackView = null;
    tvPwdLoginView.setOnClickListener(null);
    tvPwdLoginView = null;
    tvCodeLoginView.setOnClickListener(null);
    tvCodeLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    tvWechatLoginView.setOnClickListener(null);
    tvWechatLoginView = null;
    tvQqLoginView.setOnClickListener(null);
    tvQqLoginView = null;
  }
}
