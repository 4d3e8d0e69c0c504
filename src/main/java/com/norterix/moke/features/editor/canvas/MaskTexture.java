/*
 * Writable texture paired with a mask rectangle that starts at -1 to 1 on both axes.
 */
package com.norterix.moke.features.editor.canvas;

import android.graphics.RectF;

import com.ryanharter.android.gl.WritableTexture;

public class MaskTexture extends WritableTexture {
    private RectF maskRect = new RectF(-1.0f, -1.0f, 1.0f, 1.0f);

    public MaskTexture(int width, int height) {
        super(width, height);
    }

    public RectF getMaskRect() {
        return maskRect;
    }

    /**
     * Resets only the rectangle and leaves the texture contents as they are.
     */
    public void clear() {
        maskRect.set(-1.0f, -1.0f, 1.0f, 1.0f);
    }
}
