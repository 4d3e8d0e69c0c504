/*
 * Shows an image view whose picture is placed by one Matrix. It is fitted and centred once after
 * layout. After that, one-finger drags move it and a ScaleGestureDetector scales it around the
 * pinch focus. Every change is posted onto the same matrix and passed to setImageMatrix, which
 * only takes effect under the MATRIX scale type set in the constructor.
 */
package com.norterix.moke.custom.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 可单指拖动、双指缩放的图片（印章与作品合成时调整位置和大小）
 */
public class BaseDragZoomImageView extends AppCompatImageView {
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private float mLastX;
    private float mLastY;
    /**
     * Records whether the matrix has been fitted for the current drawable. It stays false until a
     * layout happens with a drawable and a non-zero width.
     */
    private boolean mInit;

    public BaseDragZoomImageView(Context context) {
        this(context, null);
    }

    public BaseDragZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        mInit = false;
        // Clearing mInit and requesting layout makes onLayout fit the new picture afresh, dropping
        // earlier drags and pinches.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable d = getDrawable();
        // A drawable with no intrinsic size, such as a colour, reports -1. The width check keeps
        // that value out of the scale division.
        if (!mInit && d != null && getWidth() > 0 && d.getIntrinsicWidth() > 0) {
            // Starts centred and fitted inside the view.
            float scale = Math.min(getWidth() * 1f / d.getIntrinsicWidth(), getHeight() * 1f / d.getIntrinsicHeight());
            // Example: a 1000×800 view with a 2000×1000 drawable gives scale min(0.5, 0.8) = 0.5.
            // The image becomes 1000×500, shifted by (0, 150).
            mMatrix.reset();
            mMatrix.postScale(scale, scale);
            mMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2, (getHeight() - d.getIntrinsicHeight() * scale) / 2);
            setImageMatrix(mMatrix);
            mInit = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress is current when the MOVE case
        // checks it.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves are applied as deltas from the last point, and only while a single finger
                // is down and no pinch is running.
                if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    setImageMatrix(mMatrix);
                }
                // The last point updates even when no pan happens. Otherwise the first one-finger
                // move after a pinch would jump by the whole distance.
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // ACTION_POINTER_UP still includes the lifting finger. The code takes pointer 1 if
                // pointer 0 is lifting, else pointer 0, so the drag resumes from a finger that
                // stays down.
                mLastX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                mLastY = event.getY(event.getActionIndex() == 0 ? 1 : 0);
                break;
            default:
                break;
        }
        // Returning true, including for DOWN, keeps the rest of the gesture coming to this view.
        return true;
    }
}
