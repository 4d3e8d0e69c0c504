/*
 * Data-less undo request sent to the handler's UndoEvent overload.
 */
package com.norterix.moke.features.editor.events;

public class UndoEvent implements Event {
    @Override
    public void handle( Handler handler) {
        handler.handle(this);
    }
}
