/*
 * A FrameLayout that wraps exactly one EditSurface and works as a color picker while sampling is
 * on. In that mode it intercepts touches and reads the pixel just above the finger from a bitmap
 * snapshot of the surface. It then draws a white pin-shaped loupe filled with that color.
 * setSampling(true) requests the snapshot through the getBitmap callback, touch events store the
 * coordinates and invalidate, and draw does the lookup and painting. Turning sampling off drops
 * the snapshot and resets getColor to transparent.
 */
package com.norterix.moke.features.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norterix.moke.R;

import rx.functions.Action1;

public class ColorSampleView extends FrameLayout {

    private final Paint  colorPaint  = new Paint();
    private final Paint  framePaint  = new Paint();
    private final Path   framePath   = new Path();
    private final Paint  shadowPaint = new Paint();
    private       float  frameOffset;
    private       float  frameRadius;
    private EditSurface editSurface;
    private Bitmap source;
    private       int     touchX, touchY;
    private       boolean sampling;
    private       int     color;

    public ColorSampleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        colorPaint.setStyle(Paint.Style.FILL);
        framePaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(Color.WHITE);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(Color.parseColor("#80000000"));
        shadowPaint.setShadowLayer(4, 0, 2, Integer.MIN_VALUE);
        frameOffset = context.getResources().getDimensionPixelSize(R.dimen.sample_frame_offset);
        frameRadius = context.getResources().getDimensionPixelSize(R.dimen.sample_frame_radius);
    }

    public final boolean getSampling() {
        return sampling;
    }

    /**
     * The snapshot may arrive after this returns, which is why draw checks that source is non-null
     * before sampling.
     */
    public final void setSampling(boolean sampling) {
        if (sampling) {
            captureSourceImage();
        } else {
            // Clearing source and invalidating makes the next draw skip the loupe, since draw
            // paints it only when sampling is on and a bitmap exists.
            source = null;
            setColor(Color.TRANSPARENT);
            invalidate();
        }
        this.sampling = sampling;
    }

    private void setColor(int color) {
        this.color = color;
    }

    public final int getColor() {
        return color;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Throws on a second child or on any child that is not an EditSurface. The layout must
        // therefore declare exactly one EditSurface inside this view.
        if (editSurface != null || !(child instanceof EditSurface)) {
            throw new IllegalStateException("ColorSampleView can only contain a single EditSurface");
        }
        editSurface = (EditSurface) child;
        super.addView(child, index, params);
    }

    private void captureSourceImage() {
        EditSurface editSurface = this.editSurface;
        if (editSurface != null) {
            editSurface.getBitmap(new Action1<Bitmap>() {
                @Override
                public void call(Bitmap it) {
                    ColorSampleView.this.source = it;
                }
            });
        }
    }

    public void draw(Canvas canvas) {
        super.draw(canvas);
        // A local copy keeps the bitmap used in this frame fixed even if setSampling replaces the
        // field.
        final Bitmap it = source;
        if (sampling && it != null) {
            // The sampled point sits above the finger by frameOffset
            int     y = touchY - (int) frameOffset;
            int     x = touchX;
            // This bounds check keeps getPixel from throwing for points off the bitmap. The check
            // treats view coordinates and bitmap pixels as the same space.
            if (x >= 0 && y >= 0 && x < it.getWidth() && y < it.getHeight()) {
                color = it.getPixel(this.touchX, y);
                colorPaint.setColor(color);
                // The pin geometry works as follows. sqrt = r·√2 is the distance from the tip up
                // to the circle centre, and ad = r/√2. With r = 20, sqrt ≈ 28.28 and ad ≈ 14.14,
                // so the triangle's corners (x ± 14.14, y − 14.14) lie exactly on the circle, 20
                // from its centre.
                double  pow             = Math.pow(frameRadius, 2.0);
                float   sqrt            = (float) Math.sqrt(pow * 2.0);
                double  d               = sqrt;
                float   ad              = (float) Math.sqrt(pow - Math.pow(d / 2, 2.0));
                float   f               = touchX;
                final float f1 = y;
                framePath.reset();
                framePath.addCircle(f, f1 - sqrt, frameRadius, Path.Direction.CW);
                framePath.moveTo(f + sqrt / 2.0F, f1 - ad);
                framePath.lineTo(f, f1);
                framePath.lineTo(f - sqrt / 2.0F, f1 - ad);
                framePath.close();
                if (canvas != null) {
                    canvas.drawPath(framePath, shadowPaint);
                }
                if (canvas != null) {
                    canvas.drawPath(framePath, framePaint);
                }
                if (canvas != null) {
                    // At 0.7 of the radius the colored disc leaves a white ring of 0.3r around it,
                    // which is 6 px when r = 20.
                    canvas.drawCircle(f, f1 - sqrt, frameRadius * 0.7F, colorPaint);
                }

            }
        }
    }

    /**
     * While sampling, every gesture is taken from the EditSurface child and delivered to
     * onTouchEvent here.
     */
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return sampling;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (!sampling) {
            return super.onTouchEvent(event);
        }
        // Returning true keeps the rest of the gesture coming here, so the loupe follows the
        // finger on every move.
        touchX = (int) event.getX();
        touchY = (int) event.getY();
        invalidate();
        return true;
    }
}
