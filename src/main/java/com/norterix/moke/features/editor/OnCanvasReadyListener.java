/*
 * Callback telling a listener that the editing canvas is ready to use.
 */
package com.norterix.moke.features.editor;

public interface OnCanvasReadyListener {
    void onCanvasReady();
}
