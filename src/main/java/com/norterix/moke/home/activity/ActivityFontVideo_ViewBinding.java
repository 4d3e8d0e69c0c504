/*
 * ButterKnife binder for ActivityFontVideo. It finds view_pager_word in the window's decor view,
 * or a given root, and assigns it to mViewPagerWord. unbind nulls that field; a second unbind
 * throws IllegalStateException.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class ActivityFontVideo_ViewBinding implements Unbinder {
  private ActivityFontVideo target;

  @UiThread
  public ActivityFontVideo_ViewBinding(ActivityFontVideo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFontVideo_ViewBinding(ActivityFontVideo target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a ViewPager.
    target.mViewPagerWord = Utils.findRequiredViewAsType(source, R.id.view_pager_word, "field 'mViewPagerWord'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFontVideo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerWord = null;
  }
}
