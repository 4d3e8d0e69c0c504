/*
 * Holds one sampled stroke input: position, phase, velocity, stylus altitude and orientation, and
 * pressure. Only x and y can change after construction; newBlendedPoint makes interpolated points
 * between two samples.
 */
package com.norterix.moke.features.editor.brushes;

public class BrushPoint {
    private BrushPhase phase;
    private float x;
    private float y;
    private float velocityX;
    private float velocityY;
    private float altitude;
    private float orientation;
    private float pressure;

    public BrushPoint(float x, float y, BrushPhase phase, float velocityX, float velocityY, 
            float altitude, float orientation, float pressure) {
        this.x = x;
        this.y = y;
        this.phase = phase;
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        this.altitude = altitude;
        this.orientation = orientation;
        this.pressure = pressure;
    }

    public BrushPhase getPhase() {
        return phase;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getOrientation() {
        return orientation;
    }

    public float getPressure() {
        return pressure;
    }

    /**
     * Interpolates every numeric field linearly and forces the phase to CONTINUED. For example, x
     * 10 to 20 at position 0.25 gives 12.5. Position is not clamped, so values outside 0 to 1
     * extrapolate, and a null dest throws NullPointerException.
     */
    public BrushPoint newBlendedPoint(BrushPoint dest, float position) {
        return new BrushPoint(
                mix(this.x, dest.x, position),
                mix(this.y, dest.y, position),
                BrushPhase.CONTINUED,
                mix(this.velocityX, dest.velocityX, position),
                mix(this.velocityY, dest.velocityY, position),
                mix(this.altitude, dest.altitude, position),
                mix(this.orientation, dest.orientation, position),
                mix(this.pressure, dest.pressure, position)
        );
    }

    private float mix(float start, float end, float amount) {
        return start + (end - start) * amount;
    }
}
