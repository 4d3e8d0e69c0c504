/*
 * Binds ActivityRemarkExercise's title, status view, refresh layout and RecyclerView from a root
 * view, and makes the close view call the no-argument onViewClicked(). unbind releases the four
 * fields and the listener, and may be called only once.
 */
package com.norterix.moke.mine.activity;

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

public class ActivityRemarkExercise_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind to mark the release.
   */
  private ActivityRemarkExercise target;

  private View view_iv_finish;

  @UiThread
  public ActivityRemarkExercise_ViewBinding(ActivityRemarkExercise target) {
    // Defaults the lookup root to the decor view, which requires the content view to exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRemarkExercise_ViewBinding(final ActivityRemarkExercise target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is absent or the view has another class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    view_iv_finish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Gets no view argument, since only the close view is wired to this handler here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRemarkExercise target = this.target;
    // Repeat calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mStatusView = null;
    target.mRefreshLayout = null;
    target.mRecycleView = null;

    view_iv_finish.setOnClickListener(null);
    view_iv_finish = null;
  }
}
