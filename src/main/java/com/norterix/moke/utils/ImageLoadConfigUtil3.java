package com.norterix.moke.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader for the audio list banner: the whole picture is shown.
 */
public class ImageLoadConfigUtil3 extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideUtil.loadImg(context, path, imageView);
    }
}
