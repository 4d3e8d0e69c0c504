/*
 * Binds the poster dialog's layout to the dialog. The constructor finds eight views and stores
 * them in the dialog's fields. It also gives the three icon views a debounced click listener that
 * forwards to the dialog's onViewClicked(View). unbind nulls every field and detaches those three
 * listeners.
 */
package com.norterix.moke.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.norterix.moke.R;

public class DialogBuildPoster_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind call finds it null and throws.
   */
  private DialogBuildPoster target;

  /**
   * Kept so unbind can still remove the listeners after the dialog's own fields are nulled.
   */
  private View viewIvDownload;

  private View viewIvWeixin;

  private View viewIvWeixinCircle;

  @UiThread
  public DialogBuildPoster_ViewBinding(final DialogBuildPoster target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the description naming the field and the method is used in that
    // message.
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'mIvDownload' and method 'onViewClicked'");
    target.mIvDownload = Utils.castView(view, R.id.iv_download, "field 'mIvDownload'", ImageView.class);
    viewIvDownload = view;
    // Rapid repeat taps are dropped, and the clicked view is handed on so onViewClicked can tell
    // the three icons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin, "field 'mIvWeixin' and method 'onViewClicked'");
    target.mIvWeixin = Utils.castView(view, R.id.iv_weixin, "field 'mIvWeixin'", ImageView.class);
    viewIvWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin_circle, "field 'mIvWeixinCircle' and method 'onViewClicked'");
    target.mIvWeixinCircle = Utils.castView(view, R.id.iv_weixin_circle, "field 'mIvWeixinCircle'", ImageView.class);
    viewIvWeixinCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining five views need no click handling and are found and cast in one step; mIvThumb
    // must be a PhotoView.
    target.mLlAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
    target.mIvMiniProgram = Utils.findRequiredViewAsType(source, R.id.iv_mini_program, "field 'mIvMiniProgram'", ImageView.class);
    target.mIvThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mIvThumb'", PhotoView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogBuildPoster target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDownload = null;
    target.mIvWeixin = null;
    target.mIvWeixinCircle = null;
    target.mLlAll = null;
    target.mIvMiniProgram = null;
    target.mIvThumb = null;
    target.mTvTitle = null;
    target.mTvSubTitle = null;

    // Removing the listeners stops these views from calling back into the dialog after unbinding.
    viewIvDownload.setOnClickListener(null);
    viewIvDownload = null;
    viewIvWeixin.setOnClickListener(null);
    viewIvWeixin = null;
    viewIvWeixinCircle.setOnClickListener(null);
    viewIvWeixinCircle = null;
  }
}
