/*
 * Save request with an optional completion callback. Dispatch is skipped when the handler is null.
 */
package com.norterix.moke.features.editor.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 保存事件
 */
public class SaveEvent implements Event {
    private final Function0<Unit> onFinishListener;

    public SaveEvent( Function0<Unit> onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    // Default-argument bridge: bit 1 set means no finish listener
    public SaveEvent( Function0 onFinishListener, int defaults) {
        // Bit 1 of defaults discards the listener. The no-argument constructor passes 1, so it
        // ends up with a null listener.
        this((defaults & 1) != 0 ? (Function0) null : onFinishListener);
    }

    public SaveEvent() {
        this((Function0) null, 1);
    }

    /**
     * May be null, so callers must check it before invoking.
     */
    public final  Function0<Unit> getOnFinishListener() {
        return this.onFinishListener;
    }

    @Override
    public void handle( Handler handler) {
        if (handler != null) {
            handler.handle(this);
        }
    }
}
