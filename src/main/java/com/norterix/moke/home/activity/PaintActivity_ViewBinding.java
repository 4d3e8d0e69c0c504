/*
 * Binds back and photo icons, a list, a banner, a status view and the ll_two layout into the
 * target activity. Both icons are stored and wired to target.onViewClicked, which receives the
 * clicked view and must branch on its id. The one-argument constructor binds against the decor
 * view. unbind nulls the six fields and removes both listeners, and throws on a repeated call.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.norterix.moke.R;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouyou.recyclerview.XRecyclerView;

public class PaintActivity_ViewBinding implements Unbinder {
  private PaintActivity target;

  private View viewIvBack;

  /**
   * Held for unbind so that the photo icon's listener can be removed after target.ivPhoto is
   * nulled.
   */
  private View viewIvPhoto;

  @UiThread
  public PaintActivity_ViewBinding(PaintActivity target) {
    // Must run after the content view is set, since every lookup is required and searches from the
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaintActivity_ViewBinding(final PaintActivity target, View source) {
    this.target = target;

    View view;
    // Found once as a View, then cast into ivBack; castView throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    viewIvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // xr_paint must be an XRecyclerView and banner_normal an MZBannerView; any other class throws
    // IllegalStateException.
    target.xrPaint = Utils.findRequiredViewAsType(source, R.id.xr_paint, "field 'xrPaint'", XRecyclerView.class);
    target.mNormalBanner = Utils.findRequiredViewAsType(source, R.id.banner_normal, "field 'mNormalBanner'", MZBannerView.class);
    target.msvCon = Utils.findRequiredViewAsType(source, R.id.msv_con, "field 'msvCon'", MultipleStatusView.class);
    // The field keeps its underscore name ll_two, and the quoted description uses that same name.
    target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw.
    this.target = null;

    target.ivBack = null;
    target.ivPhoto = null;
    target.xrPaint = null;
    target.mNormalBanner = null;
    target.msvCon = null;
    target.ll_two = null;

    // Removing the listeners drops the views' references to the target held by the anonymous
    // classes.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvPhoto.setOnClickListener(null);
    viewIvPhoto = null;
  }
}
