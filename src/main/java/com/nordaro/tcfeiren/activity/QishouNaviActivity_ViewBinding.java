/*
 * Looks up the back image, top bar and map view by id and assigns them to QishouNaviActivity's
 * fields, then nulls them on unbind. No click listeners are attached here.
 */
package com.nordaro.tcfeiren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.nordaro.tcfeiren.R;

/**
 * Binds the 3 annotated views of QishouNaviActivity.
 */
public class QishouNaviActivity_ViewBinding implements Unbinder {
  private QishouNaviActivity target;

  @UiThread
  public QishouNaviActivity_ViewBinding(QishouNaviActivity target) {
    // Searches from the decor view, so it works only after the activity's content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QishouNaviActivity_ViewBinding(final QishouNaviActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    // Throws if the layout's mapView id is missing or is not that MapView class.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QishouNaviActivity target = this.target;
    // One-shot: target is nulled on the first unbind, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.clTop = null;
    target.mapView = null;
  }
}
