/*
 * Binds NearAddressFragment's four view fields to its layout, with no click handlers; unbind,
 * allowed once, nulls them. A missing id or a wrong view class throws when the binding is built.
 */
package com.nordaro.tcfeiren.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordaro.tcfeiren.R;

/**
 * Binds the 4 annotated views of NearAddressFragment.
 */
public class NearAddressFragment_ViewBinding implements Unbinder {
  private NearAddressFragment target;

  /**
   * Must run on the UI thread after the layout has been inflated into source.
   */
  @UiThread
  public NearAddressFragment_ViewBinding(final NearAddressFragment target, View source) {
    this.target = target;

    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearAddressFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmpty = null;
    target.tvStatus = null;
    target.progress = null;
    target.recycler = null;
  }
}
