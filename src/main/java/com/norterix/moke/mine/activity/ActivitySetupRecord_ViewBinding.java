/*
 * Binds ActivitySetupRecord's title, line view, order text, list, refresh layout and status view
 * from a root view. Clicks on the close and order views go to onViewClicked(View), and one color
 * is resolved into an int field. unbind clears the six view fields and both listeners, once.
 */
package com.norterix.moke.mine.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.norterix.moke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivitySetupRecord_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the release.
   */
  private ActivitySetupRecord target;

  private View view_iv_finish;

  private View view_tv_my_order;

  @UiThread
  public ActivitySetupRecord_ViewBinding(ActivitySetupRecord target) {
    // Looks up under the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySetupRecord_ViewBinding(final ActivitySetupRecord target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // mViewLine is kept as a plain View with no cast, so any view class under this id is accepted.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    view_iv_finish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // One lookup feeds both the mTvMyOrder field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_my_order, "field 'mTvMyOrder' and method 'onViewClicked'");
    target.mTvMyOrder = Utils.castView(view, R.id.tv_my_order, "field 'mTvMyOrder'", TextView.class);
    view_tv_my_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The color is read once from the source view's context and stored as an int, so unbind leaves
    // it alone.
    Context context = source.getContext();
    target.color18 = ContextCompat.getColor(context, R.color.color_1846A5);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySetupRecord target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mViewLine = null;
    target.mTvMyOrder = null;
    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.mStatusView = null;

    // Each tracked view's listener is removed before its reference is dropped.
    view_iv_finish.setOnClickListener(null);
    view_iv_finish = null;
    view_tv_my_order.setOnClickListener(null);
    view_tv_my_order = null;
  }
}
