/*
 * Binds ActivityExercise's views from a given root view. Seven views get both a field and a
 * debounced click listener that calls onViewClicked, while the text input, the font-name text and
 * the orientation image get only a field. unbind nulls all ten fields, then removes the seven
 * listeners and drops the views this binding held.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class ActivityExercise_ViewBinding implements Unbinder {
  private ActivityExercise target;

  private View viewIvFinish;

  private View viewIvZikuSet;

  private View viewTvShuBan;

  private View viewTvHengBan;

  private View viewIvWenType;

  private View viewRlTypeName;

  private View viewTvClear;

  @UiThread
  public ActivityExercise_ViewBinding(final ActivityExercise target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and names the field and method in its message.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'mIvFinish' and method 'onViewClicked'");
    // castView throws if the view is not an ImageView, before any listener is attached.
    target.mIvFinish = Utils.castView(view, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
    // Kept so unbind can remove this listener later without searching again.
    viewIvFinish = view;
    // Debounced: a second tap before the main thread re-enables clicks is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here calls the same onViewClicked, passing the clicked view so the
        // handler can tell which one it was.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ziku_set, "field 'mIvZikuSet' and method 'onViewClicked'");
    target.mIvZikuSet = Utils.castView(view, R.id.iv_ziku_set, "field 'mIvZikuSet'", ImageView.class);
    viewIvZikuSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text input gets no listener; it is bound only as a field.
    target.mEtWenzi = Utils.findRequiredViewAsType(source, R.id.et_wenzi, "field 'mEtWenzi'", EditText.class);
    // Bound as a TextView and made clickable; castView fails if the layout uses another view type
    // for this id.
    view = Utils.findRequiredView(source, R.id.tv_shu_ban, "field 'mTvShuBan' and method 'onViewClicked'");
    target.mTvShuBan = Utils.castView(view, R.id.tv_shu_ban, "field 'mTvShuBan'", TextView.class);
    viewTvShuBan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_heng_ban, "field 'mTvHengBan' and method 'onViewClicked'");
    target.mTvHengBan = Utils.castView(view, R.id.tv_heng_ban, "field 'mTvHengBan'", TextView.class);
    viewTvHengBan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the views above: find once, cast to ImageView, keep the view, attach the
    // debounced handler.
    view = Utils.findRequiredView(source, R.id.iv_wen_type, "field 'mIvWenType' and method 'onViewClicked'");
    target.mIvWenType = Utils.castView(view, R.id.iv_wen_type, "field 'mIvWenType'", ImageView.class);
    viewIvWenType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views: fields are set but no listeners are attached.
    target.mTvFontName = Utils.findRequiredViewAsType(source, R.id.tv_font_name, "field 'mTvFontName'", TextView.class);
    target.mIvOrientation = Utils.findRequiredViewAsType(source, R.id.iv_orientation, "field 'mIvOrientation'", ImageView.class);
    // Bound as a RelativeLayout, so a tap anywhere inside the layout reaches the handler unless a
    // child consumes it.
    view = Utils.findRequiredView(source, R.id.rl_type_name, "field 'mRlTypeName' and method 'onViewClicked'");
    target.mRlTypeName = Utils.castView(view, R.id.rl_type_name, "field 'mRlTypeName'", RelativeLayout.class);
    viewRlTypeName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last of the seven clickable views; unbind clears them in the same order they were bound.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'mTvClear' and method 'onViewClicked'");
    target.mTvClear = Utils.castView(view, R.id.tv_clear, "field 'mTvClear'", TextView.class);
    viewTvClear = view;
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
    ActivityExercise target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind throws at the check above instead
    // of acting twice.
    this.target = null;

    // Nulls every field the constructor set, including those of the seven clickable views.
    target.mIvFinish = null;
    target.mIvZikuSet = null;
    target.mEtWenzi = null;
    target.mTvShuBan = null;
    target.mTvHengBan = null;
    target.mIvWenType = null;
    target.mTvFontName = null;
    target.mIvOrientation = null;
    target.mRlTypeName = null;
    target.mTvClear = null;

    // Each listener captures the activity, so removing it drops that reference from the view
    // before the view itself is released.
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewIvZikuSet.setOnClickListener(null);
    viewIvZikuSet = null;
    viewTvShuBan.setOnClickListener(null);
    viewTvShuBan = null;
    viewTvHengBan.setOnClickListener(null);
    viewTvHengBan = null;
    viewIvWenType.setOnClickListener(null);
    viewIvWenType = null;
    viewRlTypeName.setOnClickListener(null);
    viewRlTypeName = null;
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
  }
}
