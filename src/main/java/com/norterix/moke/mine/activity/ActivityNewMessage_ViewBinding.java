/*
 * Binds ActivityNewMessage's title bar, tab layout, pager and read view from a root view. Clicks
 * on the close and read views go to onViewClicked(View) along with the tapped view. unbind clears
 * the four fields and both listeners exactly once.
 */
package com.norterix.moke.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ActivityNewMessage_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards.
   */
  private ActivityNewMessage target;

  private View view_iv_finish;

  private View view_tv_read;

  @UiThread
  public ActivityNewMessage_ViewBinding(ActivityNewMessage target) {
    // Uses the window's decor view as the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNewMessage_ViewBinding(final ActivityNewMessage target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view class makes these required lookups throw with the quoted field
    // description.
    target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    view_iv_finish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvRead is both a bound field and a click source, taken from one lookup.
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'mTvRead' and method 'onViewClicked'");
    target.mTvRead = Utils.castView(view, R.id.tv_read, "field 'mTvRead'", TextView.class);
    view_tv_read = view;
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
    ActivityNewMessage target = this.target;
    // A second call throws rather than repeat the release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTitle = null;
    target.mTvRead = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listeners stops the views from holding the activity through them.
    view_iv_finish.setOnClickListener(null);
    view_iv_finish = null;
    view_tv_read.setOnClickListener(null);
    view_tv_read = null;
  }
}
