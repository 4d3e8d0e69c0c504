// Stand-in for the crop library com.vklabs.android.crop: starts CropImageActivity for a result; the
// result holds the output Uri or the error.
package com.vklabs.android.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

public class Crop {
    public static final int REQUEST_CROP = 6709;
    public static final int RESULT_ERROR = 404;
    static final String EXTRA_ERROR = "error";
    static final String EXTRA_SQUARE = "square";

    private final Intent intent = new Intent();

    public Crop(Uri source) {
        intent.setData(source);
    }

    public Crop output(Uri output) {
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        return this;
    }

    public Crop asSquare() {
        intent.putExtra(EXTRA_SQUARE, true);
        return this;
    }

    public void start(Activity activity) {
        intent.setClass(activity, CropImageActivity.class);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
