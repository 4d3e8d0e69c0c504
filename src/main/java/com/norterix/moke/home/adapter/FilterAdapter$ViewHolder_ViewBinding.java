/*
 * Wires the three views of a filter row into a FilterAdapter.ViewHolder by id and clears them
 * again on unbind, so the holder's fields are set only between construction and unbind.
 */
package com.norterix.moke.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.norterix.moke.customview.QMUIRadiusImageView;

public class FilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterAdapter.ViewHolder target;

  @UiThread
  public FilterAdapter$ViewHolder_ViewBinding(FilterAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type;
    // the quoted text names the field in that error.
    target.qmuiImgOne = Utils.findRequiredViewAsType(source, R.id.qmui_img_one, "field 'qmuiImgOne'", QMUIRadiusImageView.class);
    target.tvFilterName = Utils.findRequiredViewAsType(source, R.id.tv_filter_name, "field 'tvFilterName'", TextView.class);
    target.rvFilterItem = Utils.findRequiredViewAsType(source, R.id.rv_filter_item, "field 'rvFilterItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qmuiImgOne = null;
    target.tvFilterName = null;
    target.rvFilterItem = null;
  }
}
