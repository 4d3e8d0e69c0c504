/*
 * Callback whose one method passes two int values and a float scale.
 */
package com.norterix.moke.world_and_study.videotrimmer.interfaces;

/**
 * Callback listener
 */
public interface OnProgressVideoListener {

    void updateProgress(int time, int max, float scale);
}
