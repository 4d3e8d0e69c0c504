/*
 * Binds the views of a UserCompetitionActivity layout to its fields, with two plain views (the tab
 * layout and the pager) and two clickable ones. Clicks on the finish icon and the add-competitor
 * text both go to the activity's onViewClicked, which tells them apart by id. Each lookup fails if
 * the view is missing or has the wrong type. The clickable views are kept here so that unbind can
 * clear their listeners, and unbind throws if it is called twice.
 */
package com.norterix.moke.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norterix.moke.R;

public class UserCompetitionActivity_ViewBinding implements Unbinder {
  private UserCompetitionActivity target;

  private View mIvFinishView;

  private View mTvAddCompetitorView;

  @UiThread
  public UserCompetitionActivity_ViewBinding(UserCompetitionActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCompetitionActivity_ViewBinding(final UserCompetitionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'mIvFinish' and method 'onViewClicked'");
    target.mIvFinish = Utils.castView(view, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
    // The view is kept separately from the activity field so that unbind can still reach it after
    // the target's fields are nulled.
    mIvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabLayoutUserCompetition = Utils.findRequiredViewAsType(source, R.id.tabLayout_user_competition, "field 'mTabLayoutUserCompetition'", SmartTabLayout.class);
    target.mVpUserCompetition = Utils.findRequiredViewAsType(source, R.id.vp_user_competition, "field 'mVpUserCompetition'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_add_competitor, "field 'mTvAddCompetitor' and method 'onViewClicked'");
    target.mTvAddCompetitor = Utils.castView(view, R.id.tv_add_competitor, "field 'mTvAddCompetitor'", TextView.class);
    mTvAddCompetitorView = view;
    // Shares onViewClicked with the finish icon, where the switch on view id picks the action.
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
    UserCompetitionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat call fail at the check above.
    this.target = null;

    target.mIvFinish = null;
    target.mTabLayoutUserCompetition = null;
    target.mVpUserCompetition = null;
    target.mTvAddCompetitor = null;

    // Removing the listeners drops their references to the activity held by the views.
    mIvFinishView.setOnClickListener(null);
    mIvFinishView = null;
    mTvAddCompetitorView.setOnClickListener(null);
    mTvAddCompetitorView = null;
  }
}
