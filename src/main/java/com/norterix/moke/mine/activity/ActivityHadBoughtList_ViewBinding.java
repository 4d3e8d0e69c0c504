/*
 * Binds five views of ActivityHadBoughtList to its fields: a RecyclerView, a SmartRefreshLayout, a
 * MultipleStatusView and two TextViews. It also wires iv_finish, which has no field, to
 * target.onViewClicked(View) through a debouncing listener. unbind() nulls the five fields and
 * detaches that one listener, and throws if run twice.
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

public class ActivityHadBoughtList_ViewBinding implements Unbinder {
  private ActivityHadBoughtList target;

  /**
   * The only reference to iv_finish, kept so unbind() can remove its listener.
   */
  private View view_iv_finish;

  @UiThread
  public ActivityHadBoughtList_ViewBinding(ActivityHadBoughtList target) {
    // Binds against the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityHadBoughtList_ViewBinding(final ActivityHadBoughtList target, View source) {
    this.target = target;

    View view;
    // Each lookup checks the found view's class and throws IllegalStateException naming the field
    // on a mismatch or a missing id.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.mTvMyOrder = Utils.findRequiredViewAsType(source, R.id.tv_my_order, "field 'mTvMyOrder'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    view_iv_finish = view;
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
    ActivityHadBoughtList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.mStatusView = null;
    target.mTvMyOrder = null;
    target.mTvTitle = null;

    // Detaching the listener releases the activity that the anonymous listener captured.
    view_iv_finish.setOnClickListener(null);
    view_iv_finish = null;
  }
}
