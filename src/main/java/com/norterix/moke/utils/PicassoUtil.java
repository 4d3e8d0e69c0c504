/*
 * Loads images into ImageViews through Picasso. Each method fixes its own placeholder and error
 * drawables and decides whether to fit, center-crop and apply a TransformationUtil transformation.
 * The methods differ only in those choices, and every call starts an asynchronous load bound to
 * the given view.
 */
package com.norterix.moke.utils;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.norterix.moke.R;
import com.norterix.moke.world_and_study.utils.TransformationUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class PicassoUtil {
    public static void loadImg(Context context, String url, ImageView image) {
        // fit() resizes to the view's measured bounds, which gives centerCrop() the target size it
        // needs; the transformation runs on the decoded bitmap.
        Picasso.with(context).load(url).fit().
                transform(TransformationUtil.createTransformation()).
                placeholder(R.drawable.button_radio_10_fee578).
                error(R.drawable.button_radio_10_fee578).
                        centerCrop().into(image);
    }


    public static void loadArticleImg(Context context, String url, ImageView image) {
        // Same as loadImg, but a failed load shows the loading_normal image instead of the
        // placeholder shape.
        Picasso.with(context).load(url).placeholder(R.drawable.button_radio_10_fee578).error(R.mipmap.loading_normal).fit()
                .transform(TransformationUtil.createTransformation()).centerCrop()
                .into(image);
    }

    public static void loadCompetitionImg(Context context, String url, ImageView image) {
        Picasso.with(context).load(url).placeholder(R.drawable.button_radio_10_f8c301).error(R.drawable.button_radio_10_f8c301).fit()
                .transform(TransformationUtil.createTransformation())

                .centerCrop()
                .into(image);
    }

    public static void loadRoundImg(Context context, String url, int dp, ImageView image) {
        // The corner transformation is built from the dp argument rather than the default used by
        // the other methods.
        Picasso.with(context).load(url).placeholder(R.drawable.button_radio_10_f8c301).error(R.drawable.button_radio_10_f8c301).fit()
                .transform(TransformationUtil.createTransformationByDp(dp))

                .centerCrop()
                .into(image);
    }


    public static void loadNormalImg(Context context, String url, ImageView image) {
        // Fits and center-crops with no transformation applied.
        Picasso.with(context).load(url).placeholder(R.mipmap.loading_normal).error(R.mipmap.icon_error).fit()
                .centerCrop()
                .into(image);
    }

    public static void loadOtherImg(Context context, String url, ImageView image) {
        Picasso.with(context).load(url).placeholder(R.mipmap.loading_normal).error(R.mipmap.icon_error).fit()
                .transform(TransformationUtil.createTransformation())
                .centerCrop()
                .into(image);
    }


    public static void loadFourImg(Context context, String url, ImageView image) {
        // There is no fit or crop, so the bitmap is loaded at its source size with a shared
        // background image for both states.
        Picasso.with(context).load(url).placeholder(R.mipmap.icon_quanzi_background).error(R.mipmap.icon_quanzi_background).into(image);
    }


    public static void loadlessonImg(Context context, String url, CircleImageView image) {
        // Only an error image is set, which is the lecturer head picture.
        Picasso.with(context).load(url).error(R.mipmap.icon_lecturer_head_iamge).into(image);
    }

    public static void loadLocalImg(Context context, int url, ImageView image) {
        // The int goes to Picasso's load(int) overload, so it is a drawable resource id rather
        // than an address.
        Picasso.with(context).load(url).fit()
                .transform(TransformationUtil.createTransformation())
                .into(image);
    }


    public static void loadUrlImg(Context context, String url, ImageView image) {
        // Plain load with no placeholder, error image, resize or transformation.
        Picasso.with(context).load(url).into(image);
    }

    public static void loadCircleImg(Context context, String url, CircleImageView iamge) {
        // The argument is appended to a fixed base address, so callers pass only the path part; a
        // default avatar covers both loading and failure.
        Picasso.with(context).load("http://images.example/" + url).
                placeholder(R.mipmap.icon_woniu_touxiang).
                error(R.mipmap.icon_woniu_touxiang).
                        into(iamge);
    }
}
