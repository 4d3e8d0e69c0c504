/*
 * Draws the current month as a 7-column grid that starts on Sunday, circling days the adapter
 * marks SIGNED and colouring today's number. A tap on today's cell calls the today listener, while
 * setAdapter and notifyDataSetChanged only trigger a redraw.
 */
package com.norterix.moke.rli;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * 本月签到日历：已签到的日子画圈，点今天触发签到
 */
public class SignView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CalendarAdapter mAdapter;
    private OnTodayClickListener mOnTodayClickListener;

    public SignView(Context context) {
        this(context, null);
    }

    public SignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(CalendarAdapter adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public int getDayOfMonthToday() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    private int firstColumn() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so minus one gives the column of the 1st; a month
        // starting on Wednesday gives 3.
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Six rows of square cells are enough for 31 days that start in the last column: position
        // 6 + 30 = 36 falls in row 5.
        setMeasuredDimension(width, width * 6 / 7);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        int days = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        mPaint.setTextSize(cell / 3);
        for (int day = 1; day <= days; day++) {
            int pos = firstColumn() + day - 1;
            // In that Wednesday month, day 10 has pos 12, which is column 5 and row 1, centred at
            // 5.5 and 1.5 cells.
            float cx = (pos % 7 + 0.5f) * cell, cy = (pos / 7 + 0.5f) * cell;
            if (mAdapter != null && mAdapter.getType(day - 1) == DayType.SIGNED) {
                mPaint.setColor(Color.parseColor("#1B89CD"));
                canvas.drawCircle(cx, cy, cell * 0.4f, mPaint);
                mPaint.setColor(Color.WHITE);
            } else {
                mPaint.setColor(day == getDayOfMonthToday() ? Color.parseColor("#1B89CD") : Color.DKGRAY);
            }
            // Moving the baseline down a third of the text size roughly centres the digits in the
            // cell.
            canvas.drawText(String.valueOf(day), cx, cy + mPaint.getTextSize() / 3, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mOnTodayClickListener != null) {
            float cell = getWidth() / 7f;
            int pos = (int) (event.getY() / cell) * 7 + (int) (event.getX() / cell);
            // Reverses the grid math from onDraw, so a tap on any other day or on an empty cell
            // does nothing.
            if (pos - firstColumn() + 1 == getDayOfMonthToday()) {
                mOnTodayClickListener.onTodayClick();
            }
        }
        // Returning true for every event, ACTION_DOWN included, is what lets the view receive the
        // ACTION_UP checked above.
        return true;
    }

    public enum DayType {
        UNSIGNED(0), SIGNED(1);

        private final int value;

        DayType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any value other than 1 reads as UNSIGNED.
         */
        public static DayType valueOf(int value) {
            return value == SIGNED.value ? SIGNED : UNSIGNED;
        }
    }

    public interface OnTodayClickListener {
        void onTodayClick();
    }
}
