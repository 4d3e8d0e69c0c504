/*
 * Draws border lines around the visible children of a RecyclerView, but only when built with
 * isSideLine true. Stroke widths and colour are read from SpUtil on each draw: the outer paint
 * uses "font_size_out_1" (default 10), the inner paint "font_size_in_1" (default 3), and both use
 * "font_color_value_2" (default white). In vertical mode every item spans from its left x to the
 * parent's right edge. In horizontal mode the stored "font_fangxiang" value picks which end of the
 * row gets the closing outer edges. ItemDecoration.onDraw paints before the item views, so opaque
 * items hide any line beneath them.
 */
package com.norterix.moke.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norterix.moke.utils.SpUtil;

public class RecyclerViewDivider  extends RecyclerView.ItemDecoration{
    private boolean mIsSideLine = false;
    private Context mContext;
    private int mOrientation;
    /**
     * Re-read on every draw; 1 selects the horizontal layout whose closing edges sit on the first
     * child's right and the last child's left.
     */
    private int mFangxiang;
    private int mColor;

    public RecyclerViewDivider(Context context, boolean isSideLine, int orientation, int color) {
        this.mContext = context;
        this.mIsSideLine = isSideLine;
        this.mOrientation = orientation;
        this.mColor = color;
        initPaint();
    }

