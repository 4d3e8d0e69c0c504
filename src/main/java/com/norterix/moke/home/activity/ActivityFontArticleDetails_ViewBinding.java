/*
 * Binds ActivityFontArticleDetails's thumbnail, tab strip, pager and status view, and sends clicks
 * on the iv_finish, iv_share, iv_font and iv_bi views to onViewClicked. unbind nulls the four
 * fields, removes the four listeners and drops the held views. A second unbind throws.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.moke.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ActivityFontArticleDetails_ViewBinding implements Unbinder {
  private ActivityFontArticleDetails target;

  private View viewIvFinish;

  private View viewIvShare;

  private View viewIvFont;

  private View viewIvBi;

  @UiThread
  public ActivityFontArticleDetails_ViewBinding(final ActivityFontArticleDetails target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or the view has the wrong type, so the layout must
    // contain all four.
    target.mImgThumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'mImgThumb'", SimpleDraweeView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    // These four views only take clicks; they get no field on the activity and are kept only in
    // this binding.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewIvFinish = view;
    // Debounced, so a rapid second tap before clicks are re-enabled never reaches the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four click views share this handler, which receives the tapped view to tell them
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_font, "method 'onViewClicked'");
    viewIvFont = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bi, "method 'onViewClicked'");
    viewIvBi = view;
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
    ActivityFontArticleDetails target = this.target;
    // Clearing target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgThumb = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mStatusView = null;

    // Each listener captures the activity, so it is removed before the stored view reference is
    // dropped.
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvFont.setOnClickListener(null);
    viewIvFont = null;
    viewIvBi.setOnClickListener(null);
    viewIvBi = null;
  }
}
