/*
 * A LinearLayout that calls a listener each time its size changes after it has first been laid
 * out.
 */
package com.norterix.moke.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 评论输入条：尺寸变化（软键盘弹出/收起）时通知监听者
 */
public class NoTouchLinearLayout extends LinearLayout {
    private OnResizeListener mListener;

    public NoTouchLinearLayout(Context context) {
        super(context);
    }

    public NoTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // oldh is 0 on the first sizing, which is skipped. The listener is told nothing about the
        // new size.
        if (mListener != null && oldh != 0) {
            mListener.OnResize();
        }
    }

    public interface OnResizeListener {
        void OnResize();
    }
}
