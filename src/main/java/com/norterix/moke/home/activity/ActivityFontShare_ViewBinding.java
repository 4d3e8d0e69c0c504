/*
 * Binds the views of an ActivityFontShare screen into the activity and sends taps on nine views to
 * it. Five of those views are also fields, cast to ImageView or SimpleDraweeView. The other four
 * are stored only here. iv_back calls the no-argument onViewClicked, while every other listener
 * passes the tapped view to onViewClicked(View), so the activity needs both methods. unbind nulls
 * the activity's fields, clears the target and detaches all nine listeners, and it may run once.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.moke.R;

public class ActivityFontShare_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a repeated unbind finds null and throws.
   */
  private ActivityFontShare target;

  /**
   * All nine clickable views are held here, so unbind can detach them even after the activity's
   * fields are nulled. iv_back, iv_font, iv_save and iv_share are held only here.
   */
  private View viewIv1;

  private View viewIv2;

  private View viewIv3;

  private View viewIvBackground;

  private View viewIvBackground2;

  private View viewIvBack;

  private View viewIvFont;

  private View viewIvSave;

  private View viewIvShare;

  @UiThread
  public ActivityFontShare_ViewBinding(final ActivityFontShare target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    // iv_1, iv_2 and iv_3 are found once, then cast into fields, stored and given listeners. The
    // activity can therefore change their images and also receive their clicks.
    view = Utils.findRequiredView(source, R.id.iv_1, "field 'mIv1' and method 'onViewClicked'");
    target.mIv1 = Utils.castView(view, R.id.iv_1, "field 'mIv1'", ImageView.class);
    viewIv1 = view;
    // The listener captures target, so the view references the activity until unbind clears it.
    // The debouncing base drops clicks that arrive while another debounced click is pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here except the iv_back one passes the tapped view, so
        // onViewClicked(View) must tell these views apart from it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_2, "field 'mIv2' and method 'onViewClicked'");
    target.mIv2 = Utils.castView(view, R.id.iv_2, "field 'mIv2'", ImageView.class);
    viewIv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_3, "field 'mIv3' and method 'onViewClicked'");
    target.mIv3 = Utils.castView(view, R.id.iv_3, "field 'mIv3'", ImageView.class);
    viewIv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both background views must be SimpleDraweeView. A plain ImageView at either id makes the
    // cast throw.
    view = Utils.findRequiredView(source, R.id.iv_background, "field 'mIvBackground' and method 'onViewClicked'");
    target.mIvBackground = Utils.castView(view, R.id.iv_background, "field 'mIvBackground'", SimpleDraweeView.class);
    viewIvBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_background2, "field 'mIvBackground2' and method 'onViewClicked'");
    target.mIvBackground2 = Utils.castView(view, R.id.iv_background2, "field 'mIvBackground2'", SimpleDraweeView.class);
    viewIvBackground2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no listener and are bound for reading and updating only.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mLlerweima = Utils.findRequiredViewAsType(source, R.id.ll_erweima, "field 'mLlerweima'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is discarded, so iv_back reaches the no-argument overload rather than
        // onViewClicked(View). Removing either overload from the activity breaks this class.
        target.onViewClicked();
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
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
    viewIvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFontShare target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After the target is cleared here, a repeated unbind fails at the null check above.
    this.target = null;

    target.mTvName = null;
    target.mScrollView = null;
    target.mIv1 = null;
    target.mIv2 = null;
    target.mIv3 = null;
    target.mIvBackground = null;
    target.mIvBackground2 = null;
    target.mRecycleView = null;
    target.mLlerweima = null;

    // Listeners are detached through the stored views. This covers the four views with no activity
    // field and breaks each view's captured reference to the activity.
    viewIv1.setOnClickListener(null);
    viewIv1 = null;
    viewIv2.setOnClickListener(null);
    viewIv2 = null;
    viewIv3.setOnClickListener(null);
    viewIv3 = null;
    viewIvBackground.setOnClickListener(null);
    viewIvBackground = null;
    viewIvBackground2.setOnClickListener(null);
    viewIvBackground2 = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvFont.setOnClickListener(null);
    viewIvFont = null;
    viewIvSave.setOnClickListener(null);
    viewIvSave = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
