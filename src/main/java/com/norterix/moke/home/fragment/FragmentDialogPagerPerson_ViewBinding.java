/*
 * Connects FragmentDialogPagerPerson's annotated fields to views in its inflated layout and routes
 * add-info clicks to onViewClicked. The constructor looks up each view by id and fails when a
 * required one is absent. unbind reverses this by clearing those fields and the click listener.
 */
package com.norterix.moke.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class FragmentDialogPagerPerson_ViewBinding implements Unbinder {
    private FragmentDialogPagerPerson target;

    /**
     * Kept so unbind can detach the click listener set on this view.
     */
    private View mTvAddInfoView;

    @UiThread
    public FragmentDialogPagerPerson_ViewBinding(final FragmentDialogPagerPerson target, View source) {
        this.target = target;

        target.mRvDialogPerson = Utils.findRequiredViewAsType(source, R.id.rv_dialog_person, "field 'mRvDialogPerson'", RecyclerView.class);
        target.mTvCompetitorCountPerson = Utils.findRequiredViewAsType(source, R.id.tv_competitor_count_person, "field 'mTvCompetitorCountPerson'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_add_info, "field 'mTvAddInfo' and method 'onViewClicked'");
        target.mTvAddInfo = Utils.castView(view, R.id.tv_add_info, "field 'mTvAddInfo'", TextView.class);
        mTvAddInfoView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a rapid double tap reaches onViewClicked only once.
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
        FragmentDialogPagerPerson target = this.target;
        // Target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvDialogPerson = null;
        target.mTvCompetitorCountPerson = null;
        target.mTvAddInfo = null;
        target.mRlSetupRemind = null;

        mTvAddInfoView.setOnClickListener(null);
        mTvAddInfoView = null;
    }
}
