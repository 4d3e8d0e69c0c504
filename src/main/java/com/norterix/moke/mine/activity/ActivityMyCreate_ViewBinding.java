/*
 * Binds ActivityMyCreate's pager and tab layout from a root view and wires the close view to the
 * no-argument onViewClicked(). unbind clears both fields and the listener, and may run only once.
 */
package com.norterix.moke.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ActivityMyCreate_ViewBinding implements Unbinder {
  /**
   * Null marks a released binding.
   */
  private ActivityMyCreate target;

  private View view_iv_finish;

  @UiThread
  public ActivityMyCreate_ViewBinding(ActivityMyCreate target) {
    // Looks views up under the decor view, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyCreate_ViewBinding(final ActivityMyCreate target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SmartTabLayout.class);
    // The close view is not stored in the activity; it is kept here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    view_iv_finish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyCreate target = this.target;
    // A repeat call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;

    view_iv_finish.setOnClickListener(null);
    view_iv_finish = null;
  }
}
