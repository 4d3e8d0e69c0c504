/*
 * Callbacks for a drawing sequence: first point, later points, then completion with a flag and
 * four coordinates.
 */
package com.norterix.moke.home.photoview;

/**
 * @function :   直线监听回调
 */
public interface OnDrawLineListener {

    void OnGivenFirstPointListener(int x, int y);

    void OnGivenNextPointListener(int x, int y);

    void OnDrawFinishedListener(boolean isPoint, int rx, int sx, int ry, int sy);
}
