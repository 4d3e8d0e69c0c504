/*
 * Stores the last chosen brush, and each brush's alpha and size, in SharedPreferences. Alpha and
 * size keys are built from the brush name, so brushes with equal names share values. Reads fall
 * back to defaults when a key is absent: 0.8 for alpha, 0.5 for size, and for the last brush one
 * of two names picked by isTablet.
 */
package com.norterix.moke.data;

import android.content.SharedPreferences;

import com.norterix.moke.features.editor.brushes.Brush;

import javax.inject.Inject;

public class BrushPreferences {
    private final SharedPreferences sharedPreferences;
    private final boolean isTablet;

    @Inject
    public BrushPreferences(SharedPreferences sharedPreferences, boolean isTablet) {
        this.sharedPreferences = sharedPreferences;
        this.isTablet = isTablet;
    }

    private String defaultBrushName() {
        return isTablet ? "铅笔" : "填充";
    }

    public String lastBrushName() {
        String DEFAULT_BRUSH = defaultBrushName();
        return sharedPreferences.getString("last_brush", DEFAULT_BRUSH);
    }

    public void setLastBrush(Brush brush){
        // apply writes to disk in the background, but a later read through these same preferences
        // already sees the new value.
        sharedPreferences.edit()
                .putString("last_brush", brush.getName())
                .apply();

    }


    public float alpha(Brush brush){
        return sharedPreferences.getFloat("brush_alpha_" + brush.getName(), 0.8f);
    }

    /**
     * Saves the value the brush holds right now, so the brush must be updated before this is
     * called.
     */
    public void setAlpha(Brush brush){
        sharedPreferences.edit()
                .putFloat("brush_alpha_" + brush.getName(), brush.getAlpha())
                .apply();
    }

    public float size(Brush brush){
        return sharedPreferences.getFloat("brush_size_" + brush.getName(), 0.5f);
    }

    public void setSize(Brush brush){
        sharedPreferences.edit()
                .putFloat("brush_size_" + brush.getName(), brush.getSize())
                .apply();
    }
}
