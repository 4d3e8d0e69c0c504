/*
 * Callback interface receiving a file key string and an int progress value.
 */
package com.norterix.moke.world_and_study.listener;

public interface OnUploadListener {
    void onLoad(String fileKey, int progress);
}
