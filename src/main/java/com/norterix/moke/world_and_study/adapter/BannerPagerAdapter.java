/*
 * Backs a ViewPager over a list of image URLs. Each page is a fit-center ImageView that Glide
 * loads into, and the view itself serves as the page key. A tap reports the page position together
 * with the type given at construction.
 */
package com.norterix.moke.world_and_study.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norterix.moke.world_and_study.listener.OnBannerClickListener;

import java.util.List;

/**
 * 全屏查看作品图片的 ViewPager 适配器，点击图片回调 OnBannerClickListener(当前页, 类型)
 */
public class BannerPagerAdapter extends PagerAdapter {
    /**
     * The list is stored by reference, so later changes to it are visible here; a null list gives
     * zero pages.
     */
    private final List<String> mList;
    /**
     * Passed back unchanged with every click, so one listener can tell several adapters apart.
     */
    private final int mType;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnBannerClickListener mOnBannerClickListener;

    public BannerPagerAdapter(List<String> list, int type) {
        mList = list;
        mType = type;
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        mOnBannerClickListener = onBannerClickListener;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works because instantiateItem returns the ImageView itself as the page key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Glide binds the load to the container's context.
        Glide.with(container.getContext()).load(mList.get(position)).into(imageView);
        // The position is captured per view, so a tap reports the page this view was created for.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBannerClickListener != null) {
                    mOnBannerClickListener.onBannerClick(position, mType);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object is the page's ImageView, so it is removed directly.
        container.removeView((View) object);
    }
}
