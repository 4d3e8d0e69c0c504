// Stand-in for gl-helpers (com.ryanharter.android.gl): a texture with a framebuffer to draw into.
package com.ryanharter.android.gl;

import android.opengl.GLES20;

public class WritableTexture extends Texture {
    private final boolean depthBuffer;
    private int framebuffer;
    private int renderbuffer;
    private int[] savedViewport;

    public WritableTexture(int width, int height) {
        this(width, height, false);
    }

    public WritableTexture(int width, int height, boolean depthBuffer) {
        super(width, height);
        this.depthBuffer = depthBuffer;
    }

    /** Draws go into this texture, over a viewport of its size, until {@link #unbindFramebuffer(boolean)}. */
    public void bindFramebuffer() {
        ensureCreated();
        if (framebuffer == 0) {
            int[] ids = new int[1];
            GLES20.glGenFramebuffers(1, ids, 0);
            framebuffer = ids[0];
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, name, 0);
            if (depthBuffer) {
                GLES20.glGenRenderbuffers(1, ids, 0);
                renderbuffer = ids[0];
                GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, renderbuffer);
                GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, width, height);
                GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, renderbuffer);
            }
        } else {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        }
        savedViewport = GLState.getViewport();
        GLState.setViewport(0, 0, width, height);
    }

    public void unbindFramebuffer() {
        unbindFramebuffer(true);
    }

    public void unbindFramebuffer(boolean restoreViewport) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        if (restoreViewport && savedViewport != null) {
            GLState.setViewport(savedViewport[0], savedViewport[1], savedViewport[2], savedViewport[3]);
        }
        savedViewport = null;
    }

    @Override
    public void destroy() {
        if (framebuffer != 0) {
            GLES20.glDeleteFramebuffers(1, new int[] {framebuffer}, 0);
            framebuffer = 0;
        }
        if (renderbuffer != 0) {
            GLES20.glDeleteRenderbuffers(1, new int[] {renderbuffer}, 0);
            renderbuffer = 0;
        }
        super.destroy();
    }
}
