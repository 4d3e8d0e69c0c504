/*
 * Binds ActivityFonts' view fields to their layout ids and sends clicks on the close, search and
 * downloaded-fonts views to its onViewClicked. unbind reverses it: it nulls the fields and
 * detaches the three listeners, and a second call throws.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norterix.moke.R;

public class ActivityFonts_ViewBinding implements Unbinder {
  private ActivityFonts target;

  /**
   * Views that got click listeners, kept so unbind can detach them.
   */
  private View viewIvFinish;
  private View viewIvSearch;
  private View viewTvHadLoadZitie;

  @UiThread
  public ActivityFonts_ViewBinding(ActivityFonts target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFonts_ViewBinding(final ActivityFonts target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'mIvFinish' and method 'onViewClicked'");
    target.mIvFinish = Utils.castView(view, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
    viewIvFinish = view;
    // The debouncing wrapper keeps rapid repeat taps from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.mEtSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'mEtSearchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_had_load_zitie, "field 'mTvHadLoadZitie' and method 'onViewClicked'");
    target.mTvHadLoadZitie = Utils.castView(view, R.id.tv_had_load_zitie, "field 'mTvHadLoadZitie'", TextView.class);
    viewTvHadLoadZitie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvNothing = Utils.findRequiredViewAsType(source, R.id.iv_nothing, "field 'mIvNothing'", ImageView.class);
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFonts target = this.target;
    // A cleared target marks a finished unbind, so calling it twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call reaches the check above.
    this.target = null;

    target.mIvFinish = null;
    target.mEtSearchContent = null;
    target.mIvSearch = null;
    target.mTvHadLoadZitie = null;
    target.mIvNothing = null;
    target.mLayoutTitle = null;
    target.mViewPager = null;

    // Detaching the listeners drops the anonymous classes that hold the activity.
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvHadLoadZitie.setOnClickListener(null);
    viewTvHadLoadZitie = null;
  }
}
