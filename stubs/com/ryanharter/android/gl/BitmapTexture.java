// Stand-in for gl-helpers (com.ryanharter.android.gl): a texture holding a Bitmap, uploaded on first bind.
package com.ryanharter.android.gl;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

public class BitmapTexture extends Texture {
    private Bitmap bitmap;

    public BitmapTexture() {
    }

    public BitmapTexture(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        this.bitmap = bitmap;
    }

    @Override
    protected void upload() {
        if (bitmap != null) {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        } else {
            super.upload();
        }
    }
}
