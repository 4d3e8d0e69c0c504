/*
 * Connects the fragment's five annotated view fields to views found by id in the inflated layout,
 * and clears them again on unbind. The constructor looks up each id and casts the result to the
 * field's type, failing if the view is missing or has another type. The unbind method empties the
 * target reference before clearing the fields, so a second call throws instead of running twice.
 */
package com.norterix.moke.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.norterix.moke.R;

public class UserCompetitionInfoFragment_ViewBinding implements Unbinder {
    private UserCompetitionInfoFragment target;

    @UiThread
    public UserCompetitionInfoFragment_ViewBinding(UserCompetitionInfoFragment target, View source) {
        this.target = target;

        // The quoted description names the field, so a failed lookup reports which binding broke.
        target.mRvCompetitionInfo = Utils.findRequiredViewAsType(source, R.id.rv_competition_info, "field 'mRvCompetitionInfo'", RecyclerView.class);
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", XRefreshView.class);
        target.mTvNoLogin = Utils.findRequiredViewAsType(source, R.id.tv_no_login, "field 'mTvNoLogin'", TextView.class);
        target.mBtnNotLogin = Utils.findRequiredViewAsType(source, R.id.btn_not_login, "field 'mBtnNotLogin'", Button.class);
        target.mRlNotLogin = Utils.findRequiredViewAsType(source, R.id.rl_not_login, "field 'mRlNotLogin'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCompetitionInfoFragment target = this.target;
        // Because target is nulled just below, this check makes a repeated unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvCompetitionInfo = null;
        target.mRefreshView = null;
        target.mTvNoLogin = null;
        target.mBtnNotLogin = null;
        target.mRlNotLogin = null;
    }
}
