/*
 * Finds the five form views of the activity, in its decor view or in a given root, and stores them
 * in its fields. It puts debounced listeners on the back and confirm views; each calls
 * target.onViewClicked with the tapped view. It keeps those two views so unbind can remove their
 * listeners after the activity fields are nulled, and unbind throws if called twice.
 */
package com.nordaro.tcfeiren.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcfeiren.R;

/**
 * Binds the code and new-password form; back and confirm go to onViewClicked.
 */
public class VerificationCodeActivity_ViewBinding implements Unbinder {
  private VerificationCodeActivity target;

  private View tvCodeBackView;

  private View btCodeOkView;

  @UiThread
  public VerificationCodeActivity_ViewBinding(VerificationCodeActivity target) {
    // The activity's decor view is the root to search, so setContentView must have run before
    // this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationCodeActivity_ViewBinding(final VerificationCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_code_back, "field 'tvCodeBack' and method 'onViewClicked'");
    target.tvCodeBack = Utils.castView(view, R.id.tv_code_back, "field 'tvCodeBack'", TextView.class);
    tvCodeBackView = view;
    // The listener captures the final parameter target, so it keeps the activity reachable until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The phone label and both inputs are bound without listeners.
    target.tvCodePhone = Utils.findRequiredViewAsType(source, R.id.tv_code_phone, "field 'tvCodePhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_code_ok, "field 'btCodeOk' and method 'onViewClicked'");
    target.btCodeOk = Utils.castView(view, R.id.bt_code_ok, "field 'btCodeOk'", TextView.class);
    btCodeOkView = view;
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
    VerificationCodeActivity target = this.target;
    // this.target doubles as the already-unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCodeBack = null;
    target.tvCodePhone = null;
    target.etCode = null;
    target.etNewPwd = null;
    target.btCodeOk = null;

    // Removing the listener is what releases the captured activity; nulling this.target alone
    // would not.
    tvCodeBackView.setOnClickListener(null);
    tvCodeBackView = null;
    btCodeOkView.setOnClickListener(null);
    btCodeOkView = null;
  }
}
