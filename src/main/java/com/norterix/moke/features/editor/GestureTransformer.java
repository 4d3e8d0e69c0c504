/*
 * Feeds every touch event to a move, a scale and a rotate detector, and reports whether any of
 * them is mid-gesture so the caller can skip its own handling. The move and rotate detectors are
 * built with the required finger count. Progress from each detector is forwarded to one
 * OnGestureListener, and each detector's end calls onGestureEnd, which can therefore run more than
 * once when gestures overlap.
 */
package com.norterix.moke.features.editor;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.norterix.moke.views.MoveGestureDetector;
import com.norterix.moke.views.RotateGestureDetector;

public class GestureTransformer implements ScaleGestureDetector.OnScaleGestureListener,
        MoveGestureDetector.OnMoveGestureListener, RotateGestureDetector.OnRotateGestureListener {

    public interface OnGestureListener {
        boolean onMove(MoveGestureDetector moveDetector, float distanceX, float distanceY);

        boolean onScale(ScaleGestureDetector scaleDetector);

        boolean onRotate(RotateGestureDetector rotateDetector, float focusX, float focusY, float degrees);

        /**
         * Called when any one of the three gestures ends.
         */
        void onGestureEnd();
    }

    private MoveGestureDetector moveGestureDetector;
    private ScaleGestureDetector scaleGestureDetector;
    private RotateGestureDetector rotateGestureDetector;
    private int fingersRequired;
    private OnGestureListener listener;

    public GestureTransformer(Context context, int fingersRequired, OnGestureListener listener) {
        this.fingersRequired = fingersRequired;
        this.listener = listener;
        moveGestureDetector = new MoveGestureDetector(context, fingersRequired, this);
        scaleGestureDetector = new ScaleGestureDetector(context, this);
        rotateGestureDetector = new RotateGestureDetector(context, fingersRequired, 10, this);
    }

    /**
     * All three detectors see every event, even while another is in progress, so none loses track
     * of the pointers.
     */
    public boolean onTouchEvent(MotionEvent event) {
        moveGestureDetector.onTouchEvent(event);
        scaleGestureDetector.onTouchEvent(event);
        rotateGestureDetector.onTouchEvent(event);
        return moveGestureDetector.isInProgress() ||
                scaleGestureDetector.isInProgress() ||
                rotateGestureDetector.isInProgress();
    }

    @Override
    public boolean onMoveStarted(MoveGestureDetector moveDetector, float x, float y) {
        // Starts are accepted without telling the listener.
        return true;
    }

    @Override
    public boolean onMove(MoveGestureDetector moveDetector, float x, float y) {
        return listener.onMove(moveDetector, x, y);
    }

    @Override
    public boolean onMoveEnded(MoveGestureDetector moveDetector) {
        listener.onGestureEnd();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleDetector) {
        // Returning true lets the scale detector go on to report onScale.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleDetector) {
        listener.onGestureEnd();
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleDetector) {
        return listener.onScale(scaleDetector);
    }

    @Override
    public boolean onRotateStarted(RotateGestureDetector rotateGestureDetector, float x, float y, float degrees) {
        return true;
    }

    @Override
    public boolean onRotate(RotateGestureDetector rotateGestureDetector, float x, float y, float degrees) {
        return listener.onRotate(rotateGestureDetector, x, y, degrees);
    }

    @Override
    public void onRotateEnded(RotateGestureDetector rotateGestureDetector) {
        listener.onGestureEnd();
    }
}
