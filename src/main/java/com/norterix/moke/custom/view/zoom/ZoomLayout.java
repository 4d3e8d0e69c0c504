/*
 * Makes a frame that zooms and pans its first child by setting that child's scale and translation
 * around its centre, leaving its layout size unchanged. Pinches change mZoom, clamped to 1–4, and
 * drags change mPanX and mPanY. Both detectors only update these fields and then call apply, which
 * clamps the pan to the zoomed size and writes the values to the child. Unless
 * setHasClickableChildren(true) is called, every touch is taken from the children.
 */
package com.norterix.moke.custom.view.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 可双指缩放、拖动平移内容的容器；内容为第一个子 View
 */
public class ZoomLayout extends FrameLayout {
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    /**
     * False by default. In that state onInterceptTouchEvent takes every gesture, so children never
     * receive touches.
     */
    private boolean mHasClickableChildren;
    private boolean mHorizontalPanEnabled = true;
    private boolean mVerticalPanEnabled = true;
    private boolean mZoomEnabled = true;
    private float mZoom = 1f;
    private float mPanX;
    private float mPanY;

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!mZoomEnabled) {
                    return false;
                }
                // Example: a zoom of 3.5 with a scale factor of 1.5 gives 5.25, which is clamped
                // to 4. Pinching in below 1 stops at 1.
                mZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, mZoom * detector.getScaleFactor()));
                apply();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mHorizontalPanEnabled) {
                    // Scroll distances are the previous position minus the current one.
                    // Subtracting them moves the content with the finger.
                    mPanX -= distanceX;
                }
                if (mVerticalPanEnabled) {
                    mPanY -= distanceY;
                }
                apply();
                return true;
            }
        });
    }

    public void setHasClickableChildren(boolean hasClickableChildren) {
        mHasClickableChildren = hasClickableChildren;
    }

    public void setHorizontalPanEnabled(boolean enabled) {
        mHorizontalPanEnabled = enabled;
    }

    public void setVerticalPanEnabled(boolean enabled) {
        mVerticalPanEnabled = enabled;
    }

    public void setZoomEnabled(boolean enabled) {
        mZoomEnabled = enabled;
    }

    private void apply() {
        View child = getChildAt(0);
        if (child == null) {
            return;
        }
        // Keeps the content from being dragged out of sight.
        float maxX = Math.max(0f, (child.getWidth() * mZoom - getWidth()) / 2f);
        float maxY = Math.max(0f, (child.getHeight() * mZoom - getHeight()) / 2f);
        // Example: a 1000 px wide child in a 1000 px wide frame at zoom 2 gives maxX = (2000 −
        // 1000) / 2 = 500, so a pan of 700 becomes 500. At zoom 1, maxX is 0 and no pan is
        // possible.
        mPanX = Math.max(-maxX, Math.min(maxX, mPanX));
        mPanY = Math.max(-maxY, Math.min(maxY, mPanY));
        // Pivoting at the centre makes the zoom spread evenly on both sides, which matches the
        // symmetric ± clamp above.
        child.setPivotX(child.getWidth() / 2f);
        child.setPivotY(child.getHeight() / 2f);
        child.setScaleX(mZoom);
        child.setScaleY(mZoom);
        child.setTranslationX(mPanX);
        child.setTranslationY(mPanY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mHasClickableChildren) {
            // Returning true from DOWN onward routes the whole gesture to onTouchEvent.
            return true;
        }
        // With clickable children, taps go to them; two fingers or a drag are taken here.
        mScaleDetector.onTouchEvent(ev);
        // The detectors are fed here too, so a pinch or drag that starts over a child is already
        // being tracked when it gets intercepted.
        mGestureDetector.onTouchEvent(ev);
        // Once the content is panned away from 0, any move is taken from the children, even a
        // short one.
        return ev.getPointerCount() > 1 || mScaleDetector.isInProgress()
                || (ev.getActionMasked() == MotionEvent.ACTION_MOVE && (mPanX != 0 || mPanY != 0));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Always returns true, so the frame keeps receiving the rest of each gesture it starts
        // handling.
        return true;
    }
}
