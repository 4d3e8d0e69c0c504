/*
 * Tracks the angle of the line through the first two pointers and turns each change into a
 * rotation in degrees. Down events seed the starting angle. Each move adds its delta to a running
 * total. Once that total's magnitude exceeds the threshold, the listener gets one start call and
 * then one call per move. Lifting below the required pointer count, or a cancel, resets the shared
 * state and reports an end if a rotation was underway.
 */
package com.norterix.moke.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Detects rotating gestures, measured between the first two pointers (fingers).
 */
public class RotateGestureDetector {
    private final OnRotateGestureListener listener;
    private final int touchSlop;
    private final int threshold;
    private final int touchesRequired;

    private boolean inProgress;
    private double prevAngle;
    /**
     * Change from the previous move only, in degrees, with the sign of prevAngle minus the current
     * angle.
     */
    private float rotationDeltaDegrees;

    /**
     * Running sum of deltas since the last reset. It is compared against threshold to decide when
     * the gesture starts.
     */
    private float cumulativeRotationDegrees;

    private float focusX;
    private float focusY;

    public interface OnRotateGestureListener {
        public void onRotateEnded(RotateGestureDetector detector);

        public boolean onRotate(RotateGestureDetector detector, float focusX, float focusY, float rotationDelta);

        public boolean onRotateStarted(RotateGestureDetector detector, float focusX, float focusY, float rotationDelta);
    }

    /**
     * @return true if a rotation gesture is underway (i.e., the accumulated
     * rotation has exceeded the threshold)
     */
    public boolean isInProgress() {
        return inProgress;
    }

    private void resetState() {
        prevAngle = 0;
        rotationDeltaDegrees = 0;
        cumulativeRotationDegrees = 0;
        inProgress = false;
    }

    public RotateGestureDetector(Context context, int touchesRequired, int thresholdDegrees, OnRotateGestureListener listener) {
        this.touchesRequired = touchesRequired;
        this.listener = listener;
        this.threshold = thresholdDegrees;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * This method should be called by the containing view's onTouchEvent
     * implementation, when it receives a touch event.
     *
     * @param event an Android touch event
     * @return true if the event was processed, false otherwise
     */
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        final int pointerCount = event.getPointerCount();

        // On an up event the lifting pointer is still counted, hence the minus one. With two
        // touches required, a pointer-up at two pointers gives 1 < 2 and ends the gesture.
        boolean notEnoughFingers = (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_POINTER_UP) && pointerCount - 1 < touchesRequired;

        if (notEnoughFingers || action == MotionEvent.ACTION_CANCEL) {
            final boolean wasInProgress = inProgress;
            resetState();
            if (wasInProgress) {
                listener.onRotateEnded(this);
            }
            return false;
        }

        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            if (pointerCount < touchesRequired) {
                return false;
            }

            // A down that brings the count to exactly the required number while a rotation is
            // marked underway ends that rotation before re-seeding.
            if (pointerCount == touchesRequired && inProgress) {
                resetState();
                listener.onRotateEnded(this);
            }

            // Re-seeding here makes the next move measure from the new pointer layout rather than
            // jumping by the angle change the added finger caused.
            prevAngle = getAngle(event);
        }

        final boolean incomingPointerUp = (action == MotionEvent.ACTION_POINTER_UP);
        final int skipIndex = (incomingPointerUp) ? event.getActionIndex() : -1;


        // Determine focal point
        int div = (incomingPointerUp) ? pointerCount - 1 : pointerCount;

        float sumX = 0, sumY = 0;
        for (int i = 0; i < pointerCount; i++) {
            if (skipIndex == i) continue;
            sumX += event.getX(i);
            sumY += event.getY(i);
        }
        // The focal point is the mean of the pointers, leaving out one that is lifting. It is
        // stored and handed to the listener.
        focusX = sumX / div;
        focusY = sumY / div;

        if (action == MotionEvent.ACTION_MOVE) {
            if (pointerCount < touchesRequired) {
                return false;
            }

            final double currentAngle = getAngle(event);
            // For example, an angle going from 0 to π/2 radians gives (0 - π/2) * 180 / π = -90
            // degrees.
            rotationDeltaDegrees = (float) ((prevAngle - currentAngle) * 180 / Math.PI);
            cumulativeRotationDegrees += rotationDeltaDegrees;
            prevAngle = currentAngle;
            // With threshold 10 and deltas of 6 then 5, the total of 11 starts the gesture. The
            // start call gets only the latest delta, 5.
            if (!inProgress && Float.compare(Math.abs(cumulativeRotationDegrees), threshold) > 0) {
                inProgress = true;
                return listener.onRotateStarted(this, focusX, focusY, rotationDeltaDegrees);
            } else if (inProgress) {
                return listener.onRotate(this, focusX, focusY, rotationDeltaDegrees);
            }

        }

        return false;
    }

    private double getAngle(MotionEvent event) {
        final float x = event.getX(0);
        final float y = event.getY(0) - event.getY(1);
        // atan2 of (y0 - y1, x0 - x1). Pointer 0 at (0,10) and pointer 1 at (0,0) give π/2.
        return Math.atan2(y, (x - event.getX(1)));
    }
}
