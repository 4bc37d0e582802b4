/*
 * Binds NaviSelectDialogFragment's 14 view fields to its layout and sends a tap on any of them to
 * the fragment's one onViewClicked handler. The constructor finds each view by its R.id constant,
 * checks its class, stores it on the fragment and keeps it here under a View-suffixed field.
 * unbind, allowed once, clears the fragment's fields and removes all 14 listeners. Every bound
 * view is clickable, so both lists in unbind have the same members.
 */
package com.nordaro.tcfeiren.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.view.CustomRadioButton;

/**
 * Binds the 14 annotated views of NaviSelectDialogFragment; taps go to onViewClicked.
 */
public class NaviSelectDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the binding as released.
   */
  private NaviSelectDialogFragment target;

  /**
   * Each View-suffixed field keeps the view found for the fragment field of the same stem, only so
   * unbind can clear its listener.
   */
  private View tvGaodeNaviView;

  private View tvBaiduNaviView;

  private View tvSelectDefaultNaviView;

  private View cbSelectNaviView;

  private View tvDriveView;

  private View tvBusView;

  private View tvWalkView;

  private View tvRidingView;

  private View ivNaviCloseView;

  private View btSureView;

  private View tvMethodDescView;

  private View tvTripModeView;

  private View rbNaviView;

  private View rbTrafficView;

  @UiThread
  public NaviSelectDialogFragment_ViewBinding(final NaviSelectDialogFragment target, View source) {
    this.target = target;

    View view;
    // The id is passed again to castView so that its failure message can name the resource.
    view = Utils.findRequiredView(source, R.id.tv_gaode_navi, "field 'tvGaodeNavi' and method 'onViewClicked'");
    // Six of the fields are CustomRadioButton; castView rejects a plain RadioButton at these ids.
    target.tvGaodeNavi = Utils.castView(view, R.id.tv_gaode_navi, "field 'tvGaodeNavi'", CustomRadioButton.class);
    tvGaodeNaviView = view;
    // Debounced: a burst of taps before the main thread re-enables clicks yields one onViewClicked
    // call, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baidu_navi, "field 'tvBaiduNavi' and method 'onViewClicked'");
    target.tvBaiduNavi = Utils.castView(view, R.id.tv_baidu_navi, "field 'tvBaiduNavi'", CustomRadioButton.class);
    tvBaiduNaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_default_navi, "field 'tvSelectDefaultNavi' and method 'onViewClicked'");
    target.tvSelectDefaultNavi = Utils.castView(view, R.id.tv_select_default_navi, "field 'tvSelectDefaultNavi'", TextView.class);
    tvSelectDefaultNaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_select_navi, "field 'cbSelectNavi' and method 'onViewClicked'");
    // For a CheckBox, the platform toggles the checked state before the click listener runs, so
    // onViewClicked sees the new state.
    target.cbSelectNavi = Utils.castView(view, R.id.cb_select_navi, "field 'cbSelectNavi'", CheckBox.class);
    cbSelectNaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drive, "field 'tvDrive' and method 'onViewClicked'");
    target.tvDrive = Utils.castView(view, R.id.tv_drive, "field 'tvDrive'", CustomRadioButton.class);
    tvDriveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bus, "field 'tvBus' and method 'onViewClicked'");
    target.tvBus = Utils.castView(view, R.id.tv_bus, "field 'tvBus'", CustomRadioButton.class);
    tvBusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_walk, "field 'tvWalk' and method 'onViewClicked'");
    target.tvWalk = Utils.castView(view, R.id.tv_walk, "field 'tvWalk'", CustomRadioButton.class);
    tvWalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_riding, "field 'tvRiding' and method 'onViewClicked'");
    target.tvRiding = Utils.castView(view, R.id.tv_riding, "field 'tvRiding'", CustomRadioButton.class);
    tvRidingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navi_close, "field 'ivNaviClose' and method 'onViewClicked'");
    target.ivNaviClose = Utils.castView(view, R.id.iv_navi_close, "field 'ivNaviClose'", ImageView.class);
    ivNaviCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.bt_sure, "field 'btSure'", Button.class);
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_method_desc, "field 'tvMethodDesc' and method 'onViewClicked'");
    target.tvMethodDesc = Utils.castView(view, R.id.tv_method_desc, "field 'tvMethodDesc'", TextView.class);
    tvMethodDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trip_mode, "field 'tvTripMode' and method 'onViewClicked'");
    target.tvTripMode = Utils.castView(view, R.id.tv_trip_mode, "field 'tvTripMode'", TextView.class);
    tvTripModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_navi, "field 'rbNavi' and method 'onViewClicked'");
    // Two fields are RadioGroup containers with click listeners of their own, besides the buttons
    // inside them.
    target.rbNavi = Utils.castView(view, R.id.rb_navi, "field 'rbNavi'", RadioGroup.class);
    rbNaviView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_traffic, "field 'rbTraffic' and method 'onViewClicked'");
    target.rbTraffic = Utils.castView(view, R.id.rb_traffic, "field 'rbTraffic'", RadioGroup.class);
    rbTrafficView = view;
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
    NaviSelectDialogFragment target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 14 fields on the fragment.
    target.tvGaodeNavi = null;
    target.tvBaiduNavi = null;
    target.tvSelectDefaultNavi = null;
    target.cbSelectNavi = null;
    target.tvDrive = null;
    target.tvBus = null;
    target.tvWalk = null;
    target.tvRiding = null;
    target.ivNaviClose = null;
    target.btSure = null;
    target.tvMethodDesc = null;
    target.tvTripMode = null;
    target.rbNavi = null;
    target.rbTraffic = null;

    // Removes every listener so the views no longer refer to the fragment through their handlers.
    tvGaodeNaviView.setOnClickListener(null);
    tvGaodeNaviView = null;
    tvBaiduNaviView.setOnClickListener(null);
    tvBaiduNaviView = null;
    tvSelectDefaultNaviView.setOnClickListener(null);
    tvSelectDefaultNaviView = null;
    cbSelectNaviView.setOnClickListener(null);
    cbSelectNaviView = null;
    tvDriveView.setOnClickListener(null);
    tvDriveView = null;
    tvBusView.setOnClickListener(null);
    tvBusView = null;
    tvWalkView.setOnClickListener(null);
    tvWalkView = null;
    tvRidingView.setOnClickListener(null);
    tvRidingView = null;
    ivNaviCloseView.setOnClickListener(null);
    ivNaviCloseView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
    tvMethodDescView.setOnClickListener(null);
    tvMethodDescView = null;
    tvTripModeView.setOnClickListener(null);
    tvTripModeView = null;
    rbNaviView.setOnClickListener(null);
    rbNaviView = null;
    rbTrafficView.setOnClickListener(null);
    rbTrafficView = null;
  }
}
