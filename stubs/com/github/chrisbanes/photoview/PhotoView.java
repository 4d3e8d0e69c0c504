// Stand-in for PhotoView 2 (com.github.chrisbanes.photoview): an ImageView that zooms with a pinch or a
// double tap, between the minimum and maximum scale, and pans while zoomed.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class PhotoView extends AppCompatImageView {
    private float minScale = 1f;
    private float maxScale = 3f;
    private float scale = 1f;
    private float panX;
    private float panY;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                setScale(scale * d.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Doubles the scale up to the maximum, then returns to the minimum (1, 2, 3, 1 by
                // default), whereas the library cycles minimum, medium and maximum.
                setScale(scale < maxScale ? Math.min(maxScale, scale * 2) : minScale);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > minScale) {
                    panX -= dx;
                    panY -= dy;
                    apply();
                }
                return true;
            }
        });
    }

    /**
     * No ordering check here; the library throws IllegalArgumentException when the minimum is not
     * below the medium and maximum scales.
     */
    public void setMinimumScale(float minimumScale) {
        minScale = minimumScale;
        setScale(scale);
    }

    public void setMaximumScale(float maximumScale) {
        maxScale = maximumScale;
        setScale(scale);
    }

    private void setScale(float s) {
        scale = Math.max(minScale, Math.min(maxScale, s));
        if (scale <= minScale) {
            panX = panY = 0;
        }
        apply();
    }

    private void apply() {
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d == null || vw <= 0 || vh <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float fit = Math.min(vw / (float) d.getIntrinsicWidth(), vh / (float) d.getIntrinsicHeight());
        float s = fit * scale;
        float w = d.getIntrinsicWidth() * s;
        float h = d.getIntrinsicHeight() * s;
        float maxX = Math.max(0, (w - vw) / 2), maxY = Math.max(0, (h - vh) / 2);
        panX = Math.max(-maxX, Math.min(maxX, panX));
        panY = Math.max(-maxY, Math.min(maxY, panY));
        Matrix m = new Matrix();
        m.setScale(s, s);
        m.postTranslate((vw - w) / 2 + panX, (vh - h) / 2 + panY);
        setImageMatrix(m);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        apply();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        scale = Math.max(minScale, 1f);
        panX = panY = 0;
        apply();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }
}
