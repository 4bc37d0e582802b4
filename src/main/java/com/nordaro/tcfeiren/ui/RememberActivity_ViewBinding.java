/*
 * Assigns RememberActivity's seven bound views by id and connects bt_remember_next to the
 * activity's onViewClicked through a debouncing listener. The button view is also held here, so
 * unbind can remove its listener after nulling the activity's fields. unbind may run once.
 */
package com.nordaro.tcfeiren.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcfeiren.R;

public class RememberActivity_ViewBinding implements Unbinder {
  private RememberActivity target;

  private View rememberNextView;

  @UiThread
  public RememberActivity_ViewBinding(RememberActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RememberActivity_ViewBinding(final RememberActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent or the view is not of
    // the given class.
    target.ivRememberBack = Utils.findRequiredViewAsType(source, R.id.iv_remember_back, "field 'ivRememberBack'", ImageView.class);
    target.ivRememberLogo = Utils.findRequiredViewAsType(source, R.id.iv_remember_logo, "field 'ivRememberLogo'", ImageView.class);
    target.tvRegisterTitle = Utils.findRequiredViewAsType(source, R.id.tv_register_title, "field 'tvRegisterTitle'", TextView.class);
    target.etRememberPhone = Utils.findRequiredViewAsType(source, R.id.et_remember_phone, "field 'etRememberPhone'", EditText.class);
    // The button is found once as a raw view and cast for btRememberNext, and that same view
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.bt_remember_next, "field 'btRememberNext' and method 'onViewClicked'");
    target.btRememberNext = Utils.castView(view, R.id.bt_remember_next, "field 'btRememberNext'", TextView.class);
    rememberNextView = view;
    // Extra clicks are dropped until the main thread re-enables clicking, so a double tap on next
    // sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llRememberInfo = Utils.findRequiredViewAsType(source, R.id.ll_remember_info, "field 'llRememberInfo'", LinearLayout.class);
    target.llRememberTitle = Utils.findRequiredViewAsType(source, R.id.ll_remember_title, "field 'llRememberTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RememberActivity target = this.target;
    // A second unbind throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRememberBack = null;
    target.ivRememberLogo = null;
    target.tvRegisterTitle = null;
    target.etRememberPhone = null;
    target.btRememberNext = null;
    target.llRememberInfo = null;
    target.llRememberTitle = null;

    // Removed through the stored view because btRememberNext was just nulled. This also releases
    // the listener that holds the activity.
    rememberNextView.setOnClickListener(null);
    rememberNextView = null;
  }
}
