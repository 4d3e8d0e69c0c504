/*
 * Wires the three views of ListenerNewestFragment to its fields and later releases them. The
 * constructor looks up each view by id inside the given source view and casts it to the field's
 * type. unbind nulls the same three fields. It works once per binding: a second call finds no
 * target and throws.
 */
package com.norterix.moke.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norterix.moke.R;

public class ListenerNewestFragment_ViewBinding implements Unbinder {
  private ListenerNewestFragment target;

  @UiThread
  public ListenerNewestFragment_ViewBinding(ListenerNewestFragment target, View source) {
    this.target = target;

    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenerNewestFragment target = this.target;
    // The target reference is cleared before the fields, so this null check is what rejects a
    // repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
