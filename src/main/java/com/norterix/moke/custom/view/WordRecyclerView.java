/*
 * Draws an optional border around the padded area and optional grid lines between visible
 * children, on top of the normal RecyclerView drawing. The setters store flags, widths, colors and
 * orientation, then call invalidate so that dispatchDraw repaints with the new values. Two stroke
 * paints are kept: mLocalPaint for the border and mLocalPaint2 for the inner lines, and both start
 * from a resource color. Row height comes from the first visible child, so nothing extra is drawn
 * until a child is laid out.
 */
package com.norterix.moke.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.norterix.moke.R;

public class WordRecyclerView extends RecyclerView {


    /**
     * Border paint, whose stroke width is set from mPaintRimWidth at draw time.
     */
    private Paint mLocalPaint;
    /**
     * Inner-line paint, whose stroke width is set from mPaintLineWidth at draw time.
     */
    private Paint mLocalPaint2;
    private int mColor;
    private boolean mIsSideLine = false;
    private boolean mIsEveryRowLine = false;
    private int mOrientation;
    private int mPaintRimWidth;
    private int mPaintLineWidth;
    private int mRimColor;

    public WordRecyclerView(Context context) {
        super(context);
        init();
    }

    public WordRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    private void init() {

        mLocalPaint = new Paint();
        mLocalPaint.setStyle(Paint.Style.STROKE);
        mLocalPaint.setColor(getContext().getResources().getColor(R.color.viewfinder_laser));

        mLocalPaint2 = new Paint();
        mLocalPaint2.setStyle(Paint.Style.STROKE);
        mLocalPaint2.setColor(getContext().getResources().getColor(R.color.viewfinder_laser));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Zero means unset. The rim color goes to both paints, and the check below overrides only
        // the inner paint, so with a red rim and mColor 0 the inner lines are red too.
        if (mRimColor != 0) {
            mLocalPaint.setColor(mRimColor);
            mLocalPaint2.setColor(mRimColor);
        }
        if (mColor != 0) {
            mLocalPaint2.setColor(mColor);
        }

        // The first visible child's height is used as the row height for every horizontal line.
        View childAt = getChildAt(0);
        // 没有子 view 时无法计算格子尺寸
        if (childAt == null) {
            return;
        }
        int childW = childAt.getWidth();
        int childH = childAt.getHeight();

        int everyRow = getAdapter().getItemCount();
        int childCount = getChildCount();
        //整个RecyclerView 内容的总高度
        int listHeight = childCount * childAt.getHeight() + getPaddingBottom() + getPaddingTop();

        if (mIsSideLine) {
            mLocalPaint.setStrokeWidth(mPaintRimWidth);
            //画最外层的方框
            int startx = getPaddingLeft();
            int starty = getPaddingTop();

            int endtx = getWidth() - getPaddingEnd();
            int endty = getPaddingTop();

            int startbx = getPaddingLeft();
            int startby = getHeight() - getPaddingBottom();

            int endbx = getWidth() - getPaddingEnd();
            int endby = getHeight() - getPaddingBottom();

            canvas.drawLine(startx, starty, endtx, endty, mLocalPaint);
            canvas.drawLine(startx, starty, startbx, startby, mLocalPaint);
            canvas.drawLine(endtx, endty, endtx, endby, mLocalPaint);
            canvas.drawLine(startbx, startby, endbx, endby, mLocalPaint);
        }
        if (mIsEveryRowLine) {
            mLocalPaint2.setStrokeWidth(mPaintLineWidth);

            //画里面的格子  每个子view 的右下角画线
            int verticalW = getWidth();
            // The first horizontal line sits at the bottom of the first row: with padding top 10
            // and childH 50, lines fall at 60, 110, 160 and so on, taken from padding and childH
            // alone rather than from child positions.
            int horizontalH = getPaddingTop() + childH;

            // Orientation 2 draws horizontal lines; any other value, including the default 0,
            // draws vertical lines.
            if (mOrientation == 2) {
                //画横线 垂直于Y轴
                for (int j = 0; j < childCount; j++) {
                    // A line at or below the bottom edge is skipped, but the position still
                    // advances for each child.
                    if (horizontalH < getHeight()) {
                        canvas.drawLine(getPaddingLeft(), horizontalH, getWidth()
                                - getPaddingRight(), horizontalH, mLocalPaint2);
                    }
                    horizontalH += childH;
                }

            } else {
                //画竖线 垂直于X轴
                for (int j = 0; j < childCount; j++) {

                    // Lines follow the right edge of each visible child, so they move with scrolling.
                    verticalW = getChildAt(j).getRight();
                    // A child whose right edge equals the view width still gets its line; edges
                    // past it are skipped.
                    if (verticalW <= getWidth()) {
                        canvas.drawLine(verticalW, getPaddingTop(), verticalW
                                , getHeight() - getPaddingBottom(), mLocalPaint2);
                    }
                }
            }
        }
    }


    public void setSideLine(boolean sideLine) {
        this.mIsSideLine = sideLine;
        invalidate();
    }

    public void setEveryRowLine(boolean islastLine) {

        this.mIsEveryRowLine = islastLine;
        invalidate();
    }

    /**
     * Applies to inner lines only; 0 keeps the rim or resource color.
     */
    public void setPaintColor(int color) {
        mColor = color;
        invalidate();
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        invalidate();
    }

    /**
     * Both widths default to 0, which Paint draws as a one-pixel hairline.
     */
    public void setRimWidth(int rimWidth, int widthLine) {
        mPaintRimWidth = rimWidth;
        mPaintLineWidth = widthLine;
        invalidate();
    }

    public int getRimWidth() {
        return mPaintRimWidth;
    }

    public void setRimColor(int color) {
        mRimColor = color;
        invalidate();
    }
}
