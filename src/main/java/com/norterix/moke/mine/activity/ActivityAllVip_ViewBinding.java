/*
 * Connects ActivityAllVip's view fields and click handler to the layout. The constructor looks up
 * each required view by id, casts it to the field's type, and assigns it. Both clickable views are
 * wrapped in DebouncingOnClickListener, which forwards taps to onViewClicked. unbind clears the
 * fields and listeners and may run only once.
 */
package com.norterix.moke.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.classic.common.MultipleStatusView;
import com.norterix.moke.R;

public class ActivityAllVip_ViewBinding implements Unbinder {
  private ActivityAllVip target;

  /**
   * Kept so unbind can detach the pay-price view's listener.
   */
  private View view2131298423;

  private View view2131296829;

  @UiThread
  public ActivityAllVip_ViewBinding(ActivityAllVip target) {
    // The single-argument form uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAllVip_ViewBinding(final ActivityAllVip target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_img, "field 'mViewPager'", ViewPager.class);
    target.mRvVip = Utils.findRequiredViewAsType(source, R.id.rv_vip, "field 'mRvVip'", RecyclerView.class);
    // tv_pay_price is both a field and a click target, so it is fetched once, cast for the field,
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_pay_price, "field 'mTvPayPrice' and method 'onViewClicked'");
    target.mTvPayPrice = Utils.castView(view, R.id.tv_pay_price, "field 'mTvPayPrice'", TextView.class);
    view2131298423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImgInfo = Utils.findRequiredViewAsType(source, R.id.img_info, "field 'mImgInfo'", ImageView.class);
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.player_info, "field 'mPlayer'", JZVideoPlayerStandard.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    // img_finish only needs a click listener, so the view is not stored in a field of the
    // activity.
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'onViewClicked'");
    view2131296829 = view;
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
    ActivityAllVip target = this.target;
    // Clearing target first makes any second unbind throw instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRvVip = null;
    target.mTvPayPrice = null;
    target.mImgInfo = null;
    target.mPlayer = null;
    target.mStatusView = null;

    // Removes the listeners so the views no longer hold callbacks into the activity.
    view2131298423.setOnClickListener(null);
    view2131298423 = null;
    view2131296829.setOnClickListener(null);
    view2131296829 = null;
  }
}
