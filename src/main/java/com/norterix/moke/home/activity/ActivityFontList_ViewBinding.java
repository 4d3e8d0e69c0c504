/*
 * Binds three views of an ActivityFontList screen into the activity and sends taps on iv_finish to
 * target.onViewClicked. unbind nulls those fields, drops the target and removes the listener; a
 * second unbind throws.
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
import com.norterix.moke.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ActivityFontList_ViewBinding implements Unbinder {
  private ActivityFontList target;

  /**
   * Only holder of iv_finish, kept so unbind can remove its listener.
   */
  private View viewIvFinish;

  @UiThread
  public ActivityFontList_ViewBinding(final ActivityFontList target, View source) {
    this.target = target;

    View view;
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is discarded, so the activity's handler takes no arguments. Changing its
        // signature requires changing this call.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFontList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a later unbind fail at the check above.
    this.target = null;

    target.mStatusView = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
  }
}
