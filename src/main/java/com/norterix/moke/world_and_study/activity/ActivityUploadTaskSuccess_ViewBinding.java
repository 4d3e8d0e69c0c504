/*
 * Connects an ActivityUploadTaskSuccess instance to its layout. It fills the pictures field,
 * routes taps on the close view and the four share views to onViewClicked through debouncing
 * listeners, and caches one string resource in the activity. unbind can run only once: it clears
 * the view fields and detaches every listener, and a second call throws. Construction must happen
 * on the UI thread after the layout is set, because a missing id makes the lookup throw.
 */
package com.norterix.moke.world_and_study.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.norterix.moke.world_and_study.view.MessagePicturesLayout;

public class ActivityUploadTaskSuccess_ViewBinding implements Unbinder {
  /**
   * The bound activity; setting it to null in unbind is what marks the binding as cleared.
   */
  private ActivityUploadTaskSuccess target;

  /**
   * Each clickable view is held so unbind can detach its listener later.
   */
  private View view_iv_close;

  private View view_ll_share_wx;

  private View view_ll_share_wx_circle;

  private View view_ll_share_qq;

  private View view_ll_share_qq_space;

  @UiThread
  public ActivityUploadTaskSuccess_ViewBinding(ActivityUploadTaskSuccess target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityUploadTaskSuccess_ViewBinding(final ActivityUploadTaskSuccess target, View source) {
    this.target = target;

    View view;
    target.mIvPictures = Utils.findRequiredViewAsType(source, R.id.iv_pictures, "field 'mIvPictures'", MessagePicturesLayout.class);
    // The close view is bound only for its click, so no activity field holds it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    view_iv_close = view;
    // The debouncing listener swallows a tap that arrives before the previous one has been
    // handled, so a double tap cannot trigger two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // One lookup covers both the field and the click handler; the description string names both in
    // the exception thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_share_wx, "field 'mLlShareWx' and method 'onViewClicked'");
    target.mLlShareWx = Utils.castView(view, R.id.ll_share_wx, "field 'mLlShareWx'", LinearLayout.class);
    view_ll_share_wx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_wx_circle, "field 'mLlShareWxCircle' and method 'onViewClicked'");
    target.mLlShareWxCircle = Utils.castView(view, R.id.ll_share_wx_circle, "field 'mLlShareWxCircle'", LinearLayout.class);
    view_ll_share_wx_circle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_qq, "field 'mLlShareQq' and method 'onViewClicked'");
    target.mLlShareQq = Utils.castView(view, R.id.ll_share_qq, "field 'mLlShareQq'", LinearLayout.class);
    view_ll_share_qq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_qq_space, "field 'mLlShareQqSpace' and method 'onViewClicked'");
    target.mLlShareQqSpace = Utils.castView(view, R.id.ll_share_qq_space, "field 'mLlShareQqSpace'", LinearLayout.class);
    view_ll_share_qq_space = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The string is read once from the source view's context at bind time and stored in the
    // activity.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.str_share_text_6 = res.getString(R.string.str_share_text_6);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityUploadTaskSuccess target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the cached string stays in the activity.
    target.mLlShareWx = null;
    target.mLlShareWxCircle = null;
    target.mLlShareQq = null;
    target.mLlShareQqSpace = null;
    target.mIvPictures = null;

    // Removing the listeners drops the anonymous classes that reference the activity.
    view_iv_close.setOnClickListener(null);
    view_iv_close = null;
    view_ll_share_wx.setOnClickListener(null);
    view_ll_share_wx = null;
    view_ll_share_wx_circle.setOnClickListener(null);
    view_ll_share_wx_circle = null;
    view_ll_share_qq.setOnClickListener(null);
    view_ll_share_qq = null;
    view_ll_share_qq_space.setOnClickListener(null);
    view_ll_share_qq_space = null;
  }
}
