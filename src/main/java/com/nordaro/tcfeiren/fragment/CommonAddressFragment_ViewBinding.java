/*
 * Finds CommonAddressFragment's list and empty-state views by id and casts them onto its fields.
 * It sets no click handlers, so unbind only clears those two fields, and it may be called just
 * once.
 */
package com.nordaro.tcfeiren.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordaro.tcfeiren.R;

/**
 * Binds the 2 annotated views of CommonAddressFragment.
 */
public class CommonAddressFragment_ViewBinding implements Unbinder {
  private CommonAddressFragment target;

  @UiThread
  public CommonAddressFragment_ViewBinding(final CommonAddressFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting its description, if the layout lacks the
    // id or the view is not the expected class.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.llEmpty = null;
  }
}
