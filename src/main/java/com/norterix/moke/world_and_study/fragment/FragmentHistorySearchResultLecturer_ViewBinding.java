/*
 * Connects a FragmentHistorySearchResultLecturer to its layout by finding a status view, a
 * RecyclerView and a SmartRefreshLayout by id and assigning them to the fragment; there are no
 * click bindings. unbind nulls the three fields and throws if called again.
 */
package com.norterix.moke.world_and_study.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.norterix.moke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentHistorySearchResultLecturer_ViewBinding implements Unbinder {
  private FragmentHistorySearchResultLecturer target;

  @UiThread
  public FragmentHistorySearchResultLecturer_ViewBinding(final FragmentHistorySearchResultLecturer target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field description if the id is missing or the view has
    // another type, so layout ids and field types must agree.
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.mRecyclerViewResult = Utils.findRequiredViewAsType(source, R.id.recyclerView_result, "field 'mRecyclerViewResult'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHistorySearchResultLecturer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.mRecyclerViewResult = null;
    target.mRefreshLayout = null;
  }
}
