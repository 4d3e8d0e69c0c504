/*
 * Binds the student-comment screen's title, list, refresh layout and status view into fields on
 * ActivityStudentComment, and routes close-button clicks to its onViewClicked. unbind undoes both
 * steps and can run only once.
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

public class ActivityStudentComment_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set back to null in unbind, and unbind uses that null
   * to detect a second call.
   */
  private ActivityStudentComment target;

  /**
   * Close button, kept so unbind can detach the listener that holds the activity.
   */
  private View view_iv_finish;

  @UiThread
  public ActivityStudentComment_ViewBinding(ActivityStudentComment target) {
    // Searches the whole window's decor view, so the content view must be set first. Each required
    // lookup throws if its id is absent or has the wrong type.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityStudentComment_ViewBinding(final ActivityStudentComment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    view_iv_finish = view;
    // Debouncing drops further clicks until its reset runs on the main thread, so a double tap
    // does not close twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityStudentComment target = this.target;
    // A second unbind throws here instead of failing on the null listener view below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.mStatusView = null;

    view_iv_finish.setOnClickListener(null);
    view_iv_finish = null;
  }
}
