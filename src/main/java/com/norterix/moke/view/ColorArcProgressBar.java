/*
 * Draws a grey 270-degree track, a red arc for a value from 0 to 100, and that value as a whole
 * percentage in the centre.
 */
package com.norterix.moke.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆弧进度条，数值为百分比
 */
public class ColorArcProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mCurrent;

    public ColorArcProgressBar(Context context) {
        this(context, null);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCurrentValues(float current) {
        // Clamps to 0..100, so 120 becomes 100 and -5 becomes 0, then asks for a redraw.
        mCurrent = Math.max(0, Math.min(100, current));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = mPaint.getStrokeWidth();
        // The oval is inset by the stroke width so that the stroke, centred on the oval's edge,
        // stays inside the view.
        mRect.set(w, w, getWidth() - w, getHeight() - w);
        // Reset on each draw because the text step below leaves the paint in FILL.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mRect, 135, 270, false, mPaint);
        mPaint.setColor(Color.parseColor("#E0393E"));
        canvas.drawArc(mRect, 135, 270 * mCurrent / 100f, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(getHeight() / 5f);
        canvas.drawText((int) mCurrent + "%", getWidth() / 2f, getHeight() / 2f, mPaint);
    }
}
