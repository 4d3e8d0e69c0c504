/*
 * Custom view that draws a ring and, when selected, a filled disc inset inside the ring, both in
 * one color. The ring width and the inset come from the strokeWidth and emptyWidth XML attributes
 * in pixels, with defaults when absent. setSelect changes the state and color and asks for a
 * redraw.
 */
package com.norterix.moke.mine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.norterix.moke.R;

/***
 *
 * < !----------------------------------------------- 自定义小圆圈--------------------------------------------->
 *     <resources>
 <declare-styleable name="RoundCircleView">
 <attr name="strokeWidth" format="dimension" />
 <attr name="emptyWidth" format="dimension" />
 </declare-styleable>
 </resources>

 <!----------------------------------------------- 用法样例---------------------------------------------------->
 <com.norterix.moke.mine.view.RoundCircleView
 xmlns:mapp="http://schemas.android.com/apk/res-auto"
 android:id="@+id/ll_course_select"
 android:layout_width="10dp"
 android:layout_height="10dp"
 mapp:strokeWidth="1dp"
 mapp:emptyWidth="2dp"
 />
 */

public class RoundCircleView extends View {
    /**
     * 内空心外实心的圈   圆圈颜色
     */
    private Paint mPaint;
    /**
     * 如果需求中外层空心圆圈的话
     * 外层空心圆圈宽度
     */
    private int strokeWidth;
    /**
     * 空心圆圈中 于外圈的距离
     */
    private int emptyWidth;
    /**
     * 是否实心
     */
    private boolean isSelect=false;
    /**
     * Fallbacks are raw pixels, not scaled by screen density.
     */
    private static final int STROKE_WIDTH = 5;//px
    private static final int EMPTY_WIDTH = 10;//px
    /**
     * 默认不选中颜色
     */
    private int roundColor= Color.parseColor("#626262");
    public RoundCircleView(Context context) {
        // Each constructor chains to the three-argument one, so attributes are always read.
        this(context, null);

    }

    public RoundCircleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.RoundCircleView, defStyleAttr, 0);
        strokeWidth = arr.getDimensionPixelSize(R.styleable.RoundCircleView_strokeWidth, STROKE_WIDTH);
        emptyWidth = arr.getDimensionPixelSize(R.styleable.RoundCircleView_emptyWidth, EMPTY_WIDTH);
        // The TypedArray is recycled right after both reads; reading from it afterwards is not
        // allowed.
        arr.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Width is used for both the x and y centre, so the drawing assumes a square view.
        // Example: width 30 and stroke 4 give centre 15 and radius 13, so the ring spans radii 11
        // to 15.
        int centre = getWidth() / 2;
        int radius = centre - strokeWidth / 2;
        mPaint.setStyle(Paint.Style.STROKE);//空心
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(roundColor);
        mPaint.setAntiAlias(true);
        canvas.drawCircle(centre, centre, radius, mPaint);
        if (isSelect) {
            //绘制内空心外实心的圈，实心
            mPaint.setStyle(Paint.Style.FILL);
            // The inset is measured from the ring's centre line, so the visible gap is emptyWidth
            // minus half the stroke; with radius 13, stroke 4 and emptyWidth 6, the disc radius is
            // 7, leaving a 4 px gap.
            canvas.drawCircle(centre, centre, radius - emptyWidth, mPaint);
        }
    }

    /***
     * 选中状态 是否选中 和 选中时的颜色
     * @param isSelect
     * @param Color
     */
    public void setSelect(boolean isSelect, int Color){
        this.isSelect=isSelect;
        // The parameter named Color hides the Color class here; the stored value colors both the
        // ring and the disc.
        this.roundColor = Color;
        // invalidate schedules onDraw so the new state is drawn.
        invalidate();
    }

}
