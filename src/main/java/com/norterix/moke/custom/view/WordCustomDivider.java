/*
 * Draws a rim around RecyclerView items and separator lines between them, in a direction chosen by
 * an orientation code. The constructor stores the context, an on/off flag, the orientation and a
 * color. On every pass, onDraw rebuilds two paints from values stored through SpUtil: a rim paint
 * (default width 10) and a separator paint (default width 3). It then walks the visible children
 * and strokes edges depending on whether each one is first, last or in between. Item offsets are
 * left to the base class.
 */
package com.norterix.moke.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norterix.moke.R;
import com.norterix.moke.utils.SpUtil;

public class WordCustomDivider extends RecyclerView.ItemDecoration {
	private Context mContext;
	
	/**
	 * 2 stacks items vertically across the full width; 0 or 1 places them side by side over the
	 * full height; any other value draws nothing.
	 */
	private int mOrientation;

	/**
	 * 是否画边框
	 */
	private boolean mIsSideLine = false;

	/**
	 * 颜色
	 */
	private int mColor;

	public WordCustomDivider(Context context, boolean isSideLine,
			int orientation, int color) {
		mContext = context;
		mIsSideLine = isSideLine;
		mOrientation = orientation;
		mColor = color;
		initPaint();
	}

	private void initPaint() {

	
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		// Both paints read the same stored color key, defaulting to a resource color; only their
		// width keys differ.
		Paint mPaint = new Paint();
		mPaint.setStrokeWidth(SpUtil.getIntWithDefoult(mContext, "rim_size", 10));
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(SpUtil.getIntWithDefoult(mContext, "wordrimcolor", mContext.getResources().getColor(R.color.color_yellow_f8c301)));
		
		Paint mPaint2 =new Paint();
		mPaint2.setStrokeWidth(SpUtil.getIntWithDefoult(mContext, "line_size", 3));
		mPaint2.setStyle(Paint.Style.STROKE);
		mPaint2.setColor(SpUtil.getIntWithDefoult(mContext, "wordrimcolor", mContext.getResources().getColor(R.color.color_yellow_f8c301)));
		
		// Only children currently attached to the RecyclerView are visited, so the lines follow
		// what is on screen.
		int childCount = parent.getChildCount();
		if (mIsSideLine) {
			
			// 子项纵向排列，每项横跨整个宽度
			if(mOrientation == 2)
			{
				// Positions come from getX and getY, which include any translation of the child;
				// horizontal lines run to the parent's right edge.
				for (int i = 0; i < childCount; i++) {
					View childView = parent.getChildAt(i);
					//得到控件四个顶点的坐标
					float left = childView.getX();
					float top=childView.getY();
					int width = childView.getWidth();
					int height = childView.getHeight();
					
					// A single child takes this branch, so its bottom edge uses the separator
					// paint; the first child gets the rim on top, left and right.
					if(i ==0)
					{
						c.drawLine(left, top, parent.getWidth(), top, mPaint);//上线
						c.drawLine(left, top, left, top + height, mPaint);//左线
						//右线
						c.drawLine(parent.getWidth(), top, parent.getWidth(), top+height, mPaint);
						//下线
						c.drawLine(left, top + height, parent.getWidth(), top + height, mPaint2);
					}
					else if(i==childCount-1)
					{
						// The last child closes the rim with its bottom edge and draws no top,
						// since the child above drew its bottom as a separator.
						c.drawLine(left, top, left, top + height, mPaint);//左
						c.drawLine(parent.getWidth(), top, parent.getWidth(), top+height, mPaint);//右
						//下
						c.drawLine(left, top + height, parent.getWidth(), top + height, mPaint);
						
					}
					else
					{
						// Middle children draw rim sides and a separator along their bottom.
						c.drawLine(left, top, left, top + height, mPaint);//左线
						//右线
						c.drawLine(parent.getWidth(), top, parent.getWidth(), top+height, mPaint);;
						//下线
						c.drawLine(left, top + height, parent.getWidth(), top + height, mPaint2);
					}
				}
			}
			// 子项横向排列，每项纵跨整个高度
			else if(mOrientation == 1||mOrientation == 0)
			{
				// Vertical lines here run from the child's top to the parent's bottom, so each
				// column is framed over the full height.
				for (int i = 0; i < childCount; i++) {
					View childView = parent.getChildAt(i);
					//得到控件四个顶点的坐标
					float left = childView.getX();
					float top=childView.getY();
					int width = childView.getWidth();
					int height = childView.getHeight();
					
					// Checked before i == 0, so a single child takes this branch: rim on left, top
					// and bottom, with the separator paint on its right edge.
					if(i ==childCount-1)
					{
						c.drawLine(left, top, left, parent.getHeight(), mPaint);//左线
						c.drawLine(left, top, left+width, top, mPaint);//上线
						//下线
						c.drawLine(left, parent.getHeight(), left + width, parent.getHeight(), mPaint);
						//右线
						c.drawLine(left+width, top, left+width, parent.getHeight(), mPaint2);
					}
					else if(i ==0)
					{
						// The first child draws no left line; its top, bottom and right use the
						// rim paint.
						c.drawLine(left, top, left+width, top, mPaint);//上线
						//下线
						c.drawLine(left, parent.getHeight(), left+width, parent.getHeight(), mPaint);
						//右线
						c.drawLine(left+width, top, left+width, parent.getHeight(), mPaint);
					}
					else
					{
						// Middle children draw a top and bottom rim and a separator at their right
						// edge, which also serves as the next child's left.
						c.drawLine(left, top, left+width, top, mPaint);//上线
						//下线
						c.drawLine(left, parent.getHeight(), left+width, parent.getHeight(), mPaint);
						//右线
						c.drawLine(left+width, top, left+width, parent.getHeight(), mPaint2);
					}
				}
			}
			
		}
		super.onDraw(c, parent, state);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
	}

}
