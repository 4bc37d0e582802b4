/*
 * Connects the views of QishouRegisterActivity's layout to its fields and sends taps on tvGetYzm
 * and tvOk to its onViewClicked. The one-argument constructor searches from the activity window's
 * decor view, so the layout must already be set. The two-argument constructor does the lookups and
 * adds the listeners. unbind undoes both and may run only once per binding.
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

public class QishouRegisterActivity_ViewBinding implements Unbinder {
  private QishouRegisterActivity target;

  /**
   * Kept separately from the activity's field because unbind nulls that field before it removes
   * this view's listener.
   */
  private View tvGetYzmView;

  private View tvOkView;

  @UiThread
  public QishouRegisterActivity_ViewBinding(QishouRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QishouRegisterActivity_ViewBinding(final QishouRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    // A single lookup serves both the field and the click handler; if the view is missing, the
    // quoted description names both.
    view = Utils.findRequiredView(source, R.id.tv_get_yzm, "field 'tvGetYzm' and method 'onViewClicked'");
    target.tvGetYzm = Utils.castView(view, R.id.tv_get_yzm, "field 'tvGetYzm'", TextView.class);
    tvGetYzmView = view;
    // The debouncing listener drops taps that repeat before clicks are enabled again, so a quick
    // double tap reaches onViewClicked once. The view is passed on so the handler can tell the two
    // buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etTuijian = Utils.findRequiredViewAsType(source, R.id.et_tuijian, "field 'etTuijian'", EditText.class);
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
    QishouRegisterActivity target = this.target;
    // Clearing target first makes a second call fail here instead of reaching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvCity = null;
    target.etMobile = null;
    target.tvGetYzm = null;
    target.etYzm = null;
    target.etPwd = null;
    target.etTuijian = null;
    target.tvOk = null;

    // Removing the listeners cuts the link from the views back to the activity that the anonymous
    // listener classes hold.
    tvGetYzmView.setOnClickListener(null);
    tvGetYzmView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
