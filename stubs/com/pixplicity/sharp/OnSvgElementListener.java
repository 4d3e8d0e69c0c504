// Stand-in for Sharp (com.pixplicity.sharp): hooks into the drawing of an SVG. onSvgElement may change
// the paint or element before each fill or stroke is drawn; returning null skips it.
package com.pixplicity.sharp;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public interface OnSvgElementListener {
    void onSvgStart(Canvas canvas, RectF bounds);

    void onSvgEnd(Canvas canvas, RectF bounds);

    <T> T onSvgElement(String id, T element, RectF elementBounds, Canvas canvas, RectF canvasBounds, Paint paint);

    <T> void onSvgElementDrawn(String id, T element, Canvas canvas, Paint paint);
}
