/*
 * Footer view with one centred line of text that follows the load-more state; the caller can set
 * its background colour.
 */
package com.norterix.moke.home.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IFooterCallBack;

/**
 * Load-more footer of a list adapter, drawn in the colour of the screen it sits on.
 */
public class RefreshFooterView extends LinearLayout implements IFooterCallBack {
    private TextView mTvState;

    public RefreshFooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        mTvState = new TextView(context);
        mTvState.setText("上拉加载更多");
        addView(mTvState);
    }

    public void setFooterColor(int color) {
        setBackgroundColor(color);
    }

    @Override
    public void onStateRefreshing() {
        // Only the text changes; visibility stays as the last onStateFinish left it.
        mTvState.setText("正在加载...");
    }

    @Override
    public void onStateFinish(boolean hideFooter) {
        mTvState.setText("上拉加载更多");
        // Hidden with GONE when hideFooter is true, so it takes no space.
        setVisibility(hideFooter ? GONE : VISIBLE);
    }
}
