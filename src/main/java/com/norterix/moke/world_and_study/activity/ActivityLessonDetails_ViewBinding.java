/*
 * Binds ActivityLessonDetails' view fields, click handlers and strings from a layout root, and
 * unbind undoes those bindings. The constructor looks up each required view by id and checks its
 * type. It keeps the four clickable views and gives each a debounced listener that forwards to
 * target.onViewClicked, then loads six string resources into the target. unbind nulls the target's
 * view fields and removes the listeners; a second call throws.
 */
package com.norterix.moke.world_and_study.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.willy.ratingbar.ScaleRatingBar;
import com.norterix.moke.R;
import com.norterix.moke.world_and_study.view.JZVideoPlayerNewStandard;
import com.youth.banner.Banner;

public class ActivityLessonDetails_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound; unbind sets it to null to mark the bindings cleared.
   */
  private ActivityLessonDetails target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View view2131298247;
  private View view2131298470;
  private View view2131297178;
  private View view2131297182;

  @UiThread
  public ActivityLessonDetails_ViewBinding(ActivityLessonDetails target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLessonDetails_ViewBinding(final ActivityLessonDetails target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view has another type, and the
    // message names the field.
    target.mVideoLesson = Utils.findRequiredViewAsType(source, R.id.video_lesson, "field 'mVideoLesson'", JZVideoPlayerNewStandard.class);
    target.mTabLayoutLessonTitle = Utils.findRequiredViewAsType(source, R.id.tab_layout_lesson_title, "field 'mTabLayoutLessonTitle'", SmartTabLayout.class);
    target.mViewPagerLessonDetails = Utils.findRequiredViewAsType(source, R.id.view_pager_lesson_details, "field 'mViewPagerLessonDetails'", ViewPager.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'mRatingBar'", ScaleRatingBar.class);
    target.mTvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'mTvVideoTitle'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_learning_count, "field 'mTvCount'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvVideoPay = Utils.findRequiredViewAsType(source, R.id.tv_video_pay, "field 'mTvVideoPay'", TextView.class);
    // tv_first is both a field and a click target, so it is found untyped first and then cast.
    view = Utils.findRequiredView(source, R.id.tv_first, "field 'mTvFirst' and method 'onViewClicked'");
    target.mTvFirst = Utils.castView(view, R.id.tv_first, "field 'mTvFirst'", TextView.class);
    view2131298247 = view;
    // A debounced listener ignores a click that arrives before the previous debounced click has
    // finished, which prevents double handling.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second, "field 'mTvSecond' and method 'onViewClicked'");
    target.mTvSecond = Utils.castView(view, R.id.tv_second, "field 'mTvSecond'", TextView.class);
    view2131298470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_lesson, "field 'mBanner'", Banner.class);
    target.mIvTaskImage = Utils.findRequiredViewAsType(source, R.id.iv_task_image, "field 'mIvTaskImage'", SimpleDraweeView.class);
    target.mRlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'mRlVideo'", RelativeLayout.class);
    // This view has a click handler but no field, so it is not cast.
    view = Utils.findRequiredView(source, R.id.iv_video_finish, "method 'onViewClicked'");
    view2131297178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_shared, "method 'onViewClicked'");
    view2131297182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The strings come from the resources of the root view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mFree = res.getString(R.string.str_free);
    target.mStrUploadPro = res.getString(R.string.str_upload_pro);
    target.mStrPlayNow = res.getString(R.string.str_play_now);
    target.mStrPayNow = res.getString(R.string.str_pay_now);
    target.mStrHadCollect = res.getString(R.string.str_had_collect);
    target.mStrNotCollelct = res.getString(R.string.str_not_collect);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityLessonDetails target = this.target;
    // Calling unbind a second time fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later call reaches the guard above.
    this.target = null;

    target.mVideoLesson = null;
    target.mTabLayoutLessonTitle = null;
    target.mViewPagerLessonDetails = null;
    target.mRatingBar = null;
    target.mTvVideoTitle = null;
    target.mTvCount = null;
    target.mTvScore = null;
    target.mTvVideoPay = null;
    target.mTvFirst = null;
    target.mTvSecond = null;
    target.mBanner = null;
    target.mIvTaskImage = null;
    target.mRlVideo = null;

    // The listeners are removed so that these views no longer reference the activity.
    view2131298247.setOnClickListener(null);
    view2131298247 = null;
    view2131298470.setOnClickListener(null);
    view2131298470 = null;
    view2131297178.setOnClickListener(null);
    view2131297178 = null;
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
  }
}
