// Stand-in for gl-helpers (com.ryanharter.android.gl): a 2D GL texture, created on first bind.
package com.ryanharter.android.gl;

import android.opengl.GLES20;

public class Texture {
    protected int width;
    protected int height;
    protected int name;

    public Texture() {
    }

    public Texture(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    /** Creates the GL texture when it does not exist yet; subclasses fill it in {@link #upload()}. */
    protected void ensureCreated() {
        if (name == 0) {
            int[] t = new int[1];
            GLES20.glGenTextures(1, t, 0);
            name = t[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, name);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            upload();
        }
    }

    protected void upload() {
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
    }

    public void bind(int unit) {
        GLState.setTextureUnit(unit);
        ensureCreated();
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, name);
    }

    public void destroy() {
        if (name != 0) {
            GLES20.glDeleteTextures(1, new int[] {name}, 0);
            name = 0;
        }
    }
}
