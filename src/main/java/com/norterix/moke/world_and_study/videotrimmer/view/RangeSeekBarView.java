/*
 * Draws a track with two draggable thumbs and stores their positions as percentages. A touch down
 * picks the nearer thumb, and moves keep the two at least mMinGap apart. Every registered listener
 * hears the start, each move and the stop. toX and toValue inset the track by one thumb width at
 * each end, so a thumb at 0 or 100 still fits in the view.
 */
package com.norterix.moke.world_and_study.videotrimmer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norterix.moke.world_and_study.videotrimmer.interfaces.OnRangeSeekBarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 两个滑块的范围选择条，值为 0-100 的百分比，index 0 为起点，1 为终点
 */
public class RangeSeekBarView extends View {
    /**
     * Stored values stay within 0 to 100, because every write goes through setThumbValue.
     */
    private final float[] mValues = {0f, 100f};
    private final List<OnRangeSeekBarListener> mListeners = new ArrayList<>();
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbWidth;
    /**
     * -1 means no drag; set on down, cleared on up or cancel.
     */
    private int mCurrentThumb = -1;
    private float mMinGap = 5f;

    public RangeSeekBarView(Context context) {
        this(context, null);
    }

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels, e.g. 24 px at density 2.
        mThumbWidth = 12 * getResources().getDisplayMetrics().density;
        mTrackPaint.setColor(Color.parseColor("#999999"));
        mRangePaint.setColor(Color.parseColor("#66F79903"));
        mThumbPaint.setColor(Color.parseColor("#F79903"));
    }

    public void addOnRangeSeekBarListener(OnRangeSeekBarListener listener) {
        mListeners.add(listener);
        // A new listener at once gets both thumbs' current values through onCreate.
        listener.onCreate(this, 0, mValues[0]);
        listener.onCreate(this, 1, mValues[1]);
    }

    public void setMinGap(float percent) {
        mMinGap = percent;
    }

    public void setThumbValue(int index, float value) {
        // Only the 0 to 100 clamp applies here; the minimum gap is enforced only while dragging.
        mValues[index] = Math.max(0f, Math.min(100f, value));
        invalidate();
    }

    public float getThumbValue(int index) {
        return mValues[index];
    }

    private float toX(float value) {
        // With width 324 px and a 24 px thumb, 50 maps to 24 + 276 * 50 / 100 = 162.
        return mThumbWidth + (getWidth() - 2 * mThumbWidth) * value / 100f;
    }

    private float toValue(float x) {
        float w = getWidth() - 2 * mThumbWidth;
        // Inverse of toX, clamped to 0 to 100; a view no wider than two thumbs yields 0 instead of
        // dividing by zero or a negative width.
        return w <= 0 ? 0 : Math.max(0f, Math.min(100f, (x - mThumbWidth) * 100f / w));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (48 * getResources().getDisplayMetrics().density);
        // Width is taken from the spec as it is, while height asks for 48 dp and is limited by the
        // spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        canvas.drawRect(mThumbWidth, cy - 2, getWidth() - mThumbWidth, cy + 2, mTrackPaint);
        float start = toX(mValues[0]);
        float end = toX(mValues[1]);
        canvas.drawRect(start, 0, end, getHeight(), mRangePaint);
        // The start thumb is drawn left of its value and the end thumb right of it, so at 0 and
        // 100 they fill the insets.
        canvas.drawRect(start - mThumbWidth, 0, start, getHeight(), mThumbPaint);
        canvas.drawRect(end, 0, end + mThumbWidth, getHeight(), mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On a tie the start thumb is chosen.
                mCurrentThumb = Math.abs(x - toX(mValues[0])) <= Math.abs(x - toX(mValues[1])) ? 0 : 1;
                for (OnRangeSeekBarListener l : mListeners) {
                    l.onSeekStart(this, mCurrentThumb, mValues[mCurrentThumb]);
                }
                // Returning true on down is what lets the view receive the move and up events that
                // follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mCurrentThumb < 0) {
                    return false;
                }
                float value = toValue(x);
                if (mCurrentThumb == 0) {
                    // The start thumb stops mMinGap short of the end: with the end at 40 and a gap
                    // of 5, a drag to 60 becomes 35.
                    value = Math.min(value, mValues[1] - mMinGap);
                } else {
                    value = Math.max(value, mValues[0] + mMinGap);
                }
                setThumbValue(mCurrentThumb, value);
                for (OnRangeSeekBarListener l : mListeners) {
                    l.onSeek(this, mCurrentThumb, mValues[mCurrentThumb]);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mCurrentThumb >= 0) {
                    for (OnRangeSeekBarListener l : mListeners) {
                        l.onSeekStop(this, mCurrentThumb, mValues[mCurrentThumb]);
                    }
                }
                mCurrentThumb = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
