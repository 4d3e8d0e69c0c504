/*
 * Base configuration shared by brushes: name, shader source, color, alpha, size and flags saying
 * which of them the user may adjust and how strokes are drawn. Defaults make a full-alpha,
 * unit-size stroke brush with adjustable color. setupProgram runs initialize once, on first use,
 * and the point and path methods return empty rectangles unless a subclass overrides them.
 */
package com.norterix.moke.features.editor.brushes;

import android.graphics.RectF;

import com.norterix.moke.features.editor.canvas.MaskTexture;

public abstract class Brush {
    private float alpha = 1.0f;
    private boolean canAdjustAlpha;
    private boolean canAdjustColor = true;
    private boolean canAdjustSize;
    private boolean clearsImmediateStrokes;
    private int color;
    /**
     * Empty rather than null by default, so callers can use these strings before any setter runs.
     */
    private String displayName = "";
    private boolean drawsIntermediateStrokes = true;
    private String fragmentShaderSource = "";
    private int icon;
    /**
     * Set only by initialize; setupProgram checks it to run initialization once, so an override of
     * initialize must call this version or it runs on every setup.
     */
    private boolean initialized;
    private String name = "";
    private boolean premium;
    private int sample;
    private float size = 1.0f;
    private boolean strokeBrush = true;
    private float strokeFlattenAlpha = 1.0f;

    public int getIcon() {
        return this.icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getSample() {
        return this.sample;
    }

    public void setSample(int sample) {
        this.sample = sample;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getFragmentShaderSource() {
        return this.fragmentShaderSource;
    }

    public void setFragmentShaderSource(String source) {
        this.fragmentShaderSource = source;
    }

    public boolean getStrokeBrush() {
        return this.strokeBrush;
    }

    public void setStrokeBrush(boolean value) {
        this.strokeBrush = value;
    }

    public int getColor() {
        return this.color;
    }

    public void setColor(int value) {
        this.color = value;
    }

    public boolean getCanAdjustColor() {
        return this.canAdjustColor;
    }

    public void setCanAdjustColor(boolean value) {
        this.canAdjustColor = value;
    }

    public float getAlpha() {
        return this.alpha;
    }

    public void setAlpha(float value) {
        this.alpha = value;
    }

    public float getSize() {
        return this.size;
    }

    public void setSize(float value) {
        this.size = value;
    }

    public boolean getCanAdjustSize() {
        return this.canAdjustSize;
    }

    public void setCanAdjustSize(boolean value) {
        this.canAdjustSize = value;
    }

    public boolean getCanAdjustAlpha() {
        return this.canAdjustAlpha;
    }

    public void setCanAdjustAlpha(boolean value) {
        this.canAdjustAlpha = value;
    }

    public boolean getClearsImmediateStrokes() {
        return this.clearsImmediateStrokes;
    }

    public void setClearsImmediateStrokes(boolean value) {
        this.clearsImmediateStrokes = value;
    }

    public boolean getDrawsIntermediateStrokes() {
        return this.drawsIntermediateStrokes;
    }

    public void setDrawsIntermediateStrokes(boolean value) {
        this.drawsIntermediateStrokes = value;
    }

    public boolean getPremium() {
        return this.premium;
    }

    public void setPremium(boolean value) {
        this.premium = value;
    }

    /**
     * No setter exists, so this returns 1.0 unless a subclass overrides the getter.
     */
    public float getStrokeFlattenAlpha() {
        return this.strokeFlattenAlpha;
    }

    public void initialize() {
        this.initialized = true;
    }

    /**
     * The base version only ensures initialize has run; the mask texture and temp-stroke flag go
     * unused here and are left for overriding subclasses.
     */
    public void setupProgram(MaskTexture maskTexture, boolean isTempStroke) {
        if (!this.initialized) {
            initialize();
        }
    }

    /**
     * Returns a new empty rectangle on each call; subclasses may override it with their own bounds
     * for one point.
     */
    public RectF brushPoint(BrushPoint point) {
        return new RectF();
    }

    /**
     * Same as brushPoint but for the segment between two points; the base version is empty too.
     */
    public RectF brushPath(BrushPoint from, BrushPoint to) {
        return new RectF();
    }
}
