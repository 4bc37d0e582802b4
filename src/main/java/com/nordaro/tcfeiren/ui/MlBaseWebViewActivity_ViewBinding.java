/*
 * Binds MlBaseWebViewActivity's toolbar, refresh layout, title, progress bar, error panel and
 * fragment container. Clicks on web_back, tv_change_icon and bt_err all go to the activity's
 * single onViewClick handler. Those three clickable views are also kept here, so unbind can remove
 * their listeners after nulling the activity's fields. unbind may run once.
 */
package com.nordaro.tcfeiren.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.tcfeiren.R;

public class MlBaseWebViewActivity_ViewBinding implements Unbinder {
  private MlBaseWebViewActivity target;

  private View webBackView;

  private View tvChangeIconView;

  private View btErrView;

  @UiThread
  public MlBaseWebViewActivity_ViewBinding(MlBaseWebViewActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong widget class throws IllegalStateException during this constructor,
   * leaving earlier fields assigned.
   */
  @UiThread
  public MlBaseWebViewActivity_ViewBinding(final MlBaseWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.webToolbar = Utils.findRequiredViewAsType(source, R.id.web_toolbar, "field 'webToolbar'", RelativeLayout.class);
    // The layout must declare SmartRefreshLayout, or a subclass of it, at smart_refresh, or this
    // cast fails.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.mWebTitle = Utils.findRequiredViewAsType(source, R.id.web_title, "field 'mWebTitle'", TextView.class);
    target.mWebProgress = Utils.findRequiredViewAsType(source, R.id.web_progress, "field 'mWebProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.web_back, "field 'mWebBack' and method 'onViewClick'");
    target.mWebBack = Utils.castView(view, R.id.web_back, "field 'mWebBack'", ImageView.class);
    webBackView = view;
    // After one click, further clicks on any bound view are ignored until the main thread runs the
    // posted re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // All three listeners call the same onViewClick, which has to branch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.tv_change_icon, "field 'tvChangeIcon' and method 'onViewClick'");
    target.tvChangeIcon = Utils.castView(view, R.id.tv_change_icon, "field 'tvChangeIcon'", TextView.class);
    tvChangeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_err, "field 'btErr' and method 'onViewClick'");
    // bt_err is cast to TextView, so the layout may use a TextView or any subclass of it there,
    // such as a Button.
    target.btErr = Utils.castView(view, R.id.bt_err, "field 'btErr'", TextView.class);
    btErrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.llErr = Utils.findRequiredViewAsType(source, R.id.ll_err, "field 'llErr'", LinearLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MlBaseWebViewActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the listener cleanup with null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webToolbar = null;
    target.smartRefresh = null;
    target.mWebTitle = null;
    target.mWebProgress = null;
    target.mWebBack = null;
    target.tvChangeIcon = null;
    target.btErr = null;
    target.llErr = null;
    target.fragmentContainer = null;

    // Detaches through the stored views, since the activity's fields were nulled just above.
    webBackView.setOnClickListener(null);
    webBackView = null;
    tvChangeIconView.setOnClickListener(null);
    tvChangeIconView = null;
    btErrView.setOnClickListener(null);
    btErrView = null;
  }
}
