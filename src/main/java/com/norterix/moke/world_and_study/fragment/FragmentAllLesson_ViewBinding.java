/*
 * Connects a FragmentAllLesson to its inflated layout. The constructor looks up three views by id
 * into the fragment's fields and routes clicks on three other views to its onViewClicked. unbind
 * undoes this once, clearing the fragment fields and the listeners so neither side keeps holding
 * the other's views.
 */
package com.norterix.moke.world_and_study.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norterix.moke.R;

public class FragmentAllLesson_ViewBinding implements Unbinder {
  private FragmentAllLesson target;

  /**
   * Click views are kept here only so unbind can detach their listeners; the fragment gets no
   * field for them.
   */
  private View searchView;

  private View fenleiView;

  private View shaixuanView;

  @UiThread
  public FragmentAllLesson_ViewBinding(final FragmentAllLesson target, View source) {
    this.target = target;

    View view;
    target.mTabLayoutLessonTitle = Utils.findRequiredViewAsType(source, R.id.tab_layout_lesson_title, "field 'mTabLayoutLessonTitle'", SmartTabLayout.class);
    target.mViewPagerLesson = Utils.findRequiredViewAsType(source, R.id.viewpager_lesson_2, "field 'mViewPagerLesson'", ViewPager.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    // findRequiredView throws with a message naming onViewClicked when the id is missing from
    // source, so the layout must contain all three click ids.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    searchView = view;
    // All three views share one handler, so onViewClicked tells them apart by the view passed in;
    // the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_fenlei, "method 'onViewClicked'");
    fenleiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shaixuan, "method 'onViewClicked'");
    shaixuanView = view;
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
    FragmentAllLesson target = this.target;
    // A second call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayoutLessonTitle = null;
    target.mViewPagerLesson = null;
    target.mStatusView = null;

    searchView.setOnClickListener(null);
    searchView = null;
    fenleiView.setOnClickListener(null);
    fenleiView = null;
    shaixuanView.setOnClickListener(null);
    shaixuanView = null;
  }
}
