/*
 * Footer view with one centred line of text that switches between the idle and loading labels as
 * the list loads more.
 */
package com.norterix.moke.home.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IFooterCallBack;

/**
 * Load-more footer for XRefreshView: one line of text that follows the loading state.
 */
public class CustomerFooter extends LinearLayout implements IFooterCallBack {
    private TextView mTvState;

    public CustomerFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        mTvState = new TextView(context);
        mTvState.setText("上拉加载更多");
        addView(mTvState);
    }

    @Override
    public void onStateRefreshing() {
        mTvState.setText("正在加载...");
        // Made visible while loading, in case an earlier finish hid it.
        setVisibility(VISIBLE);
    }

    @Override
    public void onStateFinish(boolean hideFooter) {
        mTvState.setText("上拉加载更多");
        // hideFooter removes the footer from layout with GONE; otherwise it is shown.
        setVisibility(hideFooter ? GONE : VISIBLE);
    }
}
