/*
 * Plugs into the banner library's image loading, so each slide's path is loaded into its view by
 * GlideUtil.loadImg.
 */
package com.norterix.moke.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class ImageLoadConfigUtil extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideUtil.loadImg(context, path, imageView);
    }
}
