/*
 * Lets the whole RecyclerView be dragged by one finger through its translation, in place of normal
 * scrolling.
 */
package com.norterix.moke.custom.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class WordRecycleView extends RecyclerView{
    
    private float moveX;
    private float moveY;

    public WordRecycleView(Context context) {
        super(context);
    }
    public WordRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Every event is consumed. moveX stays at the down point, and because the view shifts
        // under the finger, each move's offset from that point is roughly the movement since the
        // last event.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moveX = e.getX();
                moveY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(getTranslationX()+(e.getX()-moveX));
                setTranslationY(getTranslationY()+(e.getY()-moveY));
                break;
            default:
                break;
        }
        return true;
    }
}
