/*
 * Stores the tab strip and pager of the target activity and sends clicks on iv_finish and iv_clear
 * to target.onViewClicked with the clicked view. Either constructor does the full wiring, and
 * unbind reverses it exactly once.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ActivityHistoryScan_ViewBinding implements Unbinder {
  private ActivityHistoryScan target;

  private View viewIvFinish;

  private View viewIvClear;

  @UiThread
  public ActivityHistoryScan_ViewBinding(ActivityHistoryScan target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityHistoryScan_ViewBinding(final ActivityHistoryScan target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming mTabLayout if tab_layout is missing or is not a
    // SmartTabLayout.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // A click source only: the target gets no field for iv_finish, just the listener.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'onViewClicked'");
    viewIvClear = view;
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
    ActivityHistoryScan target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    // Clearing the listener breaks the link from the view back to the target that the anonymous
    // class holds.
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
  }
}
