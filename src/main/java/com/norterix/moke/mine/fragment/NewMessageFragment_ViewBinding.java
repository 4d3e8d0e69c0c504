/*
 * Gives the fragment its RecyclerView, refresh layout and status view from the inflated layout.
 * unbind() takes them back exactly once.
 */
package com.norterix.moke.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.norterix.moke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewMessageFragment_ViewBinding implements Unbinder {
  private NewMessageFragment target;

  @UiThread
  public NewMessageFragment_ViewBinding(final NewMessageFragment target, View source) {
    this.target = target;

    // A missing recycle_view or one of another class makes this throw IllegalStateException during
    // binding.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessageFragment target = this.target;
    // Prevents double release: target is null after the first unbind(), so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.mStatusView = null;
  }
}
