/*
 * Binds ActivityLessonAllLabel's annotated fields to views found under a root view, and attaches
 * debounced click listeners to three views. Each listener routes to onViewClicked. unbind reverses
 * this by clearing the fields and listeners, and can run only once.
 */
package com.norterix.moke.world_and_study.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.norterix.moke.R;

public class ActivityLessonAllLabel_ViewBinding implements Unbinder {
  private ActivityLessonAllLabel target;

  private View tvSelectedView;

  private View tvJumpOverView;

  private View ivFinishView;

  @UiThread
  public ActivityLessonAllLabel_ViewBinding(ActivityLessonAllLabel target) {
    // The window's decor view serves as the root, so every id must exist anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLessonAllLabel_ViewBinding(final ActivityLessonAllLabel target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is missing or the view has another
    // type.
    target.mTextviewHobbyCount = Utils.findRequiredViewAsType(source, R.id.textview_hobby_count, "field 'mTextviewHobbyCount'", TextView.class);
    target.mRlAllInfo = Utils.findRequiredViewAsType(source, R.id.rl_all_info, "field 'mRlAllInfo'", RelativeLayout.class);
    target.mTvHobby = Utils.findRequiredViewAsType(source, R.id.textview_hobby, "field 'mTvHobby'", TextView.class);
    target.mTvHobby2 = Utils.findRequiredViewAsType(source, R.id.textview_2, "field 'mTvHobby2'", TextView.class);
    // The view is kept in a field so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.textview_selected, "field 'mTvSelected' and method 'onViewClicked'");
    target.mTvSelected = Utils.castView(view, R.id.textview_selected, "field 'mTvSelected'", TextView.class);
    tvSelectedView = view;
    // The debouncing listener drops clicks that arrive right after another, so one tap cannot send
    // two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump_over, "field 'mTvJumpOver' and method 'onViewClicked'");
    target.mTvJumpOver = Utils.castView(view, R.id.tv_jump_over, "field 'mTvJumpOver'", TextView.class);
    tvJumpOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerViewLecturerDomain = Utils.findRequiredViewAsType(source, R.id.recyclerView_lecturer_domain, "field 'mRecyclerViewLecturerDomain'", RecyclerView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    // The close icon is bound only for its click, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    ivFinishView = view;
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
    ActivityLessonAllLabel target = this.target;
    // A second call throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextviewHobbyCount = null;
    target.mRlAllInfo = null;
    target.mTvHobby = null;
    target.mTvHobby2 = null;
    target.mTvSelected = null;
    target.mTvJumpOver = null;
    target.mRecyclerViewLecturerDomain = null;
    target.mStatusView = null;

    // Removing the listeners drops their references to the activity, which the anonymous listeners
    // captured.
    tvSelectedView.setOnClickListener(null);
    tvSelectedView = null;
    tvJumpOverView.setOnClickListener(null);
    tvJumpOverView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
  }
}
