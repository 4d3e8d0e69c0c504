/*
 * A scrollable row of text tabs tied to a ViewPager. setViewPager builds one TextView per adapter
 * page inside mTabs and listens for page selection. A selection, from a swipe or a tab click,
 * updates mCurrent, recolours the tabs and redraws. onDraw then paints a bottom line plus an
 * indicator under the current tab.
 */
package com.norterix.moke.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的标签条
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout mTabs;
    private final Paint mPaint = new Paint();
    private ViewPager mPager;
    private boolean mShouldExpand;
    private int mDividerColor = Color.TRANSPARENT;
    private int mIndicatorColor = Color.RED;
    private int mIndicatorHeight = 6;
    private int mUnderlineHeight = 2;
    private int mTextSize = 32;
    private int mSelectedTextColor = Color.RED;
    private int mTabBackground;
    private int mCurrent;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Filling the viewport stretches mTabs to the full width when the tabs are narrower than
        // the strip.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, and this turns it back on so the lines get drawn.
        setWillNotDraw(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        // The indicator moves on page selection only and does not track the swipe offset.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrent = position;
                updateTabs();
            }
        });
        mCurrent = pager.getCurrentItem();
        mTabs.removeAllViews();
        // With no adapter, no tabs are built; getChildAt then returns null, so no indicator is
        // drawn.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 0, 24, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            if (mTabBackground != 0) {
                tab.setBackgroundResource(mTabBackground);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tab click only changes the page; the recolouring follows through
                    // onPageSelected above.
                    mPager.setCurrentItem(position);
                }
            });
            // Expanded tabs get width 0 and weight 1, so they share the width equally.
            LinearLayout.LayoutParams lp = mShouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTabs.addView(tab, lp);
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            ((TextView) mTabs.getChildAt(i)).setTextColor(i == mCurrent ? mSelectedTextColor : Color.DKGRAY);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getHeight();
        mPaint.setColor(mDividerColor);
        // The default divider colour is transparent, so the underline shows only after
        // setDividerColor.
        canvas.drawRect(0, h - mUnderlineHeight, mTabs.getWidth(), h, mPaint);
        View tab = mTabs.getChildAt(mCurrent);
        if (tab != null) {
            mPaint.setColor(mIndicatorColor);
            canvas.drawRect(tab.getLeft(), h - mIndicatorHeight, tab.getRight(), h, mPaint);
        }
    }

    public void setShouldExpand(boolean shouldExpand) {
        // Read only while tabs are built, so it must be set before setViewPager. The same holds
        // for setTextSize and setTabBackground.
        mShouldExpand = shouldExpand;
    }

    public void setDividerColor(int color) {
        // The colour and height setters do not invalidate, so new values show at the next redraw.
        mDividerColor = color;
    }

    public void setUnderlineHeight(int height) {
        mUnderlineHeight = height;
    }

    public void setIndicatorHeight(int height) {
        mIndicatorHeight = height;
    }

    public void setTextSize(int size) {
        mTextSize = size;
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
    }

    public void setSelectedTextColor(int color) {
        // Applied at the next recolouring, which happens on page selection or in setViewPager.
        mSelectedTextColor = color;
    }

    public void setTabBackground(int resId) {
        mTabBackground = resId;
    }
}
