/*
 * Looks up the toolbar and switch in the activity's view tree, writes them into the activity's
 * fields, and on unbind nulls them again; unbind may run once only.
 */
package com.nordaro.tcfeiren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordaro.tcfeiren.R;

public class ListeningSettingActivity_ViewBinding implements Unbinder {
  private ListeningSettingActivity target;

  @UiThread
  public ListeningSettingActivity_ViewBinding(ListeningSettingActivity target) {
    // The one-argument form searches the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListeningSettingActivity_ViewBinding(ListeningSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swStopBroadcast = Utils.findRequiredViewAsType(source, R.id.sw_stop_broadcast, "field 'swStopBroadcast'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListeningSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.swStopBroadcast = null;
  }
}
