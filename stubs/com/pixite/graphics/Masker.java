// Stand-in for com.pixite.graphics.Masker: the fill-region mask of a line-art image. A flood fill on
// the CPU finds the region around a seed point; the mask goes as RGBA into the bound GL texture.
package com.pixite.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.opengl.GLES20;

import java.nio.ByteBuffer;

public class Masker {
    /** Pixels darker than this count as lines and stop the fill. */
    private static final int LINE_LUMINANCE = 128;

    private final int width;
    private final int height;
    private int[] pixels;
    private boolean[] lines;
    private byte[] mask;
    private final Rect maskRect = new Rect();

    public Masker(Bitmap lineart) {
        width = lineart.getWidth();
        height = lineart.getHeight();
        pixels = new int[width * height];
        lineart.getPixels(pixels, 0, width, 0, 0, width, height);
        clear();
    }

    private boolean[] lines() {
        if (lines == null) {
            lines = new boolean[width * height];
            for (int i = 0; i < pixels.length; i++) {
                int c = pixels[i];
                int lum = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                lines[i] = Color.alpha(c) > 128 && lum < LINE_LUMINANCE;
            }
            pixels = null;
        }
        return lines;
    }

    /** The whole image may be painted. */
    public void clear() {
        mask = new byte[width * height];
        java.util.Arrays.fill(mask, (byte) 1);
        maskRect.set(0, 0, width, height);
    }

    /** Nothing may be painted until a region is added. */
    public void reset() {
        mask = new byte[width * height];
        maskRect.setEmpty();
    }

    /** Adds the region around (x, y) to the mask and uploads the mask into the bound texture. */
    public void uploadMask(int x, int y) {
        if (x >= 0 && y >= 0 && x < width && y < height) {
            fill(x, y);
        }
        upload();
    }

    private void fill(int sx, int sy) {
        boolean[] line = lines();
        if (line[sy * width + sx] || mask[sy * width + sx] == 2) {
            return;
        }
        int minX = sx, maxX = sx, minY = sy, maxY = sy;
        int[] stack = new int[64];
        int top = 0;
        stack[top++] = sy * width + sx;
        while (top > 0) {
            int p = stack[--top];
            int py = p / width;
            int left = p, right = p;
            int rowStart = py * width, rowEnd = rowStart + width - 1;
            while (left > rowStart && !line[left - 1] && mask[left - 1] != 2) left--;
            while (right < rowEnd && !line[right + 1] && mask[right + 1] != 2) right++;
            for (int i = left; i <= right; i++) {
                mask[i] = 2;
            }
            minX = Math.min(minX, left - rowStart);
            maxX = Math.max(maxX, right - rowStart);
            minY = Math.min(minY, py);
            maxY = Math.max(maxY, py);
            for (int ny = py - 1; ny <= py + 1; ny += 2) {
                if (ny < 0 || ny >= height) continue;
                int off = (ny - py) * width;
                boolean open = false;
                for (int i = left + off; i <= right + off; i++) {
                    boolean free = !line[i] && mask[i] != 2;
                    if (free && !open) {
                        if (top == stack.length) stack = java.util.Arrays.copyOf(stack, top * 2);
                        stack[top++] = i;
                    }
                    open = free;
                }
            }
        }
        // Filled pixels (2) join the mask as set pixels (1).
        for (int i = 0; i < mask.length; i++) {
            if (mask[i] == 2) mask[i] = 1;
        }
        Rect added = new Rect(minX, minY, maxX + 1, maxY + 1);
        if (maskRect.isEmpty()) {
            maskRect.set(added);
        } else {
            maskRect.union(added);
        }
    }

    /** Uploads the mask (white where painting is allowed) into the texture bound to GL_TEXTURE_2D. */
    public void upload() {
        ByteBuffer buf = ByteBuffer.allocateDirect(width * height * 4);
        for (int y = height - 1; y >= 0; y--) {
            for (int x = 0; x < width; x++) {
                byte v = mask[y * width + x] != 0 ? (byte) 255 : 0;
                buf.put(v).put(v).put(v).put(v);
            }
        }
        buf.position(0);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
    }

    /** Bounds of the mask in image pixels (rows top-down). */
    public Rect getMaskRect() {
        return maskRect;
    }

    public void destroy() {
        mask = null;
        lines = null;
        pixels = null;
    }
}
