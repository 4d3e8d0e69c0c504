/*
 * Binds the views of ActivityHomeCategoryStudyDetailsXutil into its fields and clears them again.
 * The constructors look up each view by resource id under a root view and store it on the
 * activity. unbind sets the same nine fields back to null, so the activity stops holding those
 * views.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.norterix.moke.R;

public class ActivityHomeCategoryStudyDetailsXutil_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here. unbind sets this to null, and that is how a second
   * unbind is detected.
   */
  private ActivityHomeCategoryStudyDetailsXutil target;

  @UiThread
  public ActivityHomeCategoryStudyDetailsXutil_ViewBinding(
      ActivityHomeCategoryStudyDetailsXutil target) {
    // For an activity the root is the window's decor view, so every id is searched in the whole
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityHomeCategoryStudyDetailsXutil_ViewBinding(
      ActivityHomeCategoryStudyDetailsXutil target, View source) {
    this.target = target;

    // A lookup throws, quoting the given field description, when the id is absent or the view has
    // another type. The layout and these fields must therefore stay in step.
    target.mJzHomePlayerJc =
        Utils.findRequiredViewAsType(
            source, R.id.jz_home_player_jc, "field 'mJzHomePlayerJc'", JZVideoPlayerStandard.class);
    target.mTvHomeLessonTitle =
        Utils.findRequiredViewAsType(
            source, R.id.tv_home_lesson_title, "field 'mTvHomeLessonTitle'", TextView.class);
    target.mTvHomeStudyBottomTotal =
        Utils.findRequiredViewAsType(
            source, R.id.tv_home_study_bottom_total, "field 'mTvHomeStudyBottomTotal'", TextView.class);
    target.mTvHomeTeacherName =
        Utils.findRequiredViewAsType(
            source, R.id.tv_home_teacher_name, "field 'mTvHomeTeacherName'", TextView.class);
    target.mRecyclerviewHomeLessons =
        Utils.findRequiredViewAsType(
            source, R.id.recyclerview_home_lessons, "field 'mRecyclerviewHomeLessons'", RecyclerView.class);
    target.mBtnBuySingleLesson =
        Utils.findRequiredViewAsType(
            source, R.id.btn_buy_single_lesson, "field 'mBtnBuySingleLesson'", Button.class);
    target.mBtnBuyAllLesson =
        Utils.findRequiredViewAsType(
            source, R.id.btn_buy_all_lesson, "field 'mBtnBuyAllLesson'", Button.class);
    target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
    target.mSlidFinish =
        Utils.findRequiredViewAsType(source, R.id.slidFinish, "field 'mSlidFinish'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityHomeCategoryStudyDetailsXutil target = this.target;
    // A second unbind is rejected here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJzHomePlayerJc = null;
    target.mTvHomeLessonTitle = null;
    target.mTvHomeStudyBottomTotal = null;
    target.mTvHomeTeacherName = null;
    target.mRecyclerviewHomeLessons = null;
    target.mBtnBuySingleLesson = null;
    target.mBtnBuyAllLesson = null;
    target.mLlAll = null;
    target.mSlidFinish = null;
  }
}
