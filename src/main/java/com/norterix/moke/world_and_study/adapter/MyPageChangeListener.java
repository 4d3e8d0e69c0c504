/*
 * Recolours a row of dot indicators whenever the ViewPager settles on a new page. The scroll
 * callbacks do nothing.
 */
package com.norterix.moke.world_and_study.adapter;

import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norterix.moke.R;

import java.util.List;

public class MyPageChangeListener implements ViewPager.OnPageChangeListener {

    private List<String> mList;
    private LinearLayout mIndicator;

    public MyPageChangeListener(List<String> list, LinearLayout indicator) {
        mList = list;
        mIndicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Log.i("MyPageChangeListener", " mIndicator222 = " + mIndicator.getChildCount());
        Log.i("MyPageChangeListener", " mList222 = " + mList.size());
        // The loop runs over mList's size, not the indicator's child count, so each of the first
        // mList.size() children must be an ImageView. With three pages and position 1, dots 0 and
        // 2 get the solid grey drawable and dot 1 the other.
        for (int i = 0; i < mList.size(); i++) {

            try {
                ImageView ivIndicator = (ImageView) mIndicator.getChildAt(i);
                // The default drawable is set first, then replaced for the selected dot. A missing
                // resource is caught per dot, so the remaining dots are still updated.
                ivIndicator.setImageResource(R.drawable.button_round_solid_ccc);
                if (position == i) {
                    ivIndicator.setImageResource(R.drawable.button_round_803);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
