/*
 * Draws a brush-size slider: a wedge-shaped track that widens from left to right, and a circular
 * thumb holding a filled dot that grows with the progress. onMeasure fixes the largest dot and the
 * thumb size from the view's shorter side. onDraw rebuilds the track path and places the thumb
 * from the progress and max supplied by SliderView. getSize returns the raw progress value, not a
 * pixel size.
 */
package com.norterix.moke.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.norterix.moke.R;

public class BrushSizeView extends SliderView {
    private final RectF outerRect = new RectF();
    private final Path path = new Path();
    private final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint thumbDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float thumbDiameter = 0;
    /**
     * Height of the wedge's narrow end and size of the smallest thumb dot, taken from the thumb
     * stroke width dimension.
     */
    private int smallDiameter = 0;
    /**
     * Height of the wedge's wide end and size of the largest dot; stays zero until onMeasure runs.
     */
    private int largeDiameter = 0;
    private final int padding;

    public BrushSizeView(Context context) {
        this(context, null);
    }

    public BrushSizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrushSizeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        foregroundPaint.setStyle(Paint.Style.FILL);
        foregroundPaint.setColor(ContextCompat.getColor(context, R.color.fg_brush_tool));

        padding = getResources().getDimensionPixelSize(R.dimen.padding_small);
        smallDiameter = getResources().getDimensionPixelSize(R.dimen.thumb_stroke_width);

        thumbPaint.setColor(ContextCompat.getColor(context, R.color.tool_slider_accent));
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.thumb_stroke_width));
        whitePaint.setColor(ContextCompat.getColor(context, R.color.white));

        thumbDotPaint.setColor(0xFFFFFFFF);
        thumbDotPaint.setStyle(Paint.Style.FILL);
        thumbDotPaint.setColor(foregroundPaint.getColor());

    }

    public int getSize() {
        return getProgress();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        drawTrack(canvas);
        drawThumb(canvas);
    }

    private void drawTrack(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The path is reused across frames, so it is cleared first. In vertical orientation it
        // stays empty and no track is drawn.
        path.reset();
        if (getOrientation() == HORIZONTAL) {
            // Starts at the upper corner of the narrow left end, which is smallDiameter tall and
            // centered vertically.
            path.moveTo(padding + largeDiameter / 2, height / 2 - smallDiameter / 2);
            // Runs to the top right, where the wedge reaches the full inner height.
            path.lineTo(width - padding - largeDiameter / 2, padding);
            // This curve bulges out to half the padding from the right edge, rounding the wide end
            // down to the bottom.
            path.cubicTo(
                    width - padding / 2, padding,
                    width - padding / 2, height - padding,
                    width - padding - largeDiameter / 2, height - padding);
            path.lineTo(padding + largeDiameter / 2, height / 2 + smallDiameter / 2);
            // Closes the narrow end with a curve that bulges left by smallDiameter and returns to
            // the start point.
            path.cubicTo(
                    padding + largeDiameter / 2 - smallDiameter, height / 2 + smallDiameter / 2,
                    padding + largeDiameter / 2 - smallDiameter, height / 2 - smallDiameter / 2,
                    padding + largeDiameter / 2, height / 2 - smallDiameter / 2
            );
        }

        canvas.drawPath(path, foregroundPaint);
    }

    private void drawThumb(Canvas canvas) {
        float fraction = (float)getProgress() / (float)getMax();

        float x;
        float y;
        if (getOrientation() == HORIZONTAL) {
            // The thumb center travels between padding plus half its diameter from each end, so
            // the circle never crosses the padding.
            float centerPadding = padding + thumbDiameter / 2;
            x = centerPadding + fraction * (getWidth() - centerPadding - centerPadding);
            y = getHeight() / 2;
        } else {
            float centerPadding = padding + thumbDiameter / 2;
            x = getWidth() / 2;
            // Inverted so that low progress sits at the bottom.
            y = centerPadding + (1.0f - fraction) *
                    (getHeight() - centerPadding - centerPadding);
        }

        canvas.drawCircle(x, y, thumbDiameter / 2, whitePaint);
        canvas.drawCircle(x, y, thumbDiameter / 2, thumbPaint);

        // The dot diameter goes from smallDiameter at progress 0 to largeDiameter at max. Small 4,
        // large 44 and fraction 0.5 give 24.
        float diameter = smallDiameter + ((float) largeDiameter - smallDiameter) * fraction;

        canvas.drawCircle(x, y, diameter / 2, foregroundPaint);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The largest dot fills the shorter side inside the padding. The thumb adds one stroke
        // width so that its outline surrounds that dot.
        largeDiameter = Math.min(getMeasuredHeight(), getMeasuredWidth()) - padding * 2;
        thumbDiameter = largeDiameter + thumbPaint.getStrokeWidth();

        outerRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
