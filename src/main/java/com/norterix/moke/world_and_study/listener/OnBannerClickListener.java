/*
 * Callback interface whose single method hands the implementer two int values.
 */
package com.norterix.moke.world_and_study.listener;

/**
 * 监听Banner的点击操作
 */
public interface OnBannerClickListener {
    void onBannerClick(int viewPager, int currentItem);
}
