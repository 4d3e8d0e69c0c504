/*
 * Binds the tab strip and pager views into the target activity, sends clicks on the back view to
 * target.onViewClick, and loads the array_listener string array into target.listenerTitles. unbind
 * releases the views and the back listener but leaves listenerTitles in place.
 */
package com.norterix.moke.home.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ActivityListener_ViewBinding implements Unbinder {
  private ActivityListener target;

  private View viewBack;

  @UiThread
  public ActivityListener_ViewBinding(final ActivityListener target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SmartTabLayout.class);
    // Looked up by R.id.vPager, so the layout must use that id or construction throws
    // IllegalStateException.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler here is onViewClick, not onViewClicked, and it receives the clicked view.
        target.onViewClick(p0);
      }
    });

    // The titles are read through the source view's context, so they follow that context's
    // resource configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.listenerTitles = res.getStringArray(R.array.array_listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityListener target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    // listenerTitles is not reset; only the views and the listener are released.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
