/*
 * Holds one int position, set at construction and read through getPos or the public field.
 */
package com.norterix.moke.world_and_study.event;

public class StarPositionEvent {

    public int pos;

    public StarPositionEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
