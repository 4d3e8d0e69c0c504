// Stand-in for gl-helpers (com.ryanharter.android.gl.export): renders into an offscreen framebuffer
// and reads the pixels back into a Bitmap.
package com.ryanharter.android.gl.export;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.ryanharter.android.gl.WritableTexture;
import com.ryanharter.android.gl.exceptions.GLException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Exporter {
    private final int width;
    private final int height;
    private WritableTexture target;

    private Exporter(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static final class Factory {
        private Factory() {
        }

        public static Exporter createExporter(int width, int height) {
            if (width <= 0 || height <= 0) {
                throw new GLException("Invalid export size " + width + "x" + height);
            }
            return new Exporter(width, height);
        }
    }

    public void begin() {
        if (target == null) {
            target = new WritableTexture(width, height);
        }
        target.bindFramebuffer();
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    public Bitmap export() {
        return export(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    /** Copies the rendered pixels into {@code bitmap} (GL rows run bottom-up, so they are flipped). */
    public Bitmap export(Bitmap bitmap) {
        int w = Math.min(width, bitmap.getWidth());
        int h = Math.min(height, bitmap.getHeight());
        ByteBuffer buf = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = (y * w + x) * 4;
                int r = buf.get(i) & 0xff, g = buf.get(i + 1) & 0xff, b = buf.get(i + 2) & 0xff, a = buf.get(i + 3) & 0xff;
                row[x] = (a << 24) | (r << 16) | (g << 8) | b;
            }
            bitmap.setPixels(row, 0, w, 0, h - 1 - y, w, 1);
        }
        return bitmap;
    }

    public void destroy() {
        if (target != null) {
            target.unbindFramebuffer(true);
            target.destroy();
            target = null;
        }
    }
}
