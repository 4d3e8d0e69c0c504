/*
 * Marks which stage of a stroke a BrushPoint belongs to; blended points always get CONTINUED.
 */
package com.norterix.moke.features.editor.brushes;

public enum BrushPhase {
    BEGAN,
    ENDED,
    CONTINUED,
    CANCELLED
}
