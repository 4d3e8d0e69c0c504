/*
 * Binds AppInfoActivity's views from its layout and wires its close button. The constructor looks
 * up each view by id and fails with a message naming the field if the view is missing or of the
 * wrong type. unbind clears those fields and removes the click listener again.
 */
package com.norterix.moke.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;

/**
 * Holds the activity and the clickable view so unbind can undo exactly what the constructor set.
 */
public class AppInfoActivity_ViewBinding implements Unbinder {
  private AppInfoActivity target;

  private View viewIvFinish;

  @UiThread
  public AppInfoActivity_ViewBinding(AppInfoActivity target) {
    // Uses the whole decor view as the search root, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppInfoActivity_ViewBinding(final AppInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'mIvFinish' and method 'onViewClicked'");
    target.mIvFinish = Utils.castView(view, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
    viewIvFinish = view;
    // The library's debouncing listener drops repeated taps that arrive before the previous one
    // has been handled, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mWvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppInfoActivity target = this.target;
    // target is set to null below, so a second unbind fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFinish = null;
    target.mTvTitle = null;
    target.mRlTitle = null;
    target.mWvContent = null;

    // The listener is removed through the stored view because the activity's field was already
    // nulled above.
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
  }
}
