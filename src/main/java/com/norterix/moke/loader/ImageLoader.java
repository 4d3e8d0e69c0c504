/*
 * Contract for an image source: report its native width and height, then render it at a chosen
 * size.
 */
package com.norterix.moke.loader;

import android.graphics.Bitmap;

public interface ImageLoader {
    int[] loadSize();

    Bitmap load(int width, int height);
}
