/*
 * A row of up to ten round avatars, each overlapping the previous one by a third. The constructor
 * adds all ten hidden, and either setAvatarListListener fills and shows some of them. Measure and
 * layout then place only the visible ones at two-thirds-width steps.
 */
package com.norterix.moke.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向叠放的一排头像
 */
public class OverlapListLayout extends ViewGroup {
    private static final int MAX_AVATARS = 10;
    private final List<MyCircleImageView> mImages = new ArrayList<>();

    public OverlapListLayout(Context context) {
        this(context, null);
    }

    public OverlapListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < MAX_AVATARS; i++) {
            MyCircleImageView image = new MyCircleImageView(context);
            image.setVisibility(GONE);
            mImages.add(image);
            addView(image);
        }
    }

    public void setAvatarListListener(ShowAvatarListener listener) {
        // The listener gets the whole list of ten, including hidden ones, and must set images and
        // visibility itself.
        listener.showImageView(mImages);
        requestLayout();
    }

    public void setAvatarListListener(List<Integer> photos) {
        for (int i = 0; i < mImages.size(); i++) {
            MyCircleImageView image = mImages.get(i);
            // Photos beyond the tenth are ignored, and an empty list hides every avatar.
            if (i < photos.size()) {
                image.setImageResource(photos.get(i));
                image.setVisibility(VISIBLE);
            } else {
                image.setVisibility(GONE);
            }
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if (size == 0) {
            // A size of 0, such as from an unspecified height, falls back to 24 dp.
            size = (int) (24 * getResources().getDisplayMetrics().density);
        }
        int count = 0;
        for (MyCircleImageView image : mImages) {
            image.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
            if (image.getVisibility() != GONE) {
                count++;
            }
        }
        // Each extra avatar adds two thirds of a side. For example, size 60 with 4 visible gives
        // 60 + 3 * 40 = 180.
        int width = count == 0 ? 0 : size + (count - 1) * size * 2 / 3;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (MyCircleImageView image : mImages) {
            if (image.getVisibility() == GONE) {
                continue;
            }
            image.layout(left, 0, left + image.getMeasuredWidth(), image.getMeasuredHeight());
            // Later children are drawn over earlier ones, so each avatar covers the right third of
            // the one before.
            left += image.getMeasuredWidth() * 2 / 3;
        }
    }

    public interface ShowAvatarListener {
        void showImageView(List<MyCircleImageView> images);
    }
}
