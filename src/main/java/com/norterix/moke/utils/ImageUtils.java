package com.norterix.moke.utils;

import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Sizes taken from an image view.
 */
public class ImageUtils {

    /** numerator/denominator of the view's width (its layout width before it is laid out), in px. */
    public static int getValue(ImageView imageView, int numerator, int denominator) {
        int width = imageView.getWidth();
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (width <= 0 && params != null && params.width > 0) {
            width = params.width;
        }
        if (width <= 0) {
            width = imageView.getResources().getDisplayMetrics().widthPixels;
        }
        return width * numerator / denominator;
    }
}
