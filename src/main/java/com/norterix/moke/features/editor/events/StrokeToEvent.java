/*
 * Stroke sample carrying a point, a brush phase, a pressure and an orientation, sent to the
 * handler's StrokeToEvent overload. The fields are public and mutable, so they can change after
 * construction.
 */
package com.norterix.moke.features.editor.events;

import com.norterix.moke.features.editor.brushes.BrushPhase;

/**
 * 笔触事件
 */
public class StrokeToEvent implements Event {
    public float x;
    public float y;
    public BrushPhase phase;
    public float pressure;
    public float orientation;

    public StrokeToEvent( float x,  float y, BrushPhase phase, float pressure, float orientation) {
        this.x = x;
        this.y = y;
        this.phase = phase;
        this.pressure = pressure;
        this.orientation = orientation;
    }

    @Override
    public void handle( Event.Handler handler) {

        handler.handle(this);
    }
}
