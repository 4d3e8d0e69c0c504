/*
 * Binds three views from the fragment's layout to its fields, and clears them again. The
 * constructor looks up each id under the given root view and assigns the result. unbind only nulls
 * the fields, since no click listeners are attached.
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

public class FragmentHistoryScan_ViewBinding implements Unbinder {
  private FragmentHistoryScan target;

  @UiThread
  public FragmentHistoryScan_ViewBinding(FragmentHistoryScan target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view has the wrong type; the quoted field
    // name is used in that error message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerViewResult = Utils.findRequiredViewAsType(source, R.id.recyclerView_result, "field 'mRecyclerViewResult'", RecyclerView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHistoryScan target = this.target;
    // Reading target and nulling it first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerViewResult = null;
    target.mStatusView = null;
  }
}
