/*
 * Turns single taps on RecyclerView rows into item clicks by watching events in
 * onInterceptTouchEvent without ever taking them over.
 */
package com.norterix.moke.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView 条目点击
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private final OnItemClickListener mListener;
    private final GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        // Returns true only for the up event of a single tap, so drags beyond touch slop do not
        // count as clicks.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        if (child != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION (-1) when the child's adapter position
            // is unknown, such as while it is being removed.
            mListener.onItemClick(child, view.getChildAdapterPosition(child));
        }
        // Always false, so scrolling and the rows' own listeners keep working, and onTouchEvent
        // below is never called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
