package com.norterix.moke.features.editor;

import android.content.Context;

/**
 * Turns a finger's pressure + contact size into a stroke pressure: the range seen so far on this
 * device is stretched to 0..1, so light and firm touches differ even where the raw values barely
 * move.
 */
public class PressureCooker {
    private float mMin = Float.MAX_VALUE;
    private float mMax = -Float.MAX_VALUE;

    public PressureCooker(Context context) {
    }

    public float getAdjustedPressure(float pressure) {
        mMin = Math.min(mMin, pressure);
        mMax = Math.max(mMax, pressure);
        if (mMax - mMin < 0.05f) {
            return 1f;
        }
        return Math.max(0.1f, Math.min(1f, (pressure - mMin) / (mMax - mMin)));
    }
}
