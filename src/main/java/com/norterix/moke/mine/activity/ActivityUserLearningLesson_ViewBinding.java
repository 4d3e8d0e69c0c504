/*
 * Binds the learning-lesson screen's title, study-time text, list, refresh layout, no-network
 * image, progress bar, bought-lessons row and reload text into ActivityUserLearningLesson. Three
 * clickable views (close, bought-lessons row and reload) all call the same onViewClicked(View), so
 * that method must tell them apart by view id. Each clickable view is kept in a field here so
 * unbind can detach its listener. After that, unbind nulls every bound field on the activity.
 */
package com.norterix.moke.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityUserLearningLesson_ViewBinding implements Unbinder {
  /**
   * Bound activity. It is null once unbind has run, and a second unbind checks this and throws.
   */
  private ActivityUserLearningLesson target;

  /**
   * These three kept views are the only ones given listeners, so unbind must clear exactly these.
   */
  private View view_image_finish;

  private View view_ll_user_had_bought_lesson;

  private View view_tv_reload;

  @UiThread
  public ActivityUserLearningLesson_ViewBinding(ActivityUserLearningLesson target) {
    // Looks up views from the window's decor view, so the layout must already be inflated. A
    // missing required view throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityUserLearningLesson_ViewBinding(final ActivityUserLearningLesson target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails loudly if the id is missing or the view is not of the
    // stated class.
    target.mTextviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTextviewTitle'", TextView.class);
    target.mTvUserLearningTime = Utils.findRequiredViewAsType(source, R.id.tv_user_learning_time, "field 'mTvUserLearningTime'", TextView.class);
    target.mRecyclerviewLearningLesson = Utils.findRequiredViewAsType(source, R.id.recyclerview_learning_lesson, "field 'mRecyclerviewLearningLesson'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mIvNoNetwork = Utils.findRequiredViewAsType(source, R.id.iv_no_network, "field 'mIvNoNetwork'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.image_finish, "method 'onViewClicked'");
    view_image_finish = view;
    // Debounced click: repeats are ignored until the listener re-enables on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This row is both a field and a click target. It is found once, cast to LinearLayout for the
    // field, and kept uncast for listener cleanup. A failed cast throws.
    view = Utils.findRequiredView(source, R.id.ll_user_had_bought_lesson, "field 'mLlUserHadBoughtLesson' and method 'onViewClicked'");
    target.mLlUserHadBoughtLesson = Utils.castView(view, R.id.ll_user_had_bought_lesson, "field 'mLlUserHadBoughtLesson'", LinearLayout.class);
    view_ll_user_had_bought_lesson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the row above: the reload text is both the field mTvReload and a click
    // source sent to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_reload, "field 'mTvReload' and method 'onViewClicked'");
    target.mTvReload = Utils.castView(view, R.id.tv_reload, "field 'mTvReload'", TextView.class);
    view_tv_reload = view;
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
    ActivityUserLearningLesson target = this.target;
    // Guards against a second unbind, which would otherwise hit null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextviewTitle = null;
    target.mTvUserLearningTime = null;
    target.mLlUserHadBoughtLesson = null;
    target.mRecyclerviewLearningLesson = null;
    target.mSmartRefreshLayout = null;
    target.mIvNoNetwork = null;
    target.mTvReload = null;
    target.mProgressBar = null;

    // Detaching listeners drops the anonymous classes' reference to the activity.
    view_image_finish.setOnClickListener(null);
    view_image_finish = null;
    view_ll_user_had_bought_lesson.setOnClickListener(null);
    view_ll_user_had_bought_lesson = null;
    view_tv_reload.setOnClickListener(null);
    view_tv_reload = null;
  }
}
