package com.norterix.moke.utils;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Hands a bitmap from one screen to the next: new BitmapHelp(bitmap) keeps it until clear().
 */
public class BitmapHelp {
    private static Bitmap sBitmap;

    public BitmapHelp(Bitmap bitmap) {
        sBitmap = bitmap;
    }

    public static Bitmap getBitmap() {
        return sBitmap;
    }

    public static void clear() {
        sBitmap = null;
    }

    /** The file behind a content: or file: uri. */
    public static File uriToFile(Uri uri, Activity activity) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return new File(uri.getPath());
        }
        try {
            if (cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (path != null) {
                    return new File(path);
                }
            }
            return new File(uri.getPath());
        } finally {
            cursor.close();
        }
    }
}
