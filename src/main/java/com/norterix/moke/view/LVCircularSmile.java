/*
 * A loading face made of an arc and two dots. startAnim drives a repeating 0 to 360 animation
 * whose value rotates the arc's start angle on every frame. It keeps running until stopAnim is
 * called.
 */
package com.norterix.moke.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 加载中转动的笑脸
 */
public class LVCircularSmile extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private ValueAnimator mAnimator;
    private float mAngle;

    public LVCircularSmile(Context context) {
        this(context, null);
    }

    public LVCircularSmile(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void startAnim(int duration) {
        // Cancels any earlier animator first, so two animators never update mAngle at the same
        // time.
        stopAnim();
        mAnimator = ValueAnimator.ofFloat(0f, 360f);
        mAnimator.setDuration(duration);
        // Linear timing gives a constant turn rate, with duration as the milliseconds per full
        // turn.
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stopAnim() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side. For example, a 100x100 view gets a 10 px
        // stroke and an oval from 10 to 90.
        float w = Math.min(getWidth(), getHeight()) / 10f;
        mPaint.setStrokeWidth(w);
        mRect.set(w, w, getWidth() - w, getHeight() - w);
        canvas.drawArc(mRect, mAngle, 160, false, mPaint);
        // Round caps make each point a dot as wide as the stroke, placed at a third of the width
        // and height.
        canvas.drawPoint(getWidth() / 3f, getHeight() / 3f, mPaint);
        canvas.drawPoint(getWidth() * 2 / 3f, getHeight() / 3f, mPaint);
    }
}
