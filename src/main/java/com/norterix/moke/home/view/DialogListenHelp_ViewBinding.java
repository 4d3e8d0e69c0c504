/*
 * Binds DialogListenHelp's annotated fields to the views and string resources found in a given
 * root view, sends taps on its two action views to onViewClicked, and undoes all of this in
 * unbind. The constructor fails at once if a required view is absent or of the wrong type, and the
 * description string names the field in the error.
 */
package com.norterix.moke.home.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.moke.R;

public class DialogListenHelp_ViewBinding implements Unbinder {
  private DialogListenHelp target;

  /**
   * Kept so that unbind can remove the click listeners installed here.
   */
  private View mTvVipView;
  private View mTvHelperView;

  @UiThread
  public DialogListenHelp_ViewBinding(DialogListenHelp target, View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", SimpleDraweeView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'mTvVip' and method 'onViewClicked'");
    target.mTvVip = Utils.castView(view, R.id.tv_vip, "field 'mTvVip'", TextView.class);
    mTvVipView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_helper, "field 'mTvHelper' and method 'onViewClicked'");
    target.mTvHelper = Utils.castView(view, R.id.tv_helper, "field 'mTvHelper'", TextView.class);
    mTvHelperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvContent_1 = Utils.findRequiredViewAsType(source, R.id.tv_content_1, "field 'mTvContent_1'", TextView.class);
    target.mTvContent_2 = Utils.findRequiredViewAsType(source, R.id.tv_content_2, "field 'mTvContent_2'", TextView.class);

    // The strings come from the resources of the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.strHelper_1 = res.getString(R.string.str_music_helper_1);
    target.strHelper_2 = res.getString(R.string.str_music_helper_2);
    target.strVip_1 = res.getString(R.string.str_music_vip_1);
    target.strVip_2 = res.getString(R.string.str_music_vip_2);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogListenHelp target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mTvVip = null;
    target.mTvHelper = null;
    target.mTvContent_1 = null;
    target.mTvContent_2 = null;

    mTvVipView.setOnClickListener(null);
    mTvVipView = null;
    mTvHelperView.setOnClickListener(null);
    mTvHelperView = null;
  }
}
