// Stand-in for MultipleStatusView (library not served by any registry): keeps its XML children as the content and shows a
// loading, empty or error text in their place; a tap on the error text calls the retry listener.
package com.classic.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MultipleStatusView extends RelativeLayout {
    private TextView mStatusView;
    private View.OnClickListener mOnRetryClickListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRetryClickListener(View.OnClickListener onRetryClickListener) {
        mOnRetryClickListener = onRetryClickListener;
    }

    public void showLoading() {
        showStatus("加载中...", false);
    }

    public void showEmpty() {
        showStatus("暂无数据", false);
    }

    public void showError() {
        showStatus("加载失败，点击重试", true);
    }

    public void showContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == mStatusView ? GONE : VISIBLE);
        }
    }

    /**
     * Shows one plain TextView with a fixed text for loading, empty and error, whereas the library
     * inflates layouts that XML attributes can replace.
     */
    private void showStatus(String text, boolean retry) {
        if (mStatusView == null) {
            mStatusView = new TextView(getContext());
            mStatusView.setGravity(Gravity.CENTER);
            mStatusView.setTextColor(Color.GRAY);
            addView(mStatusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mStatusView.setText(text);
        mStatusView.setOnClickListener(retry ? v -> {
            if (mOnRetryClickListener != null) mOnRetryClickListener.onClick(v);
        } : null);
        mStatusView.setClickable(retry);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == mStatusView ? VISIBLE : GONE);
        }
    }
}
