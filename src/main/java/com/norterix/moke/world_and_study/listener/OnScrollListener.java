/*
 * Callback interface receiving the ObservableScrollView and four int values from a scroll event.
 */
package com.norterix.moke.world_and_study.listener;

import com.norterix.moke.world_and_study.view.ObservableScrollView;

/**
 * Description：监听页面滑动
 */
public interface OnScrollListener {
    void onScroll(ObservableScrollView scrollView, int l, int t, int oldl, int oldt);
}
