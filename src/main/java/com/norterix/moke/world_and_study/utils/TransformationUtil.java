/*
 * Builds Picasso Transformation objects through RoundedTransformationBuilder to give images
 * rounded corners. Every variant uses a 1 dp border and oval(false). They differ only in the
 * corner radius and the border colour. Each call returns a new Transformation.
 */
package com.norterix.moke.world_and_study.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.squareup.picasso.Transformation;
import com.norterix.moke.R;
import com.norterix.moke.world_and_study.view.roundedimageview.RoundedTransformationBuilder;

/**
 * Description：图片圆角变化
 */
public class TransformationUtil {
    /**
     * 将图片裁成圆角
     */
    public static Transformation createTransformation(){
        // Fixed 10 dp radius with a transparent border, so only the corner clipping is visible.
        return new RoundedTransformationBuilder()
                .cornerRadiusDp(10)
                .borderColor(Color.TRANSPARENT)
                .borderWidthDp(1)
                .oval(false)
                .build();

    }

    /**
     * @param cornerRadius 设置圆角的大小
     */
    public static Transformation createTransformationByDp(int cornerRadius){
        // Same settings as createTransformation, but the radius comes from the caller.
        return new RoundedTransformationBuilder()
                .cornerRadiusDp(cornerRadius)
                .borderColor(Color.TRANSPARENT)
                .borderWidthDp(1)
                .oval(false)
                .build();

    }

    /**
     * @param cornerRadius 设置圆角的大小
     */
    public static Transformation createTransformationForCircle(int cornerRadius){
        // Settings identical to createTransformationByDp; oval(false) keeps a rounded rectangle,
        // so a circle results only if the image is square and the radius is at least half its
        // side.
        return new RoundedTransformationBuilder()
                .cornerRadiusDp(cornerRadius)
                .borderColor(Color.TRANSPARENT)
                .borderWidthDp(1)
                .oval(false)
                .build();

    }


    /**
     * @param cornerRadius 设置圆角的大小
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static Transformation createTransformationForVideo(Context context, int cornerRadius){
        // Context.getColor(int) needs API 23, which matches @TargetApi(M); here the 1 dp border is
        // drawn in a visible resource colour.
        return new RoundedTransformationBuilder()
                .cornerRadiusDp(cornerRadius)
                .borderColor(context.getColor(R.color.color_yellow_fffde6))
                .borderWidthDp(1)
                .oval(false)
                .build();

    }

}
