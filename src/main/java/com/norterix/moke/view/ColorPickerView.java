/*
 * A hue ring for picking a colour. onDraw paints HUES as a thick sweep-gradient ring. Each touch
 * maps its angle back onto the same stops, stores the colour and notifies the listener.
 */
package com.norterix.moke.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 色环取色：触摸色环选取颜色
 */
public class ColorPickerView extends View {
    /**
     * Equal first and last stops close the sweep without a seam.
     */
    private static final int[] HUES = {0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF, 0xFF00FF00, 0xFFFFFF00, 0xFFFF0000};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mColor = Color.RED;
    private OnColorChangedListener mListener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public int getColor() {
        return mColor;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int d = (int) (200 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(d, widthMeasureSpec), resolveSize(d, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        mPaint.setShader(new SweepGradient(cx, cy, HUES, null));
        mPaint.setStrokeWidth(r / 3);
        // Radius 5r/6 with stroke r/3 covers 4r/6 to r, so the ring's outer edge meets the nearer
        // view edge.
        canvas.drawCircle(cx, cy, r * 5 / 6, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Distance from the centre is ignored, so any point picks the colour of its direction.
        // Because y points down, the angle runs clockwise from the right, as the gradient does.
        float angle = (float) Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f);
        float unit = (float) (angle / (2 * Math.PI));
        if (unit < 0) {
            // Shifts atan2's (-0.5, 0.5] range to [0, 1). For example, a touch straight above the
            // centre gives -0.25, which becomes 0.75.
            unit += 1;
        }
        mColor = interpolate(unit);
        if (mListener != null) {
            mListener.onColorChanged(mColor);
        }
        return true;
    }

    private static int interpolate(float unit) {
        float p = unit * (HUES.length - 1);
        int i = (int) p;
        if (i >= HUES.length - 1) {
            return HUES[HUES.length - 1];
        }
        // Blends the two neighbouring stops channel by channel, and the result is opaque. For
        // example, unit 0.25 gives p 1.5, halfway between HUES[1] and HUES[2].
        float f = p - i;
        int c0 = HUES[i], c1 = HUES[i + 1];
        return Color.rgb(Math.round(Color.red(c0) + (Color.red(c1) - Color.red(c0)) * f),
                Math.round(Color.green(c0) + (Color.green(c1) - Color.green(c0)) * f),
                Math.round(Color.blue(c0) + (Color.blue(c1) - Color.blue(c0)) * f));
    }

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }
}
