/*
 * Turns a SeekBar into a shade picker for one base color. The track shows a gradient from a light
 * tint, through the base color, to a dark shade, and the thumb is filled with the shade at the
 * current progress. setColor derives the two end colors and recenters the progress. onMeasure
 * sizes the thumb and rebuilds the gradient. getShade maps progress to a color by blending in
 * gamma space. Touches use the SeekBar's own handling and are followed by a redraw, so the thumb's
 * fill follows the drag.
 */
package com.norterix.moke.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.norterix.moke.R;

public class ColorShadeView extends AppCompatSeekBar {
    private int color;
    private float[] hsv = new float[3];
    private int leftColor;
    private int rightColor;
    private float thumbDiameter  = 0;

    private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int padding;
    private final Paint thumbPaint;
    private final Paint thumbStrokePaint;

    public ColorShadeView(Context context) {
        this(context, null);
    }

    public ColorShadeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorShadeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        backgroundPaint.setStyle(Paint.Style.FILL);
        padding = getResources().getDimensionPixelSize(R.dimen.padding_small);
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(0xFFFFFFFF);

        thumbStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbStrokePaint.setColor(0xFFFFFFFF);
        thumbStrokePaint.setStyle(Paint.Style.STROKE);
        thumbStrokePaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.thumb_stroke_width));

        if (isInEditMode()) {
            // Preview in the layout editor with pure red.
            setColor(Color.parseColor("#ff0000"));
        }
    }

    public void setColor(int color) {
        this.color = color;

        Color.colorToHSV(color, hsv);

        float[] leftHsv = new float[3];
        leftHsv[0] = hsv[0];
        // Keeps the hue. The left end is light (saturation 0.1, value 1) and the right end is dark
        // (saturation 0.8, value 0.2); a grey input stays grey.
        leftHsv[1] = hsv[1] > 0 ? 0.1f : 0;
        leftHsv[2] = 1;
        leftColor = Color.HSVToColor(leftHsv);

        float[] rightHsv = new float[3];
        rightHsv[0] = hsv[0];
        rightHsv[1] = hsv[1] > 0 ? 0.8f : 0;
        rightHsv[2] = 0.2f;
        rightColor = Color.HSVToColor(rightHsv);

        // At the midpoint, getShade returns the base color exactly.
        setProgress(getMax() / 2);

        updateShader();
        invalidate();
    }

    public int getColor() {
        return color;
    }

    /**
     * Below the midpoint it blends from leftColor to the base color; above it, from the base color
     * to rightColor. With max 100 and progress 25, half is 50 and x is 0.5, halfway between
     * leftColor and the base color. Progress 75 gives halfway between the base color and
     * rightColor.
     */
    public int getShade() {
        int progress = getProgress();
        int max = getMax();
        int half = max / 2;
        if (progress < half) {
            float x = progress / (float) half;
            return lerp(leftColor, color, x);
        } else if (progress > half) {
            float x = (progress - half) / (float) half;
            return lerp(color, rightColor, x);
        }
        return color;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        drawTrack(canvas);
        drawThumb(canvas);
    }

    private void drawTrack(Canvas canvas) {

        canvas.save();
        // The track is inset by 8dp on the left, right and bottom and by 5dp on top.
        RectF rectF = new RectF(dp2px(getContext(), 8), dp2px(getContext(), 5),
                getWidth() - dp2px(getContext(), 8), getHeight() - dp2px(getContext(), 8));
        canvas.drawRoundRect(rectF, getHeight() / 2, getHeight() / 2, backgroundPaint);
        canvas.restore();
    }

    private void drawThumb(Canvas canvas) {
        float centerPadding = padding + thumbDiameter / 2;
        // The thumb is filled with the current shade, then outlined in white by the stroke paint.
        thumbPaint.setColor(getShade());
        // x runs from centerPadding at progress 0 to the width minus centerPadding at max. The
        // circle is lifted 2dp, and its radius is 4dp larger than thumbDiameter / 2.
        canvas.drawCircle(
                (float) getProgress() / getMax() * (getWidth() - centerPadding - centerPadding) + centerPadding,
                (float) (getHeight() / 2) - dp2px(getContext(), 2),
                thumbDiameter / 2 + dp2px(getContext(), 4),
                thumbPaint);
        canvas.drawCircle(
                (float) getProgress() / getMax() * (getWidth() - centerPadding - centerPadding) + centerPadding,
                (float) (getHeight() / 2) - dp2px(getContext(), 2),
                thumbDiameter / 2 + dp2px(getContext(), 4),
                thumbStrokePaint);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The thumb spans the shorter side inside the padding, plus the fill paint's stroke width.
        thumbDiameter = Math.min(getMeasuredHeight(), getMeasuredWidth()) - padding * 2 + thumbPaint.getStrokeWidth();

        // The gradient spans the measured width, so it is rebuilt once the size is known.
        updateShader();
    }

    private void updateShader() {
        // Three stops put the base color at the middle of the track, matching getShade's midpoint.
        LinearGradient gradient = new LinearGradient(0, 0, getMeasuredWidth(), 0,
                new int[]{leftColor, color, rightColor}, null,
                Shader.TileMode.CLAMP);
        backgroundPaint.setShader(gradient);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches the SeekBar does not handle are passed on unchanged. Handled ones trigger a
        // redraw so that the thumb color tracks the new progress.
        if (!super.onTouchEvent(event)) {
            return false;
        }

        invalidate();
        return true;
    }

    /**
     * Blends in gamma 2.2 space: each value is raised to 2.2, mixed linearly, then raised to
     * 1/2.2. Blending channel 0 to 255 at 0.5 gives 255 times 0.5 to the power 1/2.2, about 186,
     * brighter than a plain 127.
     */
    private static float lerp(float start, float end, float value) {
        float s = (float)Math.pow(start, 2.2f);
        float e = (float)Math.pow(end, 2.2f);
        float x = s + (e - s) * value;
        return (float)Math.pow(x, 1 / 2.2f);
    }

    private static int lerp(int start, int end, float value) {
        // Alpha, red, green and blue are each blended separately and truncated to int.
        return Color.argb(
                (int) lerp((float) Color.alpha(start), (float) Color.alpha(end), value),
                (int) lerp((float) Color.red(start), (float) Color.red(end), value),
                (int) lerp((float) Color.green(start), (float) Color.green(end), value),
                (int) lerp((float) Color.blue(start), (float) Color.blue(end), value)
        );
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 5dp at density 1.5 gives 7.5 +
        // 0.5, so 8.
        return (int) (dpValue * scale + 0.5f);
    }
}
