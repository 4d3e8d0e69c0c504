/*
 * Mask placement modes that EditSurface checks when a touch begins or lifts.
 */
package com.norterix.moke.features.editor;

public enum MaskType {
    AUTO, TOUCH, MULTI, NONE
}
