/*
 * Binds four layout views into the fragment's fields and reads one dimension into it. unbind()
 * clears the view fields and may run only once.
 */
package com.norterix.moke.mine.fragment;

import android.content.Context;
import android.content.res.Resources;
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

public class CollectFragment_ViewBinding implements Unbinder {
  private CollectFragment target;

  @UiThread
  public CollectFragment_ViewBinding(final CollectFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException when rl_title is missing or is not a RelativeLayout, so binding
    // fails before any field is used.
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize returns whole pixels; for example, a 5dp dimension at density 2.0
    // yields 10. This value is not cleared in unbind() because it is not a view.
    target.corner = res.getDimensionPixelSize(R.dimen.width_5dp);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectFragment target = this.target;
    // A repeated unbind() throws here because this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitle = null;
    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.mStatusView = null;
  }
}
