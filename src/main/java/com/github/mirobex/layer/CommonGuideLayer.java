/*
 * Builds one overlay page: the chained setters collect targets, hint views and listeners, then
 * createView wraps them in a LayerView that the controller adds over the window. LayerView reads
 * the layer's lists and listeners at layout, draw and touch time, so it always uses their current
 * contents. Target bounds are recomputed from window coordinates on every pass rather than stored.
 * Hint views are moved into the LayerView when it is built.
 */
package com.github.mirobex.layer;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.mirobex.client.ILayerController;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a guide: the screen dimmed except for the highlight targets, with hint views placed
 * beside them. A tap reports the target hit (-1 for none) to the click listener; without one, a
 * tap moves on.
 */
public class CommonGuideLayer {
    private final Activity mActivity;
    private final List<View> mTargets = new ArrayList<>();
    private final List<Extra> mExtras = new ArrayList<>();
    private OnLayerClickListener mClickListener;
    private OnHighLightDrawListener mDrawListener;

    public CommonGuideLayer(Activity activity) {
        mActivity = activity;
    }

    public CommonGuideLayer addHighlightTarget(View target) {
        mTargets.add(target);
        return this;
    }

    /** Adds a hint view beside the last target, moved by offsetX/offsetY pixels. */
    public CommonGuideLayer withExtraView(View view, int offsetX, int offsetY, int location) {
        // The hint is tied to whichever target was added last at call time, so the order of
        // addHighlightTarget and withExtraView calls matters; with no target yet it is tied to
        // null and placed from the overlay's top-left corner.
        mExtras.add(new Extra(mTargets.isEmpty() ? null : mTargets.get(mTargets.size() - 1), view, offsetX, offsetY, location));
        return this;
    }

    public CommonGuideLayer setOnLayerClickListener(OnLayerClickListener listener) {
        mClickListener = listener;
        return this;
    }

    public CommonGuideLayer setOnHighLightDrawListener(OnHighLightDrawListener listener) {
        mDrawListener = listener;
        return this;
    }

    /** The view that shows this layer over the activity; controller moves the guide on. */
    public View createView(ILayerController controller) {
        return new LayerView(controller);
    }

    public interface OnLayerClickListener {
        void onClick(int targetIndex, @NonNull ILayerController controller);
    }

    public interface OnHighLightDrawListener {
        void onDraw(int index, @NonNull Rect boundary, @NonNull Canvas canvas, @NonNull Paint paint);
    }

    /**
     * One hint view together with the target it is anchored to, its pixel offsets and its Location
     * code.
     */
    private static final class Extra {
        final View target;
        final View view;
        final int offsetX;
        final int offsetY;
        final int location;

        Extra(View target, View view, int offsetX, int offsetY, int location) {
            this.target = target;
            this.view = view;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.location = location;
        }
    }

    private final class LayerView extends FrameLayout {
        private final ILayerController mController;
        /**
         * The CLEAR mode makes drawRect erase pixels instead of painting them, which cuts the
         * highlight holes in the dim fill; mPaint is handed to the draw listener for its own
         * decoration.
         */
        private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        LayerView(ILayerController controller) {
            super(mActivity);
            mController = controller;
            // FrameLayout skips onDraw by default; without this neither the dim fill nor the holes
            // would appear.
            setWillNotDraw(false);
            // A software layer gives this view its own bitmap, so CLEAR erases down to transparent
            // and the screen below shows through instead of a black hole.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            for (Extra extra : mExtras) {
                // A view can have only one parent, so a hint still attached from an earlier
                // LayerView, for example after show() restarts the guide, is detached first;
                // addView would throw otherwise.
                if (extra.view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) extra.view.getParent()).removeView(extra.view);
                }
                addView(extra.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }

        /**
         * Converts the target's window position into this view's coordinates. For example, a
         * target at window (100, 300) with this view at window (0, 50) gives Rect(100, 250, 100 +
         * width, 250 + height).
         */
        private Rect boundsOf(View target) {
            int[] self = new int[2];
            int[] loc = new int[2];
            getLocationInWindow(self);
            target.getLocationInWindow(loc);
            int left = loc[0] - self[0];
            int top = loc[1] - self[1];
            return new Rect(left, top, left + target.getWidth(), top + target.getHeight());
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            for (Extra extra : mExtras) {
                View v = extra.view;
                // A null target gives an empty Rect at (0, 0), so the hint is placed by its
                // offsets alone.
                Rect rect = extra.target == null ? new Rect() : boundsOf(extra.target);
                int x = rect.left + extra.offsetX;
                // TO_TOP puts the hint's bottom on the target's top; any other location value,
                // ALIGN_BOTTOM included, puts it on the target's bottom. Example: target bottom
                // 400, hint height 120, offsetY 10 gives y = 400 - 120 + 10 = 290.
                int y = (extra.location == Location.TO_TOP ? rect.top : rect.bottom) - v.getMeasuredHeight() + extra.offsetY;
                v.layout(x, y, x + v.getMeasuredWidth(), y + v.getMeasuredHeight());
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Black at alpha 0x99, about 60% opacity, covers the whole view before the holes are
            // cut.
            canvas.drawColor(Color.parseColor("#99000000"));
            for (int i = 0; i < mTargets.size(); i++) {
                Rect rect = boundsOf(mTargets.get(i));
                // Each hole is cut after the dim fill so the target shows through, and the
                // listener then draws on top of that hole with the same rect.
                canvas.drawRect(rect, mClearPaint);
                if (mDrawListener != null) {
                    mDrawListener.onDraw(i, rect, canvas, mPaint);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Every touch event is consumed so nothing beneath the overlay reacts, and only
            // ACTION_UP acts, which makes a press-and-release count as one tap at the release
            // point.
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return true;
            }
            int index = -1;
            // When targets overlap, the first one added wins; a tap outside all of them leaves
            // index at -1.
            for (int i = 0; i < mTargets.size(); i++) {
                if (boundsOf(mTargets.get(i)).contains((int) event.getX(), (int) event.getY())) {
                    index = i;
                    break;
                }
            }
            // With a listener set, moving on is up to it: the layer stays until the listener calls
            // controller.goNext().
            if (mClickListener != null) {
                mClickListener.onClick(index, mController);
            } else {
                mController.goNext();
            }
            return true;
        }
    }
}
