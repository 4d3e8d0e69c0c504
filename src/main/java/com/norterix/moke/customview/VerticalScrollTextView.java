/*
 * Cycles a text view through a list of strings, moving to the next one every 3 seconds through a
 * main-thread Handler. setDataSource shows the first item at once. startPlay schedules the loop,
 * which reposts itself after each step. It stops when a tick finds the list empty or when the view
 * is detached.
 */
package com.norterix.moke.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * 竖向轮播文字（热搜跑马灯）
 */
public class VerticalScrollTextView extends AppCompatTextView {
    private static final long INTERVAL = 3000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ArrayList<String> mData = new ArrayList<>();
    private int mIndex;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mData.isEmpty()) {
                return;
            }
            // Wraps around at the end. Example: with 3 items, index 2 goes to 0.
            mIndex = (mIndex + 1) % mData.size();
            setText(mData.get(mIndex));
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public VerticalScrollTextView(Context context) {
        this(context, null);
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataSource(ArrayList<String> data) {
        // The caller's list is kept by reference, not copied. A null list becomes empty, which
        // stops the loop at its next tick.
        mData = data == null ? new ArrayList<String>() : data;
        mIndex = 0;
        if (!mData.isEmpty()) {
            setText(mData.get(0));
        }
    }

    public void startPlay() {
        // Removing first means repeated startPlay calls never run two loops at once.
        mHandler.removeCallbacks(mNext);
        mHandler.postDelayed(mNext, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
