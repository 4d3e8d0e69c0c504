/*
 * Binds the collections screen's tab strip and pager into UserCollectActivity fields, and routes
 * close-button clicks to its onViewClicked(View). unbind clears both fields and the listener, and
 * may run only once.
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

public class UserCollectActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, nulled in unbind. A second unbind sees the null and throws.
   */
  private UserCollectActivity target;

  private View view_iv_finish;

  @UiThread
  public UserCollectActivity_ViewBinding(UserCollectActivity target) {
    // Searches the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCollectActivity_ViewBinding(final UserCollectActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view is not a SmartTabLayout or
    // ViewPager.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    view_iv_finish = view;
    // Debounced, so a quick double tap does not call the handler twice.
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
    UserCollectActivity target = this.target;
    // Throws on a repeat call before touching the already-cleared close button.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    view_iv_finish.setOnClickListener(null);
    view_iv_finish = null;
  }
}
