/*
 * Binds the views of an ActivityFontShare2 screen into the activity and sends taps on six views to
 * target.onViewClicked. The constructor first finds and casts seven display views into the
 * activity's fields, then attaches a debouncing listener to each click-only view and keeps it
 * here. unbind reverses both steps: it nulls the fields, clears the target and sets each stored
 * listener to null. The constructor needs all thirteen ids present in source, and unbind may be
 * called once.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.moke.R;

public class ActivityFontShare2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private ActivityFontShare2 target;

  /**
   * The six click-only views have no field on the activity. They are held here so unbind can
   * detach their listeners.
   */
  private View viewLlShareWx;

  private View viewLlShareWxCircle;

  private View viewLlShareQq;

  private View viewLlShareQqSpace;

  private View viewLlShareSave;

  private View viewIvFinish;

  @UiThread
  public ActivityFontShare2_ViewBinding(final ActivityFontShare2 target, View source) {
    this.target = target;

    View view;
    target.mTvBody = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'mTvBody'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    // iv_background must be a SimpleDraweeView, or the cast throws.
    target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'mIvBackground'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // These seven views are bound for reading and updating only and get no listener.
    target.mLlErweima = Utils.findRequiredViewAsType(source, R.id.ll_erweima, "field 'mLlErweima'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_share_wx, "method 'onViewClicked'");
    viewLlShareWx = view;
    // The listener captures target, keeping the activity reachable from the view until unbind
    // clears it. Debouncing drops a click that arrives while another debounced click is still
    // pending, so rapid taps on two share entries run only one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six click sources call one handler, which must tell them apart from the view passed
        // in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_wx_circle, "method 'onViewClicked'");
    viewLlShareWxCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_qq, "method 'onViewClicked'");
    viewLlShareQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_qq_space, "method 'onViewClicked'");
    viewLlShareQqSpace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_save, "method 'onViewClicked'");
    viewLlShareSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewIvFinish = view;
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
    ActivityFontShare2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After the target is cleared here, a repeated unbind fails at the check above instead of
    // touching already-null fields.
    this.target = null;

    target.mTvBody = null;
    target.mTvTitle = null;
    target.mTvAuthor = null;
    target.mScrollView = null;
    target.mIvBackground = null;
    target.mTvName = null;
    target.mLlErweima = null;

    // Listeners are removed through the references kept here. The activity has no fields for these
    // views, and clearing the listeners drops their captured reference to it.
    viewLlShareWx.setOnClickListener(null);
    viewLlShareWx = null;
    viewLlShareWxCircle.setOnClickListener(null);
    viewLlShareWxCircle = null;
    viewLlShareQq.setOnClickListener(null);
    viewLlShareQq = null;
    viewLlShareQqSpace.setOnClickListener(null);
    viewLlShareQqSpace = null;
    viewLlShareSave.setOnClickListener(null);
    viewLlShareSave = null;
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
  }
}
