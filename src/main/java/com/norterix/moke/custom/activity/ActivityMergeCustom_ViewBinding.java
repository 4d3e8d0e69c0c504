/*
 * Binds the views of an ActivityMergeCustom to its fields and sends clicks on the back and catalog
 * buttons to the activity's onViewClicked. The constructor finds each required view under one
 * root, checks its type and assigns it. unbind clears those fields and detaches both click
 * listeners, and it may run only once per binding.
 */
package com.norterix.moke.custom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.norterix.moke.R;
import com.norterix.moke.custom.view.BaseDragZoomImageView;

public class ActivityMergeCustom_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is null once unbind has run, which is how a second unbind is
   * detected.
   */
  private ActivityMergeCustom target;

  /**
   * Kept here rather than read from the activity, so unbind can still detach the listener after
   * the activity's field is cleared.
   */
  private View viewImBtnBackToPrevious;

  private View viewImBtnCatalog;

  @UiThread
  public ActivityMergeCustom_ViewBinding(ActivityMergeCustom target) {
    // Looks views up from the window's decor view, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMergeCustom_ViewBinding(final ActivityMergeCustom target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout, and the text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.imBtn_back_to_previous, "field 'mImBtnBackToPrevious' and method 'onViewClicked'");
    target.mImBtnBackToPrevious = Utils.castView(view, R.id.imBtn_back_to_previous, "field 'mImBtnBackToPrevious'", ImageView.class);
    viewImBtnBackToPrevious = view;
    // The debouncing listener ignores taps on any debounced view until a re-enable posted to the
    // main thread has run. A fast double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imBtn_catalog, "field 'mIvBtnCatalog' and method 'onViewClicked'");
    target.mIvBtnCatalog = Utils.castView(view, R.id.imBtn_catalog, "field 'mIvBtnCatalog'", ImageView.class);
    viewImBtnCatalog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'mIvBackground'", PhotoView.class);
    target.mRlAllInfo = Utils.findRequiredViewAsType(source, R.id.rl_all_info, "field 'mRlAllInfo'", RelativeLayout.class);
    target.mIvMatrix = Utils.findRequiredViewAsType(source, R.id.iv_matrix, "field 'mIvMatrix'", BaseDragZoomImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMergeCustom target = this.target;
    // A second call fails here instead of clearing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImBtnBackToPrevious = null;
    target.mTvTypeName = null;
    target.mIvBtnCatalog = null;
    target.mRlTitle = null;
    target.mIvBackground = null;
    target.mRlAllInfo = null;
    target.mIvMatrix = null;

    viewImBtnBackToPrevious.setOnClickListener(null);
    viewImBtnBackToPrevious = null;
    viewImBtnCatalog.setOnClickListener(null);
    viewImBtnCatalog = null;
  }
}
