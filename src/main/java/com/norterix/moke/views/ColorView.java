/*
 * A round color swatch that prefers a 32dp square. It fills a circle at 80% of half the shorter
 * side and draws a white ring on the same circle when selected.
 */
package com.norterix.moke.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 一个颜色色块，选中时画出白色外框
 */
public class ColorView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mColor = Color.BLACK;

    public ColorView(Context context) {
        this(context, null);
    }

    public ColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
        invalidate();
    }

    /**
     * Chosen for boxed Integer arguments; null maps to black instead of failing on unboxing.
     */
    public void setColor(Integer color) {
        setColor(color == null ? Color.BLACK : color.intValue());
    }

    @Override
    public void setSelected(boolean selected) {
        // Redraws because the selected state decides whether the ring is drawn.
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 32dp is the preferred size; resolveSize replaces it with an exact size or caps it at an
        // at-most limit.
        int d = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(d, widthMeasureSpec), resolveSize(d, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is half the shorter side, so the circle fits non-square views; 96x120 gives r = 48 and
        // a fill radius of 38.4.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * 0.8f, mPaint);
        if (isSelected()) {
            mPaint.setStyle(Paint.Style.STROKE);
            // The ring is 12% of r wide and centered on the fill's edge, so half of it lies
            // outside the colored disc.
            mPaint.setStrokeWidth(r * 0.12f);
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r * 0.8f, mPaint);
        }
    }
}
