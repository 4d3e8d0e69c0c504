/*
 * Binds ActivityLearningPlan's tab strip, pager and change-newest views from a root view into the
 * activity's fields. Clicks on the close and change-newest views go to onViewClicked(View), which
 * receives the clicked view so it can tell them apart. unbind undoes this once, nulling the four
 * fields and removing both listeners.
 */
package com.norterix.moke.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ActivityLearningPlan_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  private ActivityLearningPlan target;

  private View view_iv_finish;

  private View view_ll_change_newest;

  @UiThread
  public ActivityLearningPlan_ViewBinding(ActivityLearningPlan target) {
    // Uses the window's decor view as the lookup root, so the content view must be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLearningPlan_ViewBinding(final ActivityLearningPlan target, View source) {
    this.target = target;

    View view;
    target.mTvChangeNewest = Utils.findRequiredViewAsType(source, R.id.tv_change_newest, "field 'mTvChangeNewest'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SmartTabLayout.class);
    // The close view is looked up only for its click handler and is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    view_iv_finish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view serves as both a field and a click source; castView throws if the layout gives it
    // a type other than LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_change_newest, "field 'mLlChangeNewest' and method 'onViewClicked'");
    target.mLlChangeNewest = Utils.castView(view, R.id.ll_change_newest, "field 'mLlChangeNewest'", LinearLayout.class);
    view_ll_change_newest = view;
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
    ActivityLearningPlan target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChangeNewest = null;
    target.mLlChangeNewest = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    view_iv_finish.setOnClickListener(null);
    view_iv_finish = null;
    view_ll_change_newest.setOnClickListener(null);
    view_ll_change_newest = null;
  }
}
