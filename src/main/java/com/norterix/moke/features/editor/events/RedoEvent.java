/*
 * Data-less redo request sent to the handler's RedoEvent overload.
 */
package com.norterix.moke.features.editor.events;

public class RedoEvent implements Event {

    @Override
    public void handle( Handler handler) {
        handler.handle(this);
    }
}
