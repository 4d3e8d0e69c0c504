/*
 * Shows the colouring bitmap through a matrix built from two parts. A base matrix fits the bitmap
 * into the view, and a supplementary matrix holds the user's pinch zoom and drag. Every touch goes
 * to both a scale detector and a gesture detector. These edit the supplementary matrix and call
 * apply, which combines the two and shows the result. A confirmed single tap is mapped through the
 * inverse of that matrix into bitmap pixels and passed to fillColor.
 */
package com.norterix.moke.home.photoview;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Pinch zoom and drag for the colouring picture. A single tap is mapped back onto the bitmap and
 * fills the area there.
 */
public class PhotoViewAttacher implements View.OnTouchListener {
    private static final float MAX_SCALE = 4f;
    private final ColourImageView mImageView;
    private final Bitmap mBitmap;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoViewAttacher(ColourImageView imageView, Bitmap bitmap) {
        mImageView = imageView;
        mBitmap = bitmap;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Clamps the supplementary scale to the range 1 to MAX_SCALE. At scale 3.5, a
                // factor of 1.5 would give 5.25, so the factor becomes 4 / 3.5, about 1.14.
                if (scale * factor < 1f) factor = 1f / scale;
                if (scale * factor > MAX_SCALE) factor = MAX_SCALE / scale;
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the old position minus the new one, so they are negated to
                // move the picture with the finger.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                float[] point = {e.getX(), e.getY()};
                Matrix inverse = new Matrix();
                // Inverting the draw matrix turns view coordinates back into bitmap coordinates;
                // the int cast truncates, and fillColor rejects points off the bitmap.
                mDrawMatrix.invert(inverse);
                inverse.mapPoints(point);
                mImageView.fillColor((int) point[0], (int) point[1]);
                return true;
            }
        });
        // Posted so it runs after layout, when the view has a size.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                fitCenter();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Returning true consumes every event, so both detectors see the whole gesture.
        return true;
    }

    private void fitCenter() {
        if (mBitmap == null || mImageView.getWidth() == 0 || mImageView.getHeight() == 0) {
            apply();
            return;
        }
        mBaseMatrix.setRectToRect(new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight()),
                new RectF(0, 0, mImageView.getWidth(), mImageView.getHeight()), Matrix.ScaleToFit.CENTER);
        mSuppMatrix.reset();
        apply();
    }

    private float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void apply() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mImageView.setImageMatrix(mDrawMatrix);
    }
}
