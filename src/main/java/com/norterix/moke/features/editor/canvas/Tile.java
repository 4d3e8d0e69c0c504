/*
 * GPU texture tile for the canvas. Each new tile is cleared to opaque white, and when a bitmap is
 * given it is uploaded at the tile's origin. A tile carries a grid position, an index, a 4x4
 * transform, dirty and saved flags, and a reference count. TileList raises that count on add, and
 * TilePool lowers it on recycle, moving the tile to the pool's free list when it reaches zero.
 */
package com.norterix.moke.features.editor.canvas;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import com.ryanharter.android.gl.GlUtil;
import com.ryanharter.android.gl.WritableTexture;

import java.util.Arrays;

public class Tile extends WritableTexture {
    private float[] transform;
    private int x;
    private int y;

    private int index;
    private boolean dirty;
    private boolean saved;

    private int references;

    @SuppressLint("TimberArgCount")
    public Tile(int width, int height, Bitmap backing) {
        super(width, height, false);
        this.transform = GlUtil.newIdentityMatrix();
        this.saved = true;
        // The clear goes through the framebuffer, so the tile starts opaque white even where a
        // smaller backing bitmap does not cover it.
        bindFramebuffer();
        GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        GLES20.glClear(16640);
        unbindFramebuffer(true);

        if (backing != null) {
            bind(0);
            GLES20.glTexParameteri(3553, 10241, 9729);
            GLES20.glTexParameteri(3553, 10240, 9729);
            GLES20.glTexParameteri(3553, 10242, 33071);
            GLES20.glTexParameteri(3553, 10243, 33071);
            GLUtils.texSubImage2D(3553, 0, 0, 0, backing);
            // Upload errors are read back and logged rather than thrown.
            int it = GLES20.glGetError();
            if (it != 0) {
                Log.e("Tile", "Failed to load existing tile " + GLUtils.getEGLErrorString(it));
            }
        }

    }

    // Default-argument bridge: bit 4 set means no backing image
    public Tile(int width, int height, Bitmap backing, int defaults) {
        // With defaults of 4, as TilePool passes, the backing is dropped and the tile starts blank
        // white.
        this(width, height, (defaults & 4) != 0 ? null : backing);
    }

    /**
     * Returns the live array, so a caller that edits it changes this tile's transform.
     */
    public final float[] getTransform() {
        return this.transform;
    }

    public final int getX() {
        return this.x;
    }

    public final void setX( int x) {
        this.x = x;
    }

    public final int getY() {
        return this.y;
    }

    public final void setY( int y) {
        this.y = y;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex( int index) {
        this.index = index;
    }

    public final boolean getDirty() {
        return this.dirty;
    }

    public final void setDirty( boolean dirty) {
        this.dirty = dirty;
    }

    public final boolean getSaved() {
        return this.saved;
    }

    public final void setSaved( boolean saved) {
        this.saved = saved;
    }

    public final int getReferences$app_release() {
        return this.references;
    }

    public final void setReferences$app_release( int references) {
        this.references = references;
    }

    public void copyState( Tile other) {
        this.index = other.index;
        this.x = other.x;
        this.y = other.y;
        float[] tmp_transform = other.transform;
        // Copies the position, the index and a 16-element copy of the transform. Texture contents,
        // flags and the reference count stay as they were.
        this.transform = Arrays.copyOf(tmp_transform, 16);
    }
}
