// Stand-in for com.itheima.library.PhotoView: an ImageView that, once enable() is called, zooms its
// picture with a pinch or a double tap (1x to 3x); clicks and long clicks work as on any view.
package com.itheima.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private boolean enabled;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoom(getScaleX() * d.getScaleFactor());
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom(getScaleX() > 1f ? 1f : 2f);
                return true;
            }
        });
    }

    public void enable() {
        enabled = true;
    }

    /**
     * Scales the whole view about its centre, with no panning; the PhotoView library instead
     * scales the picture inside the view through its image matrix and lets it be dragged.
     */
    private void zoom(float s) {
        s = Math.max(1f, Math.min(3f, s));
        setScaleX(s);
        setScaleY(s);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (enabled) {
            scaleDetector.onTouchEvent(event);
            tapDetector.onTouchEvent(event);
            if (scaleDetector.isInProgress()) {
                cancelLongPress();
                return true;
            }
        }
        return super.onTouchEvent(event) || enabled;
    }
}
