/*
 * A SeekBar that sets its own progress from the touch position along a horizontal or vertical
 * axis. A down records the position on that axis. A move past the touch slop starts a drag, which
 * marks the view pressed and stops the parent intercepting. Later moves and the final up then
 * update progress. An up with no drag acts as a tap that seeks to that spot. In vertical mode
 * progress is measured from the bottom, so the top end is the maximum.
 */
package com.norterix.moke.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.SeekBar;

import com.norterix.moke.R;

@SuppressLint("AppCompatCustomView")
public class SliderView extends SeekBar {

    public int HORIZONTAL = 0;
    public int VERTICAL = 1;
    private boolean isDragging = false;
    private int orientation = HORIZONTAL;
    private int scaledTouchSlop = 0;
    private float touchDownPos = 0;

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public SliderView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // The orientation comes from the first attribute of the SliderView styleable and defaults
        // to HORIZONTAL.
        TypedArray a =  context.getTheme().obtainStyledAttributes(attrs, R.styleable.SliderView, 0, 0);
        try {
            // Extract custom attributes into member variables
            orientation = a.getInt(0, HORIZONTAL);
        } finally {
            // TypedArray objects are shared and must be recycled.
            a.recycle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;

        final float pos = this.orientation == HORIZONTAL ? event.getX() : event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownPos = pos;
                break;

            case MotionEvent.ACTION_MOVE:
                // Only distance along the chosen axis counts toward the slop.
                if (!isDragging && Math.abs(pos - touchDownPos) > scaledTouchSlop) {
                    startDrag(event);
                } else if (isDragging)
                    trackTouchEvent(event);
                break;

            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    trackTouchEvent(event);
                    isDragging = false;
                    setPressed(false);
                } else {
                    // Touch up when we never crossed the touch slop threshold should
                    // be interpreted as a tap-seek to that location.
                    isDragging = true;
                    trackTouchEvent(event);
                    isDragging = false;
                }
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    setPressed(false);
                }
                invalidate();
                break;
        }
        // Every event is consumed while enabled, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }

    private void startDrag(MotionEvent event) {
        setPressed(true);
        isDragging = true;
        trackTouchEvent(event);
        ViewParent parent = getParent();
        if (parent != null) {
            // Keeps a scrolling parent from taking over the gesture once dragging has begun.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void trackTouchEvent(MotionEvent event) {
        final int x = Math.round(event.getX());
        final int y = Math.round(event.getY());

        int width;
        int left;
        int right;
        int height;
        int top;
        int bottom;
        float touchPos;

        if (this.orientation == HORIZONTAL) {
            width = getWidth();
            left = getPaddingLeft();
            right = getPaddingRight();
            touchPos = x;
        } else {
            height = getHeight();
            top = getPaddingTop();
            bottom = getPaddingBottom();

            //inverted
            width = height;
            // The bottom padding becomes the start edge, so the vertical axis counts upward from
            // the bottom.
            left = bottom;
            right = top;
            touchPos = height - y;
        }

        final int available = width - left - right;

        int progress;
        float scale;

        // Positions inside the padding clamp to 0 or 1. Horizontally, with width 200, padding 10
        // on each side and max 100, x=100 gives (100-10)/180 = 0.5, so progress is 50.
        if (touchPos < left) {
            scale = 0.0f;
        } else if (touchPos > width - right) {
            scale = 1.0f;
        } else {
            scale = (touchPos - left) / (float) available;
        }
        progress = Math.round(getMax() * scale);
        setProgress(progress);

    }
}
