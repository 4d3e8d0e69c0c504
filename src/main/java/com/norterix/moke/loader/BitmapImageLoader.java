/*
 * Decodes the whole stream into one bitmap when constructed, then reports that bitmap's pixel size
 * as width and height and returns filtered, scaled copies at whatever size is requested.
 */
package com.norterix.moke.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class BitmapImageLoader implements ImageLoader {
    private final Bitmap bitmap;

    public BitmapImageLoader(InputStream inputStream) {
        bitmap = BitmapFactory.decodeStream(inputStream);
    }

    @Override
    public int[] loadSize() {
        return new int[]{bitmap.getWidth(), bitmap.getHeight()};
    }

    @Override
    public Bitmap load(int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
