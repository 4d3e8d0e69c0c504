/*
 * Finds the fragment's three bound views in the inflated layout and sets its corner field from a
 * dimension resource; unbind clears the view fields again.
 */
package com.norterix.moke.world_and_study.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norterix.moke.R;

public class FragmentRecommend_ViewBinding implements Unbinder {
  private FragmentRecommend target;

  @UiThread
  public FragmentRecommend_ViewBinding(FragmentRecommend target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.mMultipleState = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mMultipleState'", MultipleStatusView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    Context context = source.getContext();
    // Pixel size of the dimension, rounded to a whole number, used as the card's top corner
    // radius.
    target.corner = context.getResources().getDimensionPixelSize(R.dimen.width_5dp);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentRecommend target = this.target;
    // A second unbind throws, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; corner keeps its value.
    target.mMultipleState = null;
    target.mRecycleView = null;
    target.mRefreshLayout = null;
  }
}
