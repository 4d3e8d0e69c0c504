/*
 * Shows drawable resource ids in a 160dp-tall ViewPager and moves to the next page every four
 * seconds on the main thread, wrapping after the last. setImageUris replaces the images, installs
 * a new adapter and restarts the timer; detaching from the window stops it. mNext reposts itself,
 * so a single pending callback drives the rotation.
 */
package com.norterix.moke.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的图片
 */
public class SlideShowView extends FrameLayout {
    /**
     * Milliseconds between automatic page changes.
     */
    private static final long INTERVAL = 4000;
    private final ViewPager mPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Integer> mImages = new ArrayList<>();
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // With fewer than two images the page stays put, but the callback still reschedules; 3
            // images on page 2 gives (2+1)%3 = 0, back to the first page.
            if (mImages.size() > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mImages.size());
            }
            mHandler.postDelayed(this, INTERVAL);
        }
    };

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        // 160dp converted to pixels; at density 3 this is 480 px.
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (160 * context.getResources().getDisplayMetrics().density)));
    }

    /**
     * The values are drawable ids passed to setImageResource; they are copied into mImages, so
     * later edits to the caller's list do not reach the pager.
     */
    public void setImageUris(List<Integer> imageUris) {
        mImages.clear();
        mImages.addAll(imageUris);
        // A new adapter on each call makes the pager rebuild its pages from the refreshed list.
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity
                // matches it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setImageResource(mImages.get(position));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Removing first keeps only one pending callback; without it, repeated calls would stack
        // timers and speed up the rotation.
        mHandler.removeCallbacks(mNext);
        mHandler.postDelayed(mNext, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting callback, which would otherwise keep running and hold this view
        // after it leaves the window.
        mHandler.removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
