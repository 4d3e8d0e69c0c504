/*
 * Connects ActivityLessonCategorySearch to its layout. The constructor looks up each required view
 * by id, stores it in the activity's fields and routes clicks from four views to the activity's
 * onViewClicked. Those four views are also kept here so unbind can detach them. Binding needs the
 * layout to be set already, and unbind may run only once.
 */
package com.norterix.moke.world_and_study.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class ActivityLessonCategorySearch_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and a second unbind then throws.
   */
  private ActivityLessonCategorySearch target;

  /**
   * Clickable views are kept here because some of them, such as the cancel button, have no field
   * on the activity.
   */
  private View view_iv_cancel;

  private View view_iv_clear;

  private View view_iv_clear_all_histroy;

  private View view_tv_search;

  @UiThread
  public ActivityLessonCategorySearch_ViewBinding(ActivityLessonCategorySearch target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLessonCategorySearch_ViewBinding(final ActivityLessonCategorySearch target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent, with the quoted text naming
    // the field; findRequiredViewAsType also checks the view's type.
    target.mEtLessonCategorySearch = Utils.findRequiredViewAsType(source, R.id.et_lesson_category_search, "field 'mEtLessonCategorySearch'", EditText.class);
    target.mRecyclerViewHot = Utils.findRequiredViewAsType(source, R.id.recyclerView_hot, "field 'mRecyclerViewHot'", RecyclerView.class);
    target.mRecyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recyclerView_history, "field 'mRecyclerViewHistory'", RecyclerView.class);
    target.mLlHistorySearchList = Utils.findRequiredViewAsType(source, R.id.ll_history_search_list, "field 'mLlHistorySearchList'", LinearLayout.class);
    target.mLlSearchResult = Utils.findRequiredViewAsType(source, R.id.ll_search_result, "field 'mLlSearchResult'", LinearLayout.class);
    target.mSmartTabLayoutSearchResult = Utils.findRequiredViewAsType(source, R.id.tab_layout_search_result, "field 'mSmartTabLayoutSearchResult'", SmartTabLayout.class);
    target.mViewPagerSearchResult = Utils.findRequiredViewAsType(source, R.id.viewpager_search_result, "field 'mViewPagerSearchResult'", ViewPager.class);
    // Only a click target; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    view_iv_cancel = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them; all four views
    // share onViewClicked and pass themselves as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    // castView checks that the view found above is an ImageView before assigning the field.
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    view_iv_clear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found once and used only for its click listener.
    view = Utils.findRequiredView(source, R.id.iv_clear_all_histroy, "method 'onViewClicked'");
    view_iv_clear_all_histroy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search text view is wired the same way, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view_tv_search = view;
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
    ActivityLessonCategorySearch target = this.target;
    // A second unbind fails immediately instead of clearing views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer refers to the activity.
    this.target = null;

    // Fields are nulled so the activity stops referring to the bound views.
    target.mEtLessonCategorySearch = null;
    target.mIvClear = null;
    target.mRecyclerViewHot = null;
    target.mRecyclerViewHistory = null;
    target.mLlHistorySearchList = null;
    target.mLlSearchResult = null;
    target.mSmartTabLayoutSearchResult = null;
    target.mViewPagerSearchResult = null;

    // Listeners are removed so the views no longer call into the activity, then the references
    // held here are dropped.
    view_iv_cancel.setOnClickListener(null);
    view_iv_cancel = null;
    view_iv_clear.setOnClickListener(null);
    view_iv_clear = null;
    view_iv_clear_all_histroy.setOnClickListener(null);
    view_iv_clear_all_histroy = null;
    view_tv_search.setOnClickListener(null);
    view_tv_search = null;
  }
}
