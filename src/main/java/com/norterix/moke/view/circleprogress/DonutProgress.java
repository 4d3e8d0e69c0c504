/*
 * Draws a gray ring and a red arc over it that starts at the top and sweeps clockwise in
 * proportion to progress over max. The ring is inset by the stroke width so the stroke stays
 * inside the view.
 */
package com.norterix.moke.view.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度
 */
public class DonutProgress extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private long mMax = 100;
    private long mProgress;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setMax(int max) {
        // Zero or a negative value falls back to 100, which keeps the division in onDraw from
        // dividing by zero.
        mMax = max > 0 ? max : 100;
        invalidate();
    }

    public void setProgress(long progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = mPaint.getStrokeWidth();
        // Inset by a full stroke width on every side, which is more than the half-width the
        // centered stroke needs.
        mRect.set(w, w, getWidth() - w, getHeight() - w);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(Color.parseColor("#E0393E"));
        // Progress above max is clamped to a full circle; 30 of 120 gives 360*30/120 = 90 degrees,
        // a quarter turn from twelve o'clock.
        canvas.drawArc(mRect, -90, 360f * Math.min(mProgress, mMax) / mMax, false, mPaint);
    }
}
