/*
 * Connects a FragmentLessonInnerProduction to its layout by finding a SmartRefreshLayout, a status
 * view and a RecyclerView by id and assigning them to the fragment. unbind nulls the three fields
 * and throws if it runs a second time.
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

public class FragmentLessonInnerProduction_ViewBinding implements Unbinder {
  private FragmentLessonInnerProduction target;

  @UiThread
  public FragmentLessonInnerProduction_ViewBinding(final FragmentLessonInnerProduction target, View source) {
    this.target = target;

    // Its ids are refresh_layout, status_view and recyclerView_production, not the search result
    // ids, so a layout built for those bindings won't satisfy this one.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.mRecyclerViewProduction = Utils.findRequiredViewAsType(source, R.id.recyclerView_production, "field 'mRecyclerViewProduction'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLessonInnerProduction target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mStatusView = null;
    target.mRecyclerViewProduction = null;
  }
}
