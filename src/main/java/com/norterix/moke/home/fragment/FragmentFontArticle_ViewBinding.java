/*
 * Binds four views of a FragmentFontArticle from the given root view: the RecyclerView, its
 * SmartRefreshLayout, the MultipleStatusView and the title RelativeLayout. There are no click
 * bindings, so unbind() only nulls these fields and the fragment reference, and may run once.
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

public class FragmentFontArticle_ViewBinding implements Unbinder {
  private FragmentFontArticle target;

  @UiThread
  public FragmentFontArticle_ViewBinding(FragmentFontArticle target, View source) {
    this.target = target;

    // Lookups run in this order. The first missing id or wrong type throws and leaves the later
    // fields unset.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFontArticle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind() finds target null and throws.
    this.target = null;

    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.mStatusView = null;
    target.mRlTitle = null;
  }
}
