/*
 * Looks up each view of the team page by id, stores it in the matching FragmentDialogPagerTeam
 * field and routes clicks on the add-info text to onViewClicked; unbind clears all of it again.
 */
package com.norterix.moke.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class FragmentDialogPagerTeam_ViewBinding implements Unbinder {
    private FragmentDialogPagerTeam target;

    /**
     * Kept so unbind can detach the click listener, which holds the fragment.
     */
    private View tvAddInfoView;

    @UiThread
    public FragmentDialogPagerTeam_ViewBinding(final FragmentDialogPagerTeam target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is absent or the
        // view is of another type.
        target.mCbChoiceAll = Utils.findRequiredViewAsType(source, R.id.cb_choice_all, "field 'mCbChoiceAll'", CheckBox.class);
        target.mRvDialogTeam = Utils.findRequiredViewAsType(source, R.id.rv_dialog_team, "field 'mRvDialogTeam'", RecyclerView.class);
        target.mTvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'mTvTeamName'", TextView.class);
        target.mTvCompetitorCount = Utils.findRequiredViewAsType(source, R.id.tv_competitor_count, "field 'mTvCompetitorCount'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_add_info, "field 'mTvAddInfo' and method 'onViewClicked'");
        target.mTvAddInfo = Utils.castView(view, R.id.tv_add_info, "field 'mTvAddInfo'", TextView.class);
        tvAddInfoView = view;
        // The debouncing listener ignores further clicks until its posted re-enable runs, so a
        // double tap opens the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlSetupRemind = Utils.findRequiredViewAsType(source, R.id.rl_setup_remind, "field 'mRlSetupRemind'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentDialogPagerTeam target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCbChoiceAll = null;
        target.mRvDialogTeam = null;
        target.mTvTeamName = null;
        target.mTvCompetitorCount = null;
        target.mTvAddInfo = null;
        target.mRlSetupRemind = null;

        // Removing the listener drops its reference to the fragment.
        tvAddInfoView.setOnClickListener(null);
        tvAddInfoView = null;
    }
}