    private void initPaint() {

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Preferences are read on each draw, so changed widths or colours appear at the next
        // redraw without rebuilding the decoration.
        mFangxiang = SpUtil.getInt(mContext, "font_fangxiang");
        Paint mPaintOut = new Paint();
        mPaintOut.setStrokeWidth(SpUtil.getIntWithDefoult(mContext, "font_size_out_1", 10));
        mPaintOut.setStyle(Paint.Style.STROKE);
        mPaintOut.setColor(SpUtil.getIntWithDefoult(mContext, "font_color_value_2", Color
                .WHITE));
        Paint mPaintIn = new Paint();
        mPaintIn.setStrokeWidth(SpUtil.getIntWithDefoult(mContext, "font_size_in_1", 3));
        mPaintIn.setStyle(Paint.Style.STROKE);
        mPaintIn.setColor(SpUtil.getIntWithDefoult(mContext, "font_color_value_2", Color
                .WHITE));

        // Indices count attached children only, so i == 0 is the first visible item, which after
        // scrolling may not be adapter position 0.
        int childCount = parent.getChildCount();
        if (mIsSideLine) {
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                for (int i = 0; i < childCount; i++) {
                    View itemView = parent.getChildAt(i);
                    float x = itemView.getX();
                    float y = itemView.getY();
                    // itemWidth holds the item width and itemHeight its height. Horizontal lines run
                    // from the item's x to the parent's right edge, not the item's.
                    int itemWidth = itemView.getWidth();
                    int itemHeight = itemView.getHeight();
                    // Outer paint boxes the list and inner paint separates rows. With a single
                    // child only this branch runs, so its bottom edge uses the inner paint.
                    if (i == 0) {
                        c.drawLine(x, y, parent.getWidth(), y, mPaintOut);// 最顶部的线
                        c.drawLine(x, y, x, y + itemHeight, mPaintOut);// 左边
                        c.drawLine(parent.getWidth(), y, parent.getWidth(), y + itemHeight,
                                mPaintOut);// 右边
                        c.drawLine(x, y + itemHeight, parent.getWidth(), y + itemHeight, mPaintIn);// 内部
                    } else if (i == childCount - 1) {
                        c.drawLine(x, y, x, y + itemHeight, mPaintOut);// 左边
                        c.drawLine(parent.getWidth(), y, parent.getWidth(), y + itemHeight,
                                mPaintOut);// 右边
                        c.drawLine(x, y + itemHeight, parent.getWidth(), y + itemHeight, mPaintOut);
                    } else {
                        c.drawLine(x, y, x, y + itemHeight, mPaintOut);// 左边
                        c.drawLine(parent.getWidth(), y, parent.getWidth(), y + itemHeight,
                                mPaintOut);// 右边
                        c.drawLine(x, y + itemHeight, parent.getWidth(), y + itemHeight, mPaintIn);// 内部
                    }
                }
            } else if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                for (int i = 0; i < childCount; i++) {
                    View itemView = parent.getChildAt(i);
                    float x = itemView.getX();
                    float y = itemView.getY();
                    // itemWidth holds the item width and itemHeight its height. Vertical lines run
                    // from the item's y to the parent's bottom, not the item's.
                    int itemWidth = itemView.getWidth();
                    int itemHeight = itemView.getHeight();
                    // Mode 1: the last child gets an outer left edge and an inner right separator,
                    // while the first child gets an outer right edge.
                    if (mFangxiang == 1) {
                        if (i == childCount - 1) {
                            c.drawLine(x, y, x, parent.getHeight(), mPaintOut);// 左边
                            c.drawLine(x, y, x + itemWidth, y, mPaintOut);// 顶边
                            c.drawLine(x, parent.getHeight(), x + itemWidth, parent.getHeight(),
                                    mPaintOut);// 底边
                            c.drawLine(x + itemWidth, y, x + itemWidth, parent.getHeight(),
                                    mPaintIn);// 内部
                        } else if (i == 0) {
                            c.drawLine(x, y, x + itemWidth, y, mPaintOut);// 顶边
                            c.drawLine(x, parent.getHeight(), x + itemWidth, parent.getHeight(), mPaintOut);// 底边
                            c.drawLine(x + itemWidth, y, x + itemWidth, parent.getHeight(),
                                    mPaintOut);// 右边
                        } else {
                            c.drawLine(x, y, x + itemWidth, y, mPaintOut);// 顶边
                            c.drawLine(x, parent.getHeight(), x + itemWidth, parent.getHeight(),
                                    mPaintOut);// 底边
                            c.drawLine(x + itemWidth, y, x + itemWidth, parent.getHeight(),
                                    mPaintIn);// 内部
                        }
                    } else {
                        // The first and last checks are separate ifs. A first child that is not
                        // also last therefore falls into the else below as well and gets inner
                        // left and right lines over its outer ones. A single child runs both outer
                        // branches. Example with 3 children: child 0 outer top/left/bottom plus
                        // inner sides, child 1 inner sides, child 2 outer top/bottom/right.
                        if (i == 0) {
                            c.drawLine(x, y, x + itemWidth, y, mPaintOut);// 顶边
                            c.drawLine(x, y, x, parent.getHeight(), mPaintOut);// 左边
                            c.drawLine(x, parent.getHeight(), x + itemWidth, parent.getHeight(),
                                    mPaintOut);// 底边
                        }
                        if (i == childCount - 1) {
                            c.drawLine(x, y, x + itemWidth, y, mPaintOut);// 顶边
                            c.drawLine(x, parent.getHeight(), x + itemWidth, parent.getHeight(),
                                    mPaintOut);// 底边
                            c.drawLine(x + itemWidth, y, x + itemWidth, parent.getHeight(),
                                    mPaintOut);// 右边
                        } else {
                            c.drawLine(x, y, x, parent.getHeight(), mPaintIn);// 左边
                            c.drawLine(x + itemWidth, y, x + itemWidth, parent.getHeight(),
                                    mPaintIn);// 右边
                            c.drawLine(x, y, x + itemWidth, y, mPaintOut);// 顶边
                            c.drawLine(x, parent.getHeight(), x + itemWidth, parent.getHeight(),
                                    mPaintOut);// 底边
                        }
                    }

                }
            }
        }
        super.onDraw(c, parent, state);
    }

    /**
     * The default implementation gives zero offsets, so no space is reserved and the lines are
     * drawn along the items' own edges.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        super.getItemOffsets(outRect, view, parent, state);
    }
}
