/*
 * Adds long-press reordering and drag-to-delete to a GridView whose adapter implements
 * DragGridBaseAdapter. dispatchTouchEvent sees every gesture and posts mLongPressRunnable after
 * the hold delay. The runnable snapshots the pressed cell, hides it and sets mDragging. From then
 * on onTouchEvent takes the gesture, reordering as the finger enters other cells, and dispatchDraw
 * paints the snapshot. Releasing near the screen bottom deletes the item.
 */
package com.norterix.moke.world_and_study.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * 可长按拖动排序的 GridView：拖动时按手指位置交换格子，拖到屏幕底部的删除区松手即删除
 */
public class DragGridView extends GridView {
    /**
     * Hold time in milliseconds before a press turns into a drag.
     */
    private static final long LONG_PRESS = 500;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Height of the delete band above the screen bottom, 60 dp in pixels.
     */
    private final int mDeleteZone;
    private AddTouchDownListener mTouchDownListener;
    private AddTouchUpListener mTouchUpListener;
    private int mDownX;
    private int mDownY;
    private int mMoveX;
    private int mMoveY;
    /**
     * Where inside the cell the finger grabbed it, so the snapshot keeps that point under the
     * finger.
     */
    private int mOffsetX;
    private int mOffsetY;
    private int mDragPosition = INVALID_POSITION;
    private boolean mDragging;
    private Bitmap mDragBitmap;

    public interface AddTouchDownListener {
        void touchDownListener();
    }

    public interface AddTouchUpListener {
        void touchUpListener();
    }

    /**
     * setHideItem gets INVALID_POSITION when a drag ends, meaning no item stays hidden.
     */
    public interface DragGridBaseAdapter {
        void reorderItems(int oldPosition, int newPosition);

        void setHideItem(int hidePosition);

        void deleteItem(int deletePosition);
    }

    private final Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Children exist only for visible cells, so the adapter position is shifted by the
            // first visible one; a cell scrolled out of view gives null and no drag starts.
            View child = getChildAt(mDragPosition - getFirstVisiblePosition());
            if (child == null || !(getAdapter() instanceof DragGridBaseAdapter)) {
                return;
            }
            mDragging = true;
            mMoveX = mDownX;
            mMoveY = mDownY;
            mOffsetX = mDownX - child.getLeft();
            mOffsetY = mDownY - child.getTop();
            // A cell of zero width or height gets no snapshot; the drag still runs, just without a
            // floating image.
            if (child.getWidth() > 0 && child.getHeight() > 0) {
                mDragBitmap = Bitmap.createBitmap(child.getWidth(), child.getHeight(), Bitmap.Config.ARGB_8888);
                child.draw(new Canvas(mDragBitmap));
            }
            ((DragGridBaseAdapter) getAdapter()).setHideItem(mDragPosition);
            if (mTouchDownListener != null) {
                mTouchDownListener.touchDownListener();
            }
            invalidate();
        }
    };

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDeleteZone = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setAddTouchDownListener(AddTouchDownListener listener) {
        mTouchDownListener = listener;
    }

    public void setAddTouchUpListener(AddTouchUpListener listener) {
        mTouchUpListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Long press is tracked here, where every event passes before any child handles
                // it.
                mDownX = (int) ev.getX();
                mDownY = (int) ev.getY();
                mDragPosition = pointToPosition(mDownX, mDownY);
                if (mDragPosition != INVALID_POSITION) {
                    mHandler.postDelayed(mLongPressRunnable, LONG_PRESS);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving more than 20 px before the delay ends cancels the pending drag, so
                // scrolls stay ordinary grid gestures.
                if (!mDragging && (Math.abs(ev.getX() - mDownX) > 20 || Math.abs(ev.getY() - mDownY) > 20)) {
                    mHandler.removeCallbacks(mLongPressRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHandler.removeCallbacks(mLongPressRunnable);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        DragGridBaseAdapter adapter = (DragGridBaseAdapter) getAdapter();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                mMoveX = (int) ev.getX();
                mMoveY = (int) ev.getY();
                int newPosition = pointToPosition(mMoveX, mMoveY);
                // Each time the finger enters another cell the adapter moves the item there and
                // hides it at its new position, so the hidden slot follows the finger.
                if (newPosition != INVALID_POSITION && newPosition != mDragPosition) {
                    adapter.reorderItems(mDragPosition, newPosition);
                    adapter.setHideItem(newPosition);
                    mDragPosition = newPosition;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                mDragBitmap = null;
                int screenHeight = getResources().getDisplayMetrics().heightPixels;
                int[] location = new int[2];
                getLocationOnScreen(location);
                adapter.setHideItem(INVALID_POSITION);
                // Only a real up deletes. The view's screen top plus the touch y gives the
                // finger's screen y: with a 1920 px screen at density 3 the band starts at 1740,
                // so a top of 200 and a y of 1600 give 1800 and delete.
                if (ev.getAction() == MotionEvent.ACTION_UP && location[1] + ev.getY() > screenHeight - mDeleteZone) {
                    adapter.deleteItem(mDragPosition);
                }
                if (mTouchUpListener != null) {
                    mTouchUpListener.touchUpListener();
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the snapshot floats above them.
        super.dispatchDraw(canvas);
        if (mDragging && mDragBitmap != null) {
            canvas.drawBitmap(mDragBitmap, mMoveX - mOffsetX, mMoveY - mOffsetY, null);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }
}
