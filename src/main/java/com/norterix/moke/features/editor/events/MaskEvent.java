/*
 * Mask edit at a point with the action SET, ADD or CLEAR, dispatched to the handler's MaskEvent
 * overload.
 */
package com.norterix.moke.features.editor.events;

public class MaskEvent implements Event {
    public float x;
    public float y;
    public Action action;

    public MaskEvent( float x,  float y, Action action) {
        this.x = x;
        this.y = y;
        this.action = action;
    }

    @Override
    public void handle( Event.Handler handler) {
        handler.handle(this);
    }

    public enum Action {
        SET,
        ADD,
        CLEAR,
    }
}
