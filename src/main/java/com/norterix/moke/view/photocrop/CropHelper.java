package com.norterix.moke.view.photocrop;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Files and intents for taking a photo to crop: each photo gets a new file in the crop cache.
 */
public class CropHelper {
    private static final String CROP_CACHE_FOLDER = "PhotoCropper";

    private static File cacheDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), CROP_CACHE_FOLDER);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static Uri generateUri() {
        return Uri.fromFile(new File(cacheDir(), "crop_cache_file_" + System.currentTimeMillis() + ".jpg"));
    }

    /** A camera intent that writes the photo to params.uri. */
    public static Intent buildCameraIntent(CropParams params) {
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, params.uri);
    }

    public static void clearCacheDir() {
        File[] files = cacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
