/*
 * Looks up the dialog's back and sure texts, its tab strip and its pager by id, stores them in the
 * matching FragmentDialogWindow fields and clears them again on unbind; the dialog sets its own
 * click listeners in initView.
 */
package com.norterix.moke.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norterix.moke.R;

public class FragmentDialogWindow_ViewBinding implements Unbinder {
    private FragmentDialogWindow target;

    @UiThread
    public FragmentDialogWindow_ViewBinding(FragmentDialogWindow target, View source) {
        this.target = target;

        // A missing id or a view of another type throws IllegalStateException naming the field.
        target.mTvDetailsDialogBack = Utils.findRequiredViewAsType(source, R.id.tv_details_dialog_back, "field 'mTvDetailsDialogBack'", TextView.class);
        target.mTvDetailsDialogSure = Utils.findRequiredViewAsType(source, R.id.tv_details_dialog_sure, "field 'mTvDetailsDialogSure'", TextView.class);
        target.mSmartTabLayoutCompetitor = Utils.findRequiredViewAsType(source, R.id.smartTabLayoutCompetitor, "field 'mSmartTabLayoutCompetitor'", SmartTabLayout.class);
        target.mViewPagerCompetitor = Utils.findRequiredViewAsType(source, R.id.viewPager_competitor, "field 'mViewPagerCompetitor'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentDialogWindow target = this.target;
        // target is cleared on the first call, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views from the dialog.
        target.mTvDetailsDialogBack = null;
        target.mTvDetailsDialogSure = null;
        target.mSmartTabLayoutCompetitor = null;
        target.mViewPagerCompetitor = null;
    }
}
