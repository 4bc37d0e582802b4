/*
 * Connects CancelOrderFragment's fields to the views in its inflated layout and routes taps to the
 * fragment. The constructor finds each view by id, casts it to the field's type and stores it on
 * the target. For the seven clickable views it also keeps its own reference and attaches a
 * debouncing listener that passes the tapped view to onViewClicked. unbind undoes all of this and
 * may run only once, after binding.
 */
package com.nordaro.tcfeiren.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordaro.tcfeiren.R;

/**
 * Binds the 8 annotated views of CancelOrderFragment; taps go to onViewClicked.
 */
public class CancelOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means this binding has already been
   * released.
   */
  private CancelOrderFragment target;

  /**
   * Each of these view fields keeps one clickable view, so unbind can detach its listener after
   * the fragment's own field has been nulled.
   */
  private View cbItem1View;

  private View cbItem2View;

  private View cbItem3View;

  private View cbItem4View;

  private View etDetailView;

  private View tvCancelView;

  private View tvNocancelView;

  @UiThread
  public CancelOrderFragment_ViewBinding(final CancelOrderFragment target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException, quoting the description string, when the id
    // is not in source. castView throws when the view has another class. A layout mismatch
    // therefore fails at bind time rather than as a later NullPointerException.
    View view;
    view = Utils.findRequiredView(source, R.id.cb_item1, "field 'cbItem1' and method 'onViewClicked'");
    target.cbItem1 = Utils.castView(view, R.id.cb_item1, "field 'cbItem1'", CheckBox.class);
    cbItem1View = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has finished with
    // the previous one. A quick double tap on an option therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_item2, "field 'cbItem2' and method 'onViewClicked'");
    target.cbItem2 = Utils.castView(view, R.id.cb_item2, "field 'cbItem2'", CheckBox.class);
    cbItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_item3, "field 'cbItem3' and method 'onViewClicked'");
    target.cbItem3 = Utils.castView(view, R.id.cb_item3, "field 'cbItem3'", CheckBox.class);
    cbItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_item4, "field 'cbItem4' and method 'onViewClicked'");
    target.cbItem4 = Utils.castView(view, R.id.cb_item4, "field 'cbItem4'", CheckBox.class);
    cbItem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text field also gets a click listener, so a tap on it reaches onViewClicked the same way
    // a check box tap does.
    view = Utils.findRequiredView(source, R.id.et_detail, "field 'etDetail' and method 'onViewClicked'");
    target.etDetail = Utils.castView(view, R.id.et_detail, "field 'etDetail'", EditText.class);
    etDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCancel and tvNocancel share the check boxes' onViewClicked; that handler tells them apart
    // only by the view it is passed.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nocancel, "field 'tvNocancel' and method 'onViewClicked'");
    target.tvNocancel = Utils.castView(view, R.id.tv_nocancel, "field 'tvNocancel'", TextView.class);
    tvNocancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar is only looked up and cast, with no listener. unbind therefore nulls its field
    // but has no stored view to detach.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderFragment target = this.target;
    // Reading target and then nulling it before anything else makes a second unbind throw instead
    // of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all eight fields stops the fragment from holding views of a destroyed layout.
    target.cbItem1 = null;
    target.cbItem2 = null;
    target.cbItem3 = null;
    target.cbItem4 = null;
    target.etDetail = null;
    target.tvCancel = null;
    target.tvNocancel = null;
    target.toolbar = null;

    // Each listener is an anonymous class that captures the fragment. Removing it cuts the path
    // from a view that outlives this binding back to the fragment.
    cbItem1View.setOnClickListener(null);
    cbItem1View = null;
    cbItem2View.setOnClickListener(null);
    cbItem2View = null;
    cbItem3View.setOnClickListener(null);
    cbItem3View = null;
    cbItem4View.setOnClickListener(null);
    cbItem4View = null;
    etDetailView.setOnClickListener(null);
    etDetailView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvNocancelView.setOnClickListener(null);
    tvNocancelView = null;
  }
}
