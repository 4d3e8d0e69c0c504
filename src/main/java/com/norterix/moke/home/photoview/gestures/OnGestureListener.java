/*
 * Receives drag deltas, fling start point and velocity, and scale factor with its focus point.
 */
package com.norterix.moke.home.photoview.gestures;

public interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFacor, float focusX, float focusY);
}
