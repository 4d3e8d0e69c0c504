/*
 * Vector arithmetic on PointF values: difference, dot product, length, scaling and unit vector.
 * Each operation returns a new PointF and leaves its inputs unchanged.
 */
package com.norterix.moke.utils;

import android.graphics.PointF;

public final class PointUtils {

	public static final PointF subtract(PointF lhs,PointF rhs) {
	    return new PointF(lhs.x - rhs.x, lhs.y - rhs.y);
	}

	public static final float dot(PointF a,PointF b) {
	    return (a.x * b.x) + (a.y * b.y);
	}

	public static final float magnitude(PointF a) {
	    return (float) Math.sqrt(dot(a, a));
	}

	public static final PointF normalize(PointF vector) {
	    // A zero-length vector gives 1f / 0 = Infinity, and 0 times Infinity makes every component
	    // NaN.
	    return scale(vector, 1f / magnitude(vector));
	}

	public static final PointF scale(PointF vector,float scalar) {
	    return new PointF(vector.x * scalar, vector.y * scalar);
	}

}
