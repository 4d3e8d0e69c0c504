/*
 * Export request for a target file. Anything the handler throws is caught, printed and stored, so
 * callers check getError after dispatch instead of catching.
 */
package com.norterix.moke.features.editor.events;

import java.io.File;

/**
 * 导出磁盘事件
 */
public class ExportEvent implements Event {
    public final File file;

    /**
     * Null until a handler throws.
     */
    public Throwable error;

    public ExportEvent( File file) {
        this.file = file;
    }

    public void setError( Throwable t) {
        this.error = t;
    }

    public Throwable getError() {
        return error;
    }

    @Override
    public void handle( Event.Handler handler) {
        // Anything the handler throws is printed and recorded as the error.
        try {
            handler.handle(this);
        } catch (Throwable t) {
            t.printStackTrace();
            setError(t);
        }
    }
}
