/*
 * Connects ClientChooseFragment's two text views from the inflated layout and sends a tap on
 * either to onViewClicked with the tapped view, which is how that one handler tells the two
 * choices apart. unbind reverses the binding and may be called only once.
 */
package com.nordaro.tcfeiren.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcfeiren.R;

/**
 * Binds the 2 annotated views of ClientChooseFragment; taps go to onViewClicked.
 */
public class ClientChooseFragment_ViewBinding implements Unbinder {
  private ClientChooseFragment target;

  private View tvQishouView;

  private View tvUserView;

  @UiThread
  public ClientChooseFragment_ViewBinding(final ClientChooseFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException at bind time if tv_qishou is missing from source or is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_qishou, "field 'tvQishou' and method 'onViewClicked'");
    target.tvQishou = Utils.castView(view, R.id.tv_qishou, "field 'tvQishou'", TextView.class);
    tvQishouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onViewClicked'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", TextView.class);
    tvUserView = view;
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
    ClientChooseFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQishou = null;
    target.tvUser = null;

    // Detaching the listeners drops their captured reference to the fragment, so a view that
    // outlives this binding cannot keep the fragment reachable.
    tvQishouView.setOnClickListener(null);
    tvQishouView = null;
    tvUserView.setOnClickListener(null);
    tvUserView = null;
  }
}
