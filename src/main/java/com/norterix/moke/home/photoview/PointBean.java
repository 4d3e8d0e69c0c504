/*
 * Holds a Point with an old and a new color value; the fields are public, so direct access and the
 * getters read the same values.
 */
package com.norterix.moke.home.photoview;

import android.graphics.Point;

public class PointBean {

    public Point point;
    public int oldColor;
    public int newColor;

    public PointBean(Point point, int oldColor, int newColor) {
        this.point = point;
        this.oldColor = oldColor;
        this.newColor = newColor;
    }

    public Point getPoint() {
        return point;
    }

    public int getOldColor() {
        return oldColor;
    }

    public int getNewColor() {
        return newColor;
    }
}
