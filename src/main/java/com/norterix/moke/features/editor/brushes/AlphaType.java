/*
 * Two constants naming which alpha adjustment mode applies; no behavior attached.
 */
package com.norterix.moke.features.editor.brushes;

public enum AlphaType {
    ADJUST_STROKE,
    ADJUST_FLOW
}
