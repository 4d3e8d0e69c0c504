/*
 * Contract for a touch handler that reports whether it is scaling or dragging and forwards
 * gestures to a listener.
 */
package com.norterix.moke.home.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    boolean isDragging();

    void setOnGestureListener(OnGestureListener listener);
}
