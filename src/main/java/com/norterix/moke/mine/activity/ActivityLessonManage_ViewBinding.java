/*
 * Binds ActivityLessonManage's title, list container, RecyclerView, refresh layout and status view
 * into the activity's fields. It also makes the close view call the no-argument onViewClicked()
 * and resolves one color into an int field. unbind clears the five view fields and the listener,
 * once.
 */
package com.norterix.moke.mine.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.norterix.moke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityLessonManage_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check there blocks a second release.
   */
  private ActivityLessonManage target;

  private View view_iv_finish;

  @UiThread
  public ActivityLessonManage_ViewBinding(ActivityLessonManage target) {
    // The decor view is the lookup root, so call this only once the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLessonManage_ViewBinding(final ActivityLessonManage target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    view_iv_finish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, which fits because only one view is wired to it.
        target.onViewClicked();
      }
    });
    // The color comes from the source view's context and is stored as a resolved int, so unbind
    // has nothing to clear for it.
    Context context = source.getContext();
    target.colorf5 = ContextCompat.getColor(context, R.color.color_f5f5f5);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLessonManage target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLlAll = null;
    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.mStatusView = null;

    view_iv_finish.setOnClickListener(null);
    view_iv_finish = null;
  }
}
