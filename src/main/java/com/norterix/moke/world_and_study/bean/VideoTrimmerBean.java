/*
 * Holds a code, a Uri and a Bitmap set by its one constructor; the fields stay public and the
 * bitmap reference is stored as given, not copied.
 */
package com.norterix.moke.world_and_study.bean;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * 裁剪完成的视频 (posted by ActivityTrimmerVideo)
 */
public class VideoTrimmerBean {
    public int code;
    public Uri mUri;
    public Bitmap mBitmap;

    public VideoTrimmerBean(int code, Uri uri, Bitmap bitmap) {
        this.code = code;
        this.mUri = uri;
        this.mBitmap = bitmap;
    }
}
