/*
 * Makes a RelativeLayout that the user can drag with one finger and pinch to resize. It claims
 * every touch from its children and feeds each event to a ScaleGestureDetector that adjusts the
 * scale. It tracks the pointer count in mode, so a move re-lays the view only while exactly one
 * finger is down. Drag positions come from raw screen coordinates and are clamped to the window's
 * left, right and bottom edges.
 */
package com.norterix.moke.custom.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.RelativeLayout;

import com.norterix.moke.custom.util.ViewScaleHelperUtil;
import com.norterix.moke.custom.util.WindowHWUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

public class MyWordView extends RelativeLayout {

	/**
	 * Number of pointers down: 1 on the first touch, raised and lowered by extra pointers, 0 after
	 * the last one lifts.
	 */
	private int mode = 0;

	private float currX;

	private float currY;

	float moveX;

	private float scale;

	private ScaleGestureDetector mGestureDetector;

	/**
	 * Running scale that each pinch step adds to; starts at 1.
	 */
	private float preScale = 1.0f;

	private Context mContext;

	public MyWordView(Context context) {
		this(context, null);
	}

	public MyWordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initScaleGestureDetector();
	}

	private void initScaleGestureDetector() {

		mGestureDetector = new ScaleGestureDetector(mContext, new ScaleGestureDetector.OnScaleGestureListener() {
			@Override
			public boolean onScaleBegin(ScaleGestureDetector detector) {
				return true;
			}

			@Override
			public void onScaleEnd(ScaleGestureDetector detector) {

			}

			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Because onScale returns true, the detector updates the previous span after each
				// event, so this difference is measured from the previous event.
				float x = mGestureDetector.getPreviousSpan();
				float y = mGestureDetector.getCurrentSpan();
				if (y < x) {
					// The span change is divided by 1000: spans of 300 and then 400 px raise the
					// scale by 0.1, and the reverse lowers it by 0.1.
					scale = preScale - (x - y) / 1000.0f;
					preScale = scale;
				} else {
					scale = preScale + (y - x) / 1000.0f;
					preScale = scale;
				}

				// preScale already equals scale here, so both helper arguments carry the new
				// value.
				ViewScaleHelperUtil.setScaleX(MyWordView.this, preScale, scale);
				ViewScaleHelperUtil.setScaleY(MyWordView.this, preScale, scale);

				return true;
			}
		});
	}

	/**
	 * Returning true routes every touch to onTouchEvent, so child views never receive touches.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// 事件拦截
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		this.mGestureDetector.onTouchEvent(event);

		float sX = event.getRawX();
		float sY = event.getRawY();

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mode = 1;
			currX = sX;
			currY = sY;
			// Records the start point of the drag and re-applies the current bounds.
			this.layout(getLeft(), getTop(), getRight(), getBottom());
			break;
		case MotionEvent.ACTION_UP:
			mode = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			final float viewWidth = this.getWidth();
			final float viewHeight = this.getHeight();

			Rect rectangle = new Rect();

			int top = rectangle.top;

			moveX = sX - currX;
			float moveY = sY - currY;
			// Adding 0.5 before the int cast rounds each moved edge to the nearest pixel for
			// positive values.
			int l = (int) (this.getLeft() + moveX + 0.5f);
			int t = (int) (this.getTop() + moveY + 0.5f);
			int r = (int) (this.getRight() + moveX + 0.5f);
			int b = (int) (this.getBottom() + moveY + 0.5f);

			// Clamping keeps the width: at the left edge l is pinned to 0 and r to the view width;
			// past the window's right edge r is pinned there and l shifted back by the width.
			if (l < 0) {
				l = 0;
				r = (int) viewWidth;
			}

			if (r > WindowHWUtil.getWidth(UIUtils.getContext())) {
				r = WindowHWUtil.getWidth(UIUtils.getContext());
				l = (int) (r - viewWidth);
			}
			// top comes from a newly created Rect, so the bottom limit is the window height
			// itself.
			if (b > (WindowHWUtil.getHeight(UIUtils.getContext()) - top)) {
				b = WindowHWUtil.getHeight(UIUtils.getContext()) - top;
				t = (int) (b - viewHeight);
			}
			Log.i("==json==", "left = " + l);
			Log.i("==json==", "top = " + t);
			Log.i("==json==", "right = " + r);
			Log.i("==json==", "bottom = " + b);
			if (mode == 1) {
				this.layout(l, t, r, b);
			}

			// Storing the raw position after each move makes the next delta relative to this
			// event, not to the first touch.
			currX = event.getRawX();
			currY = event.getRawY();
			this.invalidate();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			mode++;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			mode--;
			break;
		default:
			break;
		}

		return true;
	}

}
