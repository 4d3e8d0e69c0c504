/*
 * Binds six views of the production fragment by id and routes clicks on two of its rows to the
 * fragment's onViewClicked. For the two clickable rows, the constructor looks up a plain View,
 * casts it into the field and attaches a debounced listener. It also keeps that View in a field of
 * its own. The unbind method nulls the target and its six fields, then uses those kept views to
 * remove the listeners. Without the kept views, the listeners could not be reached once the
 * target's fields are null.
 */
package com.norterix.moke.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.norterix.moke.R;

public class UserCompetitionProductionFragment_ViewBinding implements Unbinder {
  private UserCompetitionProductionFragment target;

  /**
   * Kept so unbind can detach the click listener after the target's field has been nulled.
   */
  private View llAllCompetitionView;

  /**
   * Kept for the same reason as llAllCompetitionView.
   */
  private View llAllView;

  @UiThread
  public UserCompetitionProductionFragment_ViewBinding(final UserCompetitionProductionFragment target, View source) {
    this.target = target;

    target.mTvUserApplyCompetition = Utils.findRequiredViewAsType(source, R.id.tv_user_apply_competition, "field 'mTvUserApplyCompetition'", TextView.class);
    target.mIvUserApplyChange = Utils.findRequiredViewAsType(source, R.id.iv_user_apply_change, "field 'mIvUserApplyChange'", ImageView.class);
    target.mRvUserProduction = Utils.findRequiredViewAsType(source, R.id.rv_user_production, "field 'mRvUserProduction'", RecyclerView.class);
    View view;
    // The lookup and the cast are separate steps because the uncast View is needed for the
    // listener. The description mentions the method so an error names both bindings.
    view = Utils.findRequiredView(source, R.id.ll_all_competition, "field 'mLlAllCompetition' and method 'onViewClicked'");
    target.mLlAllCompetition = Utils.castView(view, R.id.ll_all_competition, "field 'mLlAllCompetition'", LinearLayout.class);
    llAllCompetitionView = view;
    // Butter Knife's debouncing listener ignores a further click that arrives before the previous
    // click has been handled, so fast double taps call the target only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows call the same method with the clicked view, which is how the two can be told
        // apart.
        target.onViewClicked(p0);
      }
    });
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", XRefreshView.class);
    view = Utils.findRequiredView(source, R.id.ll_all, "field 'mLlAll' and method 'onViewClicked'");
    target.mLlAll = Utils.castView(view, R.id.ll_all, "field 'mLlAll'", LinearLayout.class);
    llAllView = view;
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
    UserCompetitionProductionFragment target = this.target;
    // A repeated unbind throws here, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserApplyCompetition = null;
    target.mIvUserApplyChange = null;
    target.mRvUserProduction = null;
    target.mLlAllCompetition = null;
    target.mRefreshView = null;
    target.mLlAll = null;

    // Removing the listeners drops the anonymous classes, which hold the final target reference,
    // so the views no longer point at the fragment.
    llAllCompetitionView.setOnClickListener(null);
    llAllCompetitionView = null;
    llAllView.setOnClickListener(null);
    llAllView = null;
  }
}
