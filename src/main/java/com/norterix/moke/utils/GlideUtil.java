/*
 * Static Glide helpers that each start a fresh request from the given context, so loads follow
 * that context's lifecycle. They differ only in their RequestOptions: placeholder and error
 * drawables, centre crop, corner rounding and disk cache strategy. Most use a translucent black
 * ColorDrawable while loading. The url parameter is Object in most methods, so strings, URIs or
 * resource ids can be passed.
 */
package com.norterix.moke.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.norterix.moke.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Describe: Glide图片工具类
 */
public class GlideUtil {
    /**
     * Shows the same translucent black drawable both while loading and on failure, without
     * cropping or a set cache strategy.
     */
    public static void loadImg(final Context context, Object url, ImageView imageView) {
        RequestOptions myOptions = new RequestOptions();
        Drawable colorDrawable = new ColorDrawable(Color.parseColor("#30000000"));
        myOptions.placeholder(colorDrawable);
        myOptions.error(colorDrawable);
        Glide.with(context).load(url).apply(myOptions).into(imageView);
    }

    /**
     * Same as loadImg with centre crop added, so the image fills the view and the edges are
     * trimmed.
     */
    public static void loadImgWithType(final Context context, Object url, ImageView imageView) {
        RequestOptions myOptions = new RequestOptions();
        Drawable colorDrawable = new ColorDrawable(Color.parseColor("#30000000"));
        myOptions.placeholder(colorDrawable);
        myOptions.error(colorDrawable);
        myOptions.centerCrop();
        Glide.with(context).load(url).apply(myOptions).into(imageView);
    }

    /**
     * Uses a flat color_f6f6f6 placeholder with no error drawable, and caches every disk data form
     * so later loads can skip decoding.
     */
    public static void loadListenerImg(final Context context, Object url, final ImageView imageView) {
        RequestOptions myOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.color_f6f6f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(myOptions).into(imageView );
    }

    /**
     * The radius is in pixels and is applied to the decoded bitmap through bitmapTransform, so the
     * rounded corners become part of the image itself.
     */
    public static void loadRoundImg(final Context context, int radius, Object url, ImageView imageView) {
        RoundedCorners roundedCorners = new RoundedCorners(radius);
        RequestOptions requestOptions = RequestOptions.bitmapTransform(roundedCorners);
        Drawable colorDrawable = new ColorDrawable(Color.parseColor("#30000000"));
        requestOptions.placeholder(colorDrawable);
        requestOptions.error(colorDrawable);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    /**
     * No options are applied; the view does its own circular clipping.
     */
    public static void loadCircleImg(final Context context, Object url, CircleImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Plain load with no options, for a String URL only.
     */
    public static void loadNormalImg(final Context context, String url, AppCompatImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Uses the same drawable for the placeholder and the error state, with all disk data cached.
     */
    public static void loadPaintImg(final Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.button_radio_10_fee578)
                .error(R.drawable.button_radio_10_fee578)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Same options as GlideImageLoader.loadEmptyImg, but the url is loaded exactly as given, with
     * no host prefix.
     */
    public static void loadEmptyImg(Context context, Object url, ImageView imageView) {
        Drawable colorDrawable = new ColorDrawable(Color.parseColor("#30000000"));
        RequestOptions myOptions = new RequestOptions()
                .centerCrop()
                .placeholder(colorDrawable)
                .error(R.mipmap.icon_woniu_touxiang)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(myOptions).into(imageView);
    }

    /**
     * Applies the same options as loadImgWithType: translucent placeholder and error drawable plus
     * centre crop.
     */
    public static void loadImgType(final Context context, Object url, ImageView imageView) {
        RequestOptions myOptions = new RequestOptions();
        Drawable colorDrawable = new ColorDrawable(Color.parseColor("#30000000"));
        myOptions.placeholder(colorDrawable);
        myOptions.error(colorDrawable);
        myOptions.centerCrop();
        Glide.with(context).load(url).apply(myOptions).into(imageView);
    }
}
