/*
 * Collects corner radius, border width, border color and an oval flag, then builds a Picasso
 * Transformation that redraws each bitmap inside a rounded rectangle or an oval, with an optional
 * border stroked on top. build copies the current settings, so later builder calls do not change a
 * transformation already built. The key joins all four settings, so transformations with different
 * settings get different keys.
 */
package com.norterix.moke.world_and_study.view.roundedimageview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * 生成 Picasso 圆角/圆形图片变换
 */
public class RoundedTransformationBuilder {
    /**
     * Density of the system display, read when the builder is made; the dp setters multiply by it,
     * e.g. 8 dp at density 2.0 gives 16 px.
     */
    private final float mDensity = Resources.getSystem().getDisplayMetrics().density;
    private float mCornerRadius;
    private float mBorderWidth;
    private int mBorderColor;
    private boolean mOval;

    public RoundedTransformationBuilder cornerRadiusDp(float radius) {
        mCornerRadius = radius * mDensity;
        return this;
    }

    public RoundedTransformationBuilder borderColor(int color) {
        mBorderColor = color;
        return this;
    }

    public RoundedTransformationBuilder borderWidthDp(float width) {
        mBorderWidth = width * mDensity;
        return this;
    }

    public RoundedTransformationBuilder oval(boolean oval) {
        mOval = oval;
        return this;
    }

    public Transformation build() {
        // Copied into finals so the anonymous class holds these values rather than the builder.
        final float radius = mCornerRadius;
        final float borderWidth = mBorderWidth;
        final int borderColor = mBorderColor;
        final boolean oval = mOval;
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(out);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // The source is painted through a clamped shader, so the shape fills with the
                // picture itself and everything outside the shape stays transparent in the
                // ARGB_8888 output.
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
                if (oval) {
                    canvas.drawOval(rect, paint);
                } else {
                    canvas.drawRoundRect(rect, radius, radius, paint);
                }
                if (borderWidth > 0) {
                    Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
                    border.setStyle(Paint.Style.STROKE);
                    border.setColor(borderColor);
                    border.setStrokeWidth(borderWidth);
                    // Inset by half the stroke so the border, which is centred on its path, lies
                    // inside the bitmap; e.g. a 4 px border moves each edge 2 px in.
                    rect.inset(borderWidth / 2, borderWidth / 2);
                    if (oval) {
                        canvas.drawOval(rect, border);
                    } else {
                        canvas.drawRoundRect(rect, radius, radius, border);
                    }
                }
                // out is always a new bitmap here, so the source is always recycled and must not
                // be used after transform returns.
                if (out != source) {
                    source.recycle();
                }
                return out;
            }

            @Override
            public String key() {
                // E.g. radius 16, no border, color 0, not oval gives r:16.0b:0.0c:0o:false.
                return "r:" + radius + "b:" + borderWidth + "c:" + borderColor + "o:" + oval;
            }
        };
    }
}
