/*
 * Binds FamousTeachActivity's views and click handlers from a root view, and releases them again
 * in unbind. The constructor looks up four required views and stores them in the activity's
 * fields. It then attaches listeners to two more views, both forwarding to onViewClicked, and
 * keeps those two in fields so unbind can detach them. unbind works once; a second call throws.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norterix.moke.R;
import com.zhouwei.mzbanner.MZBannerView;

public class FamousTeachActivity_ViewBinding implements Unbinder {
  private FamousTeachActivity target;

  /**
   * Kept only so that unbind can remove its listener.
   */
  private View view2131297860;

  private View view2131297879;

  @UiThread
  public FamousTeachActivity_ViewBinding(FamousTeachActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set for the lookups
    // to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamousTeachActivity_ViewBinding(final FamousTeachActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of another type, and the message
    // names the field.
    target.viewpagerLesson2 = Utils.findRequiredViewAsType(source, R.id.slidingViewPager, "field 'viewpagerLesson2'", ViewPager.class);
    target.tabLayoutTeachTitle = Utils.findRequiredViewAsType(source, R.id.smartTabLayout, "field 'tabLayoutTeachTitle'", SmartTabLayout.class);
    target.mNormalBanner = Utils.findRequiredViewAsType(source, R.id.banner_normal, "field 'mNormalBanner'", MZBannerView.class);
    target.mIvDynamic = Utils.findRequiredViewAsType(source, R.id.iv_dynamic, "field 'mIvDynamic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_back, "method 'onViewClicked'");
    view2131297860 = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_my_teacher, "method 'onViewClicked'");
    view2131297879 = view;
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
    FamousTeachActivity target = this.target;
    // target doubles as the bound flag: nulling it first makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagerLesson2 = null;
    target.tabLayoutTeachTitle = null;
    target.mNormalBanner = null;
    target.mIvDynamic = null;

    view2131297860.setOnClickListener(null);
    view2131297860 = null;
    view2131297879.setOnClickListener(null);
    view2131297879 = null;
  }
}
