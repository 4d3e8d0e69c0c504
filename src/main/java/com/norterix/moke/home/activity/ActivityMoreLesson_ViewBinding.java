/*
 * Stores the title, list, refresh layout and status view of the target activity and connects
 * iv_back to target.onViewClicked. That handler takes no argument because iv_back is the only
 * click source. unbind clears all of it, and only once.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.norterix.moke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityMoreLesson_ViewBinding implements Unbinder {
  private ActivityMoreLesson target;

  private View viewIvBack;

  @UiThread
  public ActivityMoreLesson_ViewBinding(ActivityMoreLesson target) {
    // Binds against the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMoreLesson_ViewBinding(final ActivityMoreLesson target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // Throws IllegalStateException if status_view is missing or is not a MultipleStatusView.
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped; with iv_back as the sole click source, the handler has
        // no id to check.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMoreLesson target = this.target;
    // Reaching this with target already null means unbind ran before, so it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.mStatusView = null;

    // Detaching here drops the view's reference to the target captured by the listener.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
