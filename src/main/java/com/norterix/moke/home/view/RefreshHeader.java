/*
 * Header view with one centred line of text that the refresh view updates through four states:
 * idle, ready to release, refreshing and finished.
 */
package com.norterix.moke.home.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;

/**
 * Pull-to-refresh header for XRefreshView: one line of text on the given background colour.
 */
public class RefreshHeader extends LinearLayout implements IHeaderCallBack {
    private TextView mTvState;

    public RefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        mTvState = new TextView(context);
        mTvState.setText("下拉刷新");
        addView(mTvState);
    }

    /**
     * Sets the background colour of the whole header, behind the text.
     */
    public void setHeaderBack(int color) {
        setBackgroundColor(color);
    }

    @Override
    public void onStateNormal() {
        mTvState.setText("下拉刷新");
    }

    @Override
    public void onStateReady() {
        mTvState.setText("松开刷新");
    }

    @Override
    public void onStateRefreshing() {
        mTvState.setText("正在刷新...");
    }

    @Override
    public void onStateFinish(boolean success) {
        // The final label depends on success: done when true, failed when false.
        mTvState.setText(success ? "刷新完成" : "刷新失败");
    }
}
