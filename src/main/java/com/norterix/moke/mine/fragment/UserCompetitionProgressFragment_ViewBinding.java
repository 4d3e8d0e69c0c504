/*
 * Binds six views of the progress fragment by id, and routes taps on the header row and the detail
 * text to the fragment's onViewClicked. For each clickable view, the constructor looks up a plain
 * View, casts it into the target's field, stores it in a field of its own and attaches a debounced
 * listener. The unbind method first checks and clears the target, nulls the six fields, then uses
 * the stored views to remove both listeners. It throws if called a second time.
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

public class UserCompetitionProgressFragment_ViewBinding implements Unbinder {
    private UserCompetitionProgressFragment target;

    @UiThread
    public UserCompetitionProgressFragment_ViewBinding(final UserCompetitionProgressFragment target, View source) {
        this.target = target;

        target.mTvUserApplyCompetition = Utils.findRequiredViewAsType(source, R.id.tv_user_apply_competition, "field 'mTvUserApplyCompetition'", TextView.class);
        target.mIvUserApplyChange = Utils.findRequiredViewAsType(source, R.id.iv_user_apply_change, "field 'mIvUserApplyChange'", ImageView.class);
        // The uncast View is kept because the listener and the stored field need it. The
        // description names the method so that a missing view reports both bindings.
        View view = Utils.findRequiredView(source, R.id.ll_all_competition, "field 'mLlAllCompetition' and method 'onViewClicked'");
        target.mLlAllCompetition = Utils.castView(view, R.id.ll_all_competition, "field 'mLlAllCompetition'", LinearLayout.class);
        llAllCompetitionView = view;
        // The debouncing listener lets only one of several rapid taps reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRvProductionProgress = Utils.findRequiredViewAsType(source, R.id.rv_production_progress, "field 'mRvProductionProgress'", RecyclerView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", XRefreshView.class);
        // The same local is reused for the second clickable view, so the first view must already
        // be stored in llAllCompetitionView by this point.
        view = Utils.findRequiredView(source, R.id.tv_competition_detail, "field 'mTvCompetitionDetail' and method 'onViewClicked'");
        target.mTvCompetitionDetail = Utils.castView(view, R.id.tv_competition_detail, "field 'mTvCompetitionDetail'", TextView.class);
        tvCompetitionDetailView = view;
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
        UserCompetitionProgressFragment target = this.target;
        // The first unbind nulls target below, so any later call stops here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvUserApplyCompetition = null;
        target.mIvUserApplyChange = null;
        target.mLlAllCompetition = null;
        target.mRvProductionProgress = null;
        target.mRefreshView = null;
        target.mTvCompetitionDetail = null;

        // The listeners capture the final target parameter, so removing them stops the views from
        // keeping the fragment alive.
        llAllCompetitionView.setOnClickListener(null);
        llAllCompetitionView = null;
        tvCompetitionDetailView.setOnClickListener(null);
        tvCompetitionDetailView = null;
    }

    /**
     * These fields are declared after the methods, which Java allows, and the constructor and
     * unbind use them normally.
     */
    private View llAllCompetitionView;
    private View tvCompetitionDetailView;
}
