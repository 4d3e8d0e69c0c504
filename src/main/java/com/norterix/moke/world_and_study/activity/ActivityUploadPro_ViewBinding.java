/*
 * Connects an ActivityUploadPro instance to its layout through ButterKnife's Unbinder contract.
 * The constructor looks up each required view by id, stores it in the activity's fields, and
 * routes taps on the delete-video, cancel, publish and upload-video views to the activity's
 * onViewClicked. unbind reverses this once by clearing the fields and detaching the listeners; a
 * second call throws. The binding must be built on the UI thread after the content view is set,
 * because a missing id makes the lookup throw.
 */
package com.norterix.moke.world_and_study.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.norterix.moke.world_and_study.view.DragGridView;

public class ActivityUploadPro_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which also marks the binding as cleared.
   */
  private ActivityUploadPro target;

  /**
   * Clickable views are kept here so unbind can detach their listeners.
   */
  private View view_iv_delect_video;

  private View view_tv_cancel;

  private View view_tv_publish;

  private View view_iv_upload_video;

  @UiThread
  public ActivityUploadPro_ViewBinding(ActivityUploadPro target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityUploadPro_ViewBinding(final ActivityUploadPro target, View source) {
    this.target = target;

    View view;
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recyler_View, "field 'mRecylerView'", DragGridView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mEtDis = Utils.findRequiredViewAsType(source, R.id.et_dis, "field 'mEtDis'", EditText.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayout.class);
    target.mRlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'mRlVideo'", RelativeLayout.class);
    // One lookup serves both the field and the click binding; the description string names both
    // for the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_delect_video, "field 'mIvDeleteVideo' and method 'onViewClicked'");
    target.mIvDeleteVideo = Utils.castView(view, R.id.iv_delect_video, "field 'mIvDeleteVideo'", ImageView.class);
    view_iv_delect_video = view;
    // The debouncing listener ignores a tap that arrives before the previous tap has been handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel and publish are bound only for clicks, so no activity field receives them.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view_tv_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onViewClicked'");
    view_tv_publish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upload_video, "field 'mIvVideo' and method 'onViewClicked'");
    target.mIvVideo = Utils.castView(view, R.id.iv_upload_video, "field 'mIvVideo'", ImageView.class);
    view_iv_upload_video = view;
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
    ActivityUploadPro target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecylerView = null;
    target.mTvCount = null;
    target.mEtDis = null;
    target.mTvDelete = null;
    target.mLlLoading = null;
    target.mRlVideo = null;
    target.mIvVideo = null;
    target.mIvDeleteVideo = null;

    // Detaching listeners drops the anonymous classes that keep a reference to the activity.
    view_iv_delect_video.setOnClickListener(null);
    view_iv_delect_video = null;
    view_tv_cancel.setOnClickListener(null);
    view_tv_cancel = null;
    view_tv_publish.setOnClickListener(null);
    view_tv_publish = null;
    view_iv_upload_video.setOnClickListener(null);
    view_iv_upload_video = null;
  }
}
