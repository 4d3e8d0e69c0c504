// Stand-in for FreeDrawView (com.rm.freedrawview): undo/redo count callbacks.
package com.rm.freedrawview;

public interface PathRedoUndoCountChangeListener {
    void onUndoCountChanged(int undoCount);

    void onRedoCountChanged(int redoCount);
}
