/*
 * Binds the video player view of an ActivityFontVideo2 screen into the activity and sends taps on
 * iv_finish to its no-argument onViewClicked. The tapped view is discarded. unbind nulls the
 * player field, clears the target and removes the listener; calling it twice throws.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;
import com.norterix.moke.R;

public class ActivityFontVideo2_ViewBinding implements Unbinder {
  private ActivityFontVideo2 target;

  private View viewIvFinish;

  @UiThread
  public ActivityFontVideo2_ViewBinding(final ActivityFontVideo2 target, View source) {
    this.target = target;

    View view;
    // Throws if video_player is missing or is not a JZVideoPlayerStandard.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", JZVideoPlayerStandard.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFontVideo2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a repeated unbind fail at the check above.
    this.target = null;

    target.mVideoPlayer = null;

    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
  }
}
