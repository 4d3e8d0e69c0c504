// Stand-in for gl-helpers (com.ryanharter.android.gl): the GL state holder (a Kotlin object in the
// original). Members are static so Kotlin calls GLState.render(); Java reaches them through INSTANCE.
package com.ryanharter.android.gl;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class GLState {
    public static final GLState INSTANCE = new GLState();
    /** Vertex attribute location every program binds its position attribute to. */
    static final int POSITION = 0;

    private static final int[] viewport = new int[4];
    private static boolean viewportKnown;
    private static int maxTextureSize;
    private static FloatBuffer quad;

    private GLState() {
    }

    public static void reset() {
        viewportKnown = false;
        maxTextureSize = 0;
    }

    public static int[] getViewport() {
        if (!viewportKnown) {
            GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
            viewportKnown = true;
        }
        return viewport.clone();
    }

    public static void setViewport(int x, int y, int width, int height) {
        viewport[0] = x;
        viewport[1] = y;
        viewport[2] = width;
        viewport[3] = height;
        viewportKnown = true;
        GLES20.glViewport(x, y, width, height);
    }

    public static int getMaxTextureSize() {
        if (maxTextureSize <= 0) {
            int[] v = new int[1];
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, v, 0);
            maxTextureSize = v[0];
        }
        // Without a GL context the query answers 0; 4096 is then assumed.
        return maxTextureSize > 0 ? maxTextureSize : 4096;
    }

    public static void setBlend(boolean enabled, boolean premultiplied) {
        if (enabled) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(premultiplied ? GLES20.GL_ONE : GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        } else {
            GLES20.glDisable(GLES20.GL_BLEND);
        }
    }

    public static void setTextureUnit(int unit) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
    }

    /** Draws a quad covering clip space (-1..1) with the program in use. */
    public static void render() {
        if (quad == null) {
            float[] v = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
            quad = ByteBuffer.allocateDirect(v.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
            quad.put(v).position(0);
        }
        GLES20.glEnableVertexAttribArray(POSITION);
        GLES20.glVertexAttribPointer(POSITION, 2, GLES20.GL_FLOAT, false, 0, quad);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
