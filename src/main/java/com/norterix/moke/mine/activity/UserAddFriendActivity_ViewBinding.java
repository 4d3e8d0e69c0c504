/*
 * Binds the views of a UserAddFriendActivity layout to its fields and sends clicks on two of them
 * to its onViewClicked, then undoes all of it in unbind. The constructor looks up each view by id
 * under a root view and fails if the view is missing or has the wrong type. The two clickable
 * views are also kept in this object's own fields so that unbind can detach their listeners.
 * unbind must run at most once, because a second call finds target already null and throws.
 */
package com.norterix.moke.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.norterix.moke.R;

public class UserAddFriendActivity_ViewBinding implements Unbinder {
  private UserAddFriendActivity target;

  private View mRlAddGuanTuichuView;

  private View mIvAddSousuoView;

  @UiThread
  public UserAddFriendActivity_ViewBinding(UserAddFriendActivity target) {
    // The one-argument form uses the window's decor view as the root, so the lookup covers the
    // activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAddFriendActivity_ViewBinding(final UserAddFriendActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is not found or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.rl_add_guan_tuichu, "field 'mRlAddGuanTuichu' and method 'onViewClicked'");
    target.mRlAddGuanTuichu = Utils.castView(view, R.id.rl_add_guan_tuichu, "field 'mRlAddGuanTuichu'", RelativeLayout.class);
    mRlAddGuanTuichuView = view;
    // Clicks go through ButterKnife's debouncing listener, so rapid repeated taps are filtered
    // before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_sousuo, "field 'mIvAddSousuo' and method 'onViewClicked'");
    target.mIvAddSousuo = Utils.castView(view, R.id.iv_add_sousuo, "field 'mIvAddSousuo'", ImageView.class);
    mIvAddSousuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtAddSoupeng = Utils.findRequiredViewAsType(source, R.id.et_add_soupeng, "field 'mEtAddSoupeng'", EditText.class);
    target.mLvAddGuanListview = Utils.findRequiredViewAsType(source, R.id.lv_add_guan_listview, "field 'mLvAddGuanListview'", ListView.class);
    target.mXRefresh = Utils.findRequiredViewAsType(source, R.id.xRefresh, "field 'mXRefresh'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAddFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes any later call hit the null check above.
    this.target = null;

    target.mRlAddGuanTuichu = null;
    target.mIvAddSousuo = null;
    target.mEtAddSoupeng = null;
    target.mLvAddGuanListview = null;
    target.mXRefresh = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    mRlAddGuanTuichuView.setOnClickListener(null);
    mRlAddGuanTuichuView = null;
    mIvAddSousuoView.setOnClickListener(null);
    mIvAddSousuoView = null;
  }
}
