/*
 * Draws a brush-opacity slider: a rounded track shaded by a two-color gradient, and a circular
 * thumb placed by the progress and max that SliderView supplies. onMeasure sizes the thumb from
 * the view's shorter side and builds the gradient from leftColor and rightColor. onDraw then
 * paints the track and the thumb from that state. setColor derives new gradient end colors from a
 * base color and recenters the progress. getOpacity reports the progress as a fraction.
 */
package com.norterix.moke.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.norterix.moke.R;

public class BrushOpacityView extends SliderView {
    private final RectF outerRect = new RectF();
    private final RectF innerRect = new RectF();
    private final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint thumbPaint;
    private float thumbDiameter = 0;
    private int color;
    private float[] hsv = new float[3];
    private int leftColor;
    private int rightColor;
    /**
     * Inset in pixels between the view edge and both the track and the range the thumb travels.
     */
    private final int padding = getResources().getDimensionPixelSize(R.dimen.padding_small);

    public BrushOpacityView(Context context) {
        this(context, null);
    }

    public BrushOpacityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrushOpacityView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        rightColor = ContextCompat.getColor(context, R.color.fg_brush_tool);
        // Clearing the alpha byte keeps the brush color's RGB but makes it fully transparent, so
        // by default the gradient fades from transparent to the brush color.
        leftColor = rightColor & 0x00FFFFFF;

        foregroundPaint.setStyle(Paint.Style.FILL);

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(ContextCompat.getColor(context, R.color.tool_slider_accent));
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.thumb_stroke_width));
        whitePaint.setColor(ContextCompat.getColor(context, R.color.white));
    }

    public void setColor(int color) {
        this.color = color;

        Color.colorToHSV(color, hsv);

        float[] leftHsv = new float[3];
        leftHsv[0] = hsv[0];
        // Keeps the hue. A grey input (saturation 0) stays grey; any other gets saturation 0.1 at
        // full value, a pale tint. Pure red (0, 1, 1) gives (0, 0.1, 1) here, and the right end
        // below gives (0, 0.8, 0.2), a dark red.
        leftHsv[1] = hsv[1] > 0 ? 0.1f : 0;
        leftHsv[2] = 1;
        leftColor = Color.HSVToColor(leftHsv);

        float[] rightHsv = new float[3];
        rightHsv[0] = hsv[0];
        rightHsv[1] = hsv[1] > 0 ? 0.8f : 0;
        rightHsv[2] = 0.2f;
        rightColor = Color.HSVToColor(rightHsv);

        // Recenters the thumb; for example, max 100 gives progress 50.
        setProgress(getMax() / 2);
        invalidate();
    }

    /**
     * Progress over max as a value from 0 to 1; progress 30 of max 120 gives 0.25.
     */
    public float getOpacity() {
        return (float) getProgress() / (float) getMax();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        drawTrack(canvas);
        drawThumb(canvas);
    }

    void drawTrack(Canvas canvas) {
        // Only the horizontal orientation draws a track; vertically the thumb is drawn alone.
        if (getOrientation() == HORIZONTAL) {
            canvas.drawRoundRect(innerRect, getHeight() / 2, getHeight() / 2, foregroundPaint);
        }
    }

    void drawThumb(Canvas canvas) {
        float fraction = (float) getProgress() / (float) getMax();
        float x;
        float y;
        if (getOrientation() == HORIZONTAL) {
            // Keeps the thumb circle inside the padding at both ends. Width 300, padding 8 and
            // thumbDiameter 40 give centerPadding 28, so x runs from 28 at progress 0 to 272 at
            // max.
            float centerPadding = padding + thumbDiameter / 2;
            x = centerPadding +
                    fraction * (getWidth() - centerPadding - centerPadding);
            y = getHeight() / 2;
        } else {
            float centerPadding = padding + thumbDiameter / 2;
            x = getWidth() / 2;
            // Inverted so that progress 0 sits at the bottom and max at the top.
            y = centerPadding + (1.0f - fraction) *
                    (getHeight() - centerPadding - centerPadding);
        }

        // The white fill goes first so that the accent stroke outlines it on top.
        canvas.drawCircle(x, y, thumbDiameter / 2, whitePaint);
        canvas.drawCircle(x, y, thumbDiameter / 2, thumbPaint);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        // The thumb spans the short side inside the padding, plus one stroke width. Height 60,
        // padding 8 and stroke 4 give 48.
        thumbDiameter = Math.min(height, width) - padding * 2 + thumbPaint.getStrokeWidth();

        outerRect.set(0, 0, width, height);
        innerRect.set(padding, padding, width - padding, height - padding);

        LinearGradient gradient;
        // The end colors are read at measure time. Vertically, the dark end sits at the top, where
        // the thumb marks the highest progress.
        if (getOrientation() == HORIZONTAL) {
            gradient = new LinearGradient(0, 0, width, 0,
                    new int[]{leftColor, rightColor}, null,
                    Shader.TileMode.CLAMP);
        } else {
            gradient = new LinearGradient(0, 0, 0, height,
                    new int[]{rightColor, leftColor}, null,
                    Shader.TileMode.CLAMP);
        }

        foregroundPaint.setShader(gradient);
    }
}
