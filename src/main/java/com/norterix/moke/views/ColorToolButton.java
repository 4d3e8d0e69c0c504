/*
 * Draws a round color-swatch button: a background circle that fills the shorter side, and a disc
 * in the color set through setColor, inset by two stroke widths. The chosen color is held only in
 * foregroundPaint, which getColor reads back.
 */
package com.norterix.moke.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.Button;

import com.norterix.moke.R;

@SuppressLint("AppCompatCustomView")
public class ColorToolButton extends Button {
    private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int strokeWidth;

    public ColorToolButton(Context context) {
        this(context, null);
    }

    public ColorToolButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorToolButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.tool_button_stroke);
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.bg_brush_tool));
    }

    /**
     * Before setColor is called, this returns the Paint default, opaque black.
     */
    public int getColor() {
        return foregroundPaint.getColor();
    }

    public void setColor(int color) {
        foregroundPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the button's text is not drawn.
        int width = getWidth();
        int height = getHeight();
        float centerX = (width / 2);
        float centerY = (height / 2);
        float outerRadius = Math.min(width, height) / 2;
        // Width 100, height 80 and stroke 4 give an outer radius of 40 and an inner disc radius of
        // 32.
        float backgroundRadius = outerRadius  -  strokeWidth * 2;
        canvas.drawCircle(centerX, centerY, outerRadius, backgroundPaint);
        canvas.drawCircle(centerX, centerY, backgroundRadius, foregroundPaint);
    }
}
