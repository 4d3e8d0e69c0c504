/*
 * Draws frame and column lines over a LinearLayout whose height is measured without limit.
 * onMeasure lets the layout grow to fit all children. dispatchDraw paints the children first,
 * then, depending on two flags, strokes a frame inside the padding and vertical separators spaced
 * by the first child's width. Color and widths come only from the setters, each of which just
 * stores a value for the next draw.
 */
package com.norterix.moke.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class PoetryCustomView extends LinearLayout {
    /**
     * 1.自定义一个继承LinearLayout的View类。 2.重新onMeasure方法,在方法中加入super.onMeasure(widthMeasureSpec,
     * MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2, MeasureSpec.AT_MOST));
     * 3.重写dispatchDraw方法，在完成前不能return,
     * 方法中父方法super.dispatchDraw(canvas); 下面添加内容。
     */
    
    private int mPaintWidth;
    
    private int mPaintRowWidth;
    
    /**
     * Line color; 0 until setPaintColor is called, which Paint draws fully transparent.
     */
    private int mColor;
    
    private Paint mLocalPaint;
    
    private boolean mIsSideLine = false;
    // 是否画边框
    private boolean mIsEveryRowLine = false;
    
    public PoetryCustomView(Context context) {
        super(context);
        init();
    }
    
    public PoetryCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    private void init() {
        
        // Only anti-aliasing is set here; dispatchDraw sets color and width before each drawing
        // pass, and drawLine strokes regardless of paint style.
        mLocalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }
    
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View view = getChildAt(0);
        // Without a laid-out first child there is no column width to divide by, so only the
        // children are drawn.
        if (view == null || view.getWidth() == 0) {
            return;
        }
        int columnWidth = view.getWidth();// 单元格宽
        // Example: a 720 px wide layout with 240 px children gives 3 columns, counting padding in
        // the width.
        int columnNumber = getWidth() / columnWidth;// 通过getChildAt(0)的宽度计算列数
        int rowNumber = getChildCount();// 行数
        int height = view.getHeight();// 单元格高度
        int allHeight = (height * rowNumber) + getPaddingBottom() + getPaddingTop();// 高度
        int Ylocation;
        // 画边框
        if (mIsSideLine) {
            // Runs only after isNeedSideLine(true); the four lines follow the padding rectangle,
            // with top and bottom at the padding edges.
            mLocalPaint.setStrokeWidth(mPaintWidth);
            mLocalPaint.setColor(mColor);
            int startX = getPaddingLeft();
            int startY = getPaddingTop();
            int stopX = getWidth() - getPaddingRight();
            int stopY = getPaddingTop();
            
            int startX2 = getPaddingLeft();
            int startY2 = getHeight() - getPaddingBottom();
            int stopX2 = getWidth() - getPaddingRight();
            int stopY2 = getHeight() - getPaddingBottom();
            canvas.drawLine(startX, startY, stopX, stopY, mLocalPaint);
            canvas.drawLine(startX, startY, startX2, startY2, mLocalPaint);

            canvas.drawLine(stopX, stopY, stopX, stopY2, mLocalPaint);
            canvas.drawLine(startX2, startY2, stopX2, stopY2, mLocalPaint);
            
        }
        // 画内部线
        if (mIsEveryRowLine) {
            mLocalPaint.setColor(mColor);
            mLocalPaint.setStrokeWidth(mPaintRowWidth);
                Ylocation = getPaddingLeft() + columnWidth;// 第一条要移动columwidth
                // The first separator sits one cell right of the left padding; with 3 columns two
                // lines are drawn, and any x at or beyond the view width is skipped. Each uses the
                // row width set above unchanged.
                for (int i = 0; i < columnNumber - 1; i++) {// -1 为少画一条
                    if (Ylocation < getWidth()) {// 不能超过绘制超过边界
                        canvas.drawLine(Ylocation,
                                getPaddingTop(),
                                Ylocation,
                                getHeight() - getPaddingBottom(),
                                mLocalPaint);
                    }
                    Ylocation = Ylocation + columnWidth;
                }
        }
    }
    
    /**
     * 是否需要画外边框，默认为false
     */
    public void isNeedSideLine(boolean isNeedSide) {
        mIsSideLine = isNeedSide;
    }
    
    /**
     * 是否画内部纵向线条,默认为false
     */
    public void isNeedEveryRowLine(boolean isNeedSide) {
        mIsEveryRowLine = isNeedSide;
    }
    
    /**
     * 绘制线条颜色
     */
    public void setPaintColor(int color) {
        mColor = color;
    }
    
    /**
     * 设置外边线线宽
     */
    public void setPaintSideLineWidth(int width) {
        
        mPaintWidth = width;
    }
    
    /**
     * 设置行线宽
     */
    public void setPaintRowLineWidth(int width) {
        mPaintRowWidth = width;
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2, the largest size a MeasureSpec holds, lets the
        // layout take the full height of its children, as needed inside a scrolling parent.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    
}
