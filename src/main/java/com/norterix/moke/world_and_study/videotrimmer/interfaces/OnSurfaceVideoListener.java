/*
 * Callback with one method that passes a Bitmap when a video is prepared.
 */
package com.norterix.moke.world_and_study.videotrimmer.interfaces;

import android.graphics.Bitmap;

/**
 * Callback listener
 */
public interface OnSurfaceVideoListener {

    void onVideoPrepared(Bitmap bitmap);
}
