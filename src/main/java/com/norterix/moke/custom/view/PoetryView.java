/*
 * Draws a framed grid over a LinearLayout that takes every touch and grows to the full height of
 * its children. onMeasure passes an unbounded AT_MOST height, and onInterceptTouchEvent keeps
 * touches from reaching the children. dispatchDraw draws the children, then an optional frame
 * inside the padding and vertical separators spaced by the first child's width. Color and widths
 * are stored by the public setters and read on the next draw; setSize only records two sizes.
 */
package com.norterix.moke.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.norterix.moke.R;

public class PoetryView extends LinearLayout {
    /**
     * Frame stroke width; 0 until setPaintSideLineWidth is called.
     */
    private int mPaintWidth;
    // 绘制边框宽度
    private int mPaintRowWidth; // 绘制内部表格宽度
    private int mScreenHeight;
    private int mScreenWidth;
    /**
     * Shared line color; 0, fully transparent, until setPaintColor is called.
     */
    private int mColor;
    // 颜色
    private Paint mLocalPaint;
    private boolean mIsSideLine = false;
    // 是否画边框
    private boolean mIsEveryRowLine = false;
    private Context  mContext;
    
    public PoetryView(Context context) {
        super(context);
        mContext=context;
        init();
    }
    
    public PoetryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init();
    }
    
    private void init() {
        Log.i("PoetryView===","===init===");
        // The width 5 and resource color set here are overwritten in dispatchDraw before any line
        // is drawn.
        mLocalPaint = new Paint();
        mLocalPaint.setStyle(Paint.Style.STROKE);
        mLocalPaint.setStrokeWidth(5);
        mLocalPaint.setColor(getContext().getResources().getColor(R.color.action_bar_btn_back_normal));
    }
    
    /**
     * Returning true keeps every touch in this view, so child views never get touch events.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //事件拦截
        return true;
    }
    
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        
        View nView = getChildAt(0);
        // The overlay is skipped until a first child exists with a measured width, since that
        // width divides the view width below.
        if (nView == null || nView.getWidth() == 0) {
            return;
        }
        int columnWidth = nView.getWidth();// 单元格宽
        int height = nView.getHeight();// 单元格高
        // Example: a 900 px view with 300 px cells gives 3 columns.
        int columnNumber = getWidth() / columnWidth;// 通过getChildAt(0)的宽度计算列数
        int rowNumber = getChildCount();// 行数
        int allHeight = (height * rowNumber) + getPaddingBottom() + getPaddingTop();// 高度
        
        int Ylocation;
        // 画边框
        if (isNeedSideLine(mIsSideLine)) {
            // The condition stores the current flag back through its setter and returns it, so the
            // frame appears only after isNeedSideLine(true); the lines run along the padding
            // edges.
            mLocalPaint.setStrokeWidth(mPaintWidth);
            mLocalPaint.setColor(mColor);
            int startX = getPaddingLeft(); // 补差值
            int startY = getPaddingTop();
            int stopX = getWidth() - getPaddingRight();
            int stopY = getPaddingTop();
            
            int startX2 = getPaddingLeft(); // 补差值
            int startY2 = getHeight() - getPaddingBottom();
            int stopX2 = getWidth() - getPaddingRight();
            int stopY2 = getHeight() - getPaddingBottom();
            
            canvas.drawLine(startX, startY, stopX, stopY, mLocalPaint);// 上
            canvas.drawLine(startX, startY, startX2, startY2, mLocalPaint);// 左
            canvas.drawLine(stopX, stopY, stopX, stopY2, mLocalPaint);// 右
            canvas.drawLine(startX2, startY2, stopX2, stopY2, mLocalPaint);// 下
        }
        // 画内部线
        if (isNeedEveryRowLine(mIsEveryRowLine)) {
            mLocalPaint.setColor(mColor);
            // The row width is stored and applied here, yet each separator below is drawn with a
            // fixed 3 px stroke.
            mLocalPaint.setStrokeWidth(setPaintRowLineWidth(mPaintRowWidth));
            
            // 画纵向表格线
            Ylocation = getPaddingLeft() + columnWidth;
            // Separators start at paddingLeft plus one cell and advance one cell at a time; 3
            // columns yield 2 lines, and any x at or beyond the view width is skipped.
            for (int i = 0; i < columnNumber - 1; i++) { // -1 为少画一条
                if (Ylocation < getWidth()) { // 不能超过绘制超过边界
                    mLocalPaint.setStrokeWidth(3f);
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
    public boolean isNeedSideLine(boolean isNeedSide) {
        mIsSideLine = isNeedSide;
        return mIsSideLine;
    }
    
    /**
     * 是否画内部纵向线条,默认为false
     */
    public boolean isNeedEveryRowLine(boolean isNeedSide) {
        mIsEveryRowLine = isNeedSide;
        return mIsEveryRowLine;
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
    @SuppressWarnings("unused")
    public int setPaintRowLineWidth(int width) {
        mPaintRowWidth = width;
        return mPaintRowWidth;
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits the MeasureSpec size bits; as AT_MOST it lets the layout be
        // as tall as its children.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    
    public void setSize(int width,int height){
        mScreenWidth=width;
        mScreenHeight=height;
    }
    
}
