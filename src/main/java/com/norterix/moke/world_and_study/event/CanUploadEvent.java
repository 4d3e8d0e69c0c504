/*
 * Holds one int upload value, set at construction and read through getUpload or the public field.
 */
package com.norterix.moke.world_and_study.event;

public class CanUploadEvent {
    public int upload;

    public CanUploadEvent(int upload) {
        this.upload = upload;
    }

    public int getUpload() {
        return upload;
    }
}
