/*
 * Binds four views of a FragmentFontList from the given root view: the MultipleStatusView, the
 * SmartRefreshLayout, the RecyclerView and the title RelativeLayout. With no click bindings,
 * unbind() only nulls these fields and the fragment reference, and may run once.
 */
package com.norterix.moke.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.norterix.moke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentFontList_ViewBinding implements Unbinder {
  private FragmentFontList target;

  @UiThread
  public FragmentFontList_ViewBinding(FragmentFontList target, View source) {
    this.target = target;

    // Lookups run in this order. The first missing id or wrong type throws IllegalStateException
    // and leaves the later fields unset.
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFontList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat call fail at the check above.
    this.target = null;

    target.mStatusView = null;
    target.mRefreshLayout = null;
    target.mRecycleView = null;
    target.mRlTitle = null;
  }
}
