/*
 * Callback with one method, called without arguments when a video is prepared.
 */
package com.norterix.moke.world_and_study.videotrimmer.interfaces;

/**
 * Callback listener
 */
public interface OnK4LVideoListener {

    void onVideoPrepared();
}
