/*
 * Stores two recycler views, two text views, a refresh layout and a status view of the target
 * activity, and connects iv_back to the no-argument target.onViewClicked. The one-argument
 * constructor searches the activity's decor view, so the layout must be inflated first. unbind
 * nulls all six fields and the listener, and rejects a second call.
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

public class ActivityMyTeacher_ViewBinding implements Unbinder {
  private ActivityMyTeacher target;

  private View viewIvBack;

  @UiThread
  public ActivityMyTeacher_ViewBinding(ActivityMyTeacher target) {
    // Uses the window's decor view as the root, so every id below must be present in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyTeacher_ViewBinding(final ActivityMyTeacher target, View source) {
    this.target = target;

    View view;
    // Fields are filled in this order; if any lookup throws, the fields set before it stay
    // assigned on the target.
    target.mRecycleViewDongtai = Utils.findRequiredViewAsType(source, R.id.recycle_view_dongtai, "field 'mRecycleViewDongtai'", RecyclerView.class);
    target.mTvHeadNothing = Utils.findRequiredViewAsType(source, R.id.tv_head_nothing, "field 'mTvHeadNothing'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecycleViewTeacher = Utils.findRequiredViewAsType(source, R.id.recycle_view_teacher, "field 'mRecycleViewTeacher'", RecyclerView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    // iv_back is wired but not stored, so the target keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the handler without the view, because this binding has only one click source.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyTeacher target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first turns any later unbind call into an IllegalStateException.
    this.target = null;

    target.mRecycleViewDongtai = null;
    target.mTvHeadNothing = null;
    target.mTvState = null;
    target.mRefreshLayout = null;
    target.mRecycleViewTeacher = null;
    target.mStatusView = null;

    // The private viewIvBack copy is the only remaining reference to the back view, which is why
    // the listener is removed through it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
