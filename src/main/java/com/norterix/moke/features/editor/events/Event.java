/*
 * Visitor-style editor event: each event calls the Handler overload for its own type, so handlers
 * get typed dispatch without instanceof checks.
 */
package com.norterix.moke.features.editor.events;

public interface Event {

    // 事件回调
    interface Handler {
        void handle( StrokeToEvent event);
        void handle( MaskEvent event);
        void handle( SaveEvent event);
        void handle( UndoEvent event);
        void handle( RedoEvent event);
        void handle( ExportEvent event) throws Throwable;
    }

    void handle( Handler handler);
}
