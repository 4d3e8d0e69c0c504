/*
 * Fills three view fields of a FamousItemFragment from the given root view: the
 * SmartRefreshLayout, the RecyclerView and the MultipleStatusView. No click handlers are bound, so
 * unbind() only clears the fragment reference and those fields, and it throws if called twice.
 */
package com.norterix.moke.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.norterix.moke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamousItemFragment_ViewBinding implements Unbinder {
  private FamousItemFragment target;

  @UiThread
  public FamousItemFragment_ViewBinding(FamousItemFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.msv_teach = Utils.findRequiredViewAsType(source, R.id.msv_teach, "field 'msv_teach'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamousItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat call fail at the check above.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecycleView = null;
    target.msv_teach = null;
  }
}
