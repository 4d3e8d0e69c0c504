/*
 * Binds ActivityDrawDone's image and cancel-text fields, and sends clicks on the finish view and
 * on four more clickable rows to the activity's onViewClicked. unbind nulls the fields, removes
 * every listener and drops the held views. It may run only once.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class ActivityDrawDone_ViewBinding implements Unbinder {
  private ActivityDrawDone target;

  private View viewIvFinish;

  private View viewLlWx;

  private View viewLlWxFriend;

  private View viewLlQq;

  private View viewLlQqSpace;

  @UiThread
  public ActivityDrawDone_ViewBinding(ActivityDrawDone target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDrawDone_ViewBinding(final ActivityDrawDone target, View source) {
    this.target = target;

    View view;
    target.mIvIamge = Utils.findRequiredViewAsType(source, R.id.iv_iamge, "field 'mIvIamge'", ImageView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    // This view only needs a click, so it gets no field on the activity; it is kept here only so
    // unbind can reach it.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewIvFinish = view;
    // DebouncingOnClickListener ignores another click until the main thread re-enables clicks, so
    // a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views share one handler, which tells them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "method 'onViewClicked'");
    viewLlWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_friend, "method 'onViewClicked'");
    viewLlWxFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onViewClicked'");
    viewLlQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq_space, "method 'onViewClicked'");
    viewLlQqSpace = view;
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
    ActivityDrawDone target = this.target;
    // Clearing target right after this check makes any repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIamge = null;
    target.mTvCancel = null;

    // Each listener captures the activity, so removing it drops that reference from the view.
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewLlWx.setOnClickListener(null);
    viewLlWx = null;
    viewLlWxFriend.setOnClickListener(null);
    viewLlWxFriend = null;
    viewLlQq.setOnClickListener(null);
    viewLlQq = null;
    viewLlQqSpace.setOnClickListener(null);
    viewLlQqSpace = null;
  }
}
