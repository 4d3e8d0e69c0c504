/*
 * Rounds a double to the nearest multiple and clamps a float into a range.
 */
package com.norterix.moke.utils;

public final class MathUtils {

    public static final double round(double value,double multipleOf) {
        // Example round(7, 5): (2.5 + 7) / 5 = 1.9, floored to 1, gives 5. Halves round up, and a
        // multipleOf of zero yields NaN.
        return Math.floor((multipleOf / 2.0 + value) / multipleOf) * multipleOf;
    }

    public static final float clamp(float value, float min, float max) {
        // If min is greater than max the result is always max.
        return Math.min(Math.max(min, value), max);
    }

}
