/*
 * Binds the views of an ActivityWordCustom to its fields and sends clicks on four of them (back,
 * catalog, change type, seal) to the activity's single onViewClicked handler. The constructor
 * resolves every view under one root and checks its type. The other seven views are bound for
 * reading only, with no listener. unbind nulls all eleven fields, then detaches the four listeners
 * through references held here, and it may be called only once.
 */
package com.norterix.moke.custom.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class ActivityWordCustom_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks a binding that has already been released.
   */
  private ActivityWordCustom target;

  /**
   * The four view fields mirror the clickable views so their listeners can be removed after the
   * activity's fields are cleared.
   */
  private View viewImBtnBackToPrevious;

  private View viewImBtnCatalog;

  private View viewIvChangeType;

  private View viewIvSeal;

  @UiThread
  public ActivityWordCustom_ViewBinding(ActivityWordCustom target) {
    // The decor view is the lookup root, so this must run after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWordCustom_ViewBinding(final ActivityWordCustom target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is not in the layout. castView then
    // throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.imBtn_back_to_previous, "field 'mImBtnBackToPrevious' and method 'onViewClicked'");
    target.mImBtnBackToPrevious = Utils.castView(view, R.id.imBtn_back_to_previous, "field 'mImBtnBackToPrevious'", ImageView.class);
    viewImBtnBackToPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imBtn_catalog, "field 'mImBtnCatalog' and method 'onViewClicked'");
    target.mImBtnCatalog = Utils.castView(view, R.id.imBtn_catalog, "field 'mImBtnCatalog'", ImageView.class);
    viewImBtnCatalog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_type, "field 'mIvChangeType' and method 'onViewClicked'");
    target.mIvChangeType = Utils.castView(view, R.id.iv_change_type, "field 'mIvChangeType'", ImageView.class);
    viewIvChangeType = view;
    // All four buttons share one debounced handler. A tap is ignored until the main thread
    // re-enables debounced clicks, so a quick double tap gives the activity one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_seal, "field 'mIvSeal' and method 'onViewClicked'");
    target.mIvSeal = Utils.castView(view, R.id.iv_seal, "field 'mIvSeal'", ImageView.class);
    viewIvSeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views from here on are only looked up and cast, and this binding handles no clicks for them.
    target.mIvWordSeal = Utils.findRequiredViewAsType(source, R.id.iv_word_seal, "field 'mIvWordSeal'", ImageView.class);
    target.mRlWordSeal = Utils.findRequiredViewAsType(source, R.id.rl_word_seal, "field 'mRlWordSeal'", RelativeLayout.class);
    target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mRlAllInfo = Utils.findRequiredViewAsType(source, R.id.rl_all_info, "field 'mRlAllInfo'", RelativeLayout.class);
    target.mRlWordAll = Utils.findRequiredViewAsType(source, R.id.rl_word_all, "field 'mRlWordAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityWordCustom target = this.target;
    // Throws on a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImBtnBackToPrevious = null;
    target.mImBtnCatalog = null;
    target.mIvChangeType = null;
    target.mIvSeal = null;
    target.mIvWordSeal = null;
    target.mRlWordSeal = null;
    target.mTvTypeName = null;
    target.mFrameLayout = null;
    target.mRlTitle = null;
    target.mRlAllInfo = null;
    target.mRlWordAll = null;

    // The saved view references let the listeners be detached even though the target's fields were
    // already cleared.
    viewImBtnBackToPrevious.setOnClickListener(null);
    viewImBtnBackToPrevious = null;
    viewImBtnCatalog.setOnClickListener(null);
    viewImBtnCatalog = null;
    viewIvChangeType.setOnClickListener(null);
    viewIvChangeType = null;
    viewIvSeal.setOnClickListener(null);
    viewIvSeal = null;
  }
}
