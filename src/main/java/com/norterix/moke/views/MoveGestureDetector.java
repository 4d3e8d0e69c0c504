package com.norterix.moke.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Detects single- or multi-finger dragging gestures. <p> Gives
 * the signed distance in the X- and Y- direction that the focal point
 * moved since the previous event, once the movement from where the
 * gesture started has exceeded the drag-slop.
 * </p>
 */
public class MoveGestureDetector {
    /**
     * The -1 values mark that no gesture has been seen yet. resetState puts every coordinate back
     * to -1.
     */
    private float lastX = -1.0f, lastY = -1.0f;
    private float startX = -1.0f, startY = -1.0f;
    private float distX = -1.0f, distY = -1.0f;

    private OnMoveGestureListener listener;
    private float touchSlop;
    private int fingersRequired;

    private boolean inProgress = false;

    /**
     * @return true if a drag motion is underway (i.e., the pointers have
     * moved further than the touch-slop)
     */
    public boolean isInProgress() {
        return inProgress;
    }

    private void resetState() {
        distY = distX = lastY = lastX = startY = startX = -1.0f;
        inProgress = false;
    }

    /**
     * @param context
     * @param fingersRequired number of fingers needed for a drag
     * @param listener
     */
    public MoveGestureDetector(Context context, int fingersRequired, OnMoveGestureListener listener) {
        this.fingersRequired = fingersRequired;
        this.listener = listener;
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
    }

    /**
     * Handle motion events from the Android framework.
     *
     * @param event an Android MotionEvent object
     * @return true if the event was processed, false otherwise.
     */
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        final int pointerCount = event.getPointerCount();

        // pointerCount still includes the finger being lifted. With 2 fingers required, lifting
        // one of two fingers does not end the gesture. It goes on to the ACTION_POINTER_UP branch
        // instead.
        boolean notEnoughFingers = (action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_POINTER_UP) && pointerCount < fingersRequired;

        // Cancel always resets. onMoveEnded fires only if onMoveStarted fired earlier, so the
        // listener always sees a matched start and end.
        if (notEnoughFingers || action == MotionEvent.ACTION_CANCEL) {
            final boolean wasInProgress = inProgress;
            resetState();
            if (wasInProgress) {
                listener.onMoveEnded(this);
            }
            return false;
        }

        if (pointerCount < fingersRequired) {
            return false;
        }

        final boolean incomingPointerUp = (action == MotionEvent.ACTION_POINTER_UP);
        // The lifting pointer is left out, so the focal point reflects only the fingers that stay
        // down.
        final int skipIndex = (incomingPointerUp) ? event.getActionIndex() : -1;


        // Determine focal point
        float sumX = 0, sumY = 0;
        for (int i = 0; i < pointerCount; i++) {
            if (skipIndex == i) continue;
            sumX += event.getX(i);
            sumY += event.getY(i);
        }
        // div is never 0. ACTION_POINTER_UP implies at least two pointers. Otherwise pointerCount
        // is at least fingersRequired. Example: pointers at (100,200) and (300,400) give focus
        // (200,300).
        int div = (incomingPointerUp) ? pointerCount - 1 : pointerCount;
        final float focusX = sumX / div;
        final float focusY = sumY / div;

        boolean handled = false;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                lastX = startX = focusX;
                lastY = startY = focusY;
                break;
            case MotionEvent.ACTION_MOVE:
                // The distance is previous minus current. A focal point moving right by 10 px
                // gives distX = -10.
                distX = lastX - focusX;
                distY = lastY - focusY;
                float dX = focusX - startX, dY = focusY - startY;
                // This is the squared distance from where the gesture started.
                float dist = (dX * dX) + (dY * dY);

                if (!inProgress && Float.compare(Math.abs(dist), touchSlop * touchSlop) > 0) {
                    inProgress = true;
                    // last is updated before the callback, so the next move is measured from this
                    // point.
                    lastX = focusX;
                    lastY = focusY;

                    handled = listener.onMoveStarted(this, distX, distY);
                } else if (inProgress) {
                    lastX = focusX;
                    lastY = focusY;
                    handled = listener.onMove(this, distX, distY);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Start is rebased on the remaining fingers, so the jump in focal point when a
                // finger lifts is not reported as movement.
                lastX = startX = focusX;
                lastY = startY = focusY;
                break;

        }
        return handled;
    }

    /**
     * The listener for receiving notifications when moving gestures occur.
     * <p>
     * An application will receive events in the following order:
     * <p>
     * <ul>
     * <li>One onMoveStarted()
     * <li>Zero or more onMove()s
     * <li>One onMoveEnded()
     * </ul>
     */
    public interface OnMoveGestureListener {
        public boolean onMove(MoveGestureDetector detector, float distanceX, float distanceY);

        public boolean onMoveStarted(MoveGestureDetector detector, float distanceX, float distanceY);

        public boolean onMoveEnded(MoveGestureDetector detector);
    }
}
