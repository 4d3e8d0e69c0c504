// Stand-in for FreeDrawView (com.rm.freedrawview): records finger strokes with the current colour, width and alpha, draws
// them, and undoes/redoes them.
package com.rm.freedrawview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FreeDrawView extends View {
    private static class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> undone = new ArrayList<>();
    private Stroke current;
    private float lastX;
    private float lastY;
    private boolean moved;
    private PathDrawnListener pathDrawnListener;
    private PathRedoUndoCountChangeListener countListener;

    public FreeDrawView(Context context) {
        this(context, null);
    }

    /**
     * The attrs only go on to View: this stub reads no custom layout attributes and always starts
     * with an opaque black, round-capped 4dp stroke, whereas the real FreeDrawView takes paint
     * colour, width and alpha from its XML attributes.
     */
    public FreeDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setPaintColor(int color) {
        int alpha = paint.getAlpha();
        paint.setColor(color);
        paint.setAlpha(alpha);
    }

    public void setPaintWidthPx(float widthPx) {
        paint.setStrokeWidth(widthPx);
    }

    public float getPaintWidth() {
        return paint.getStrokeWidth();
    }

    public void setPaintAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    public int getPaintAlpha() {
        return paint.getAlpha();
    }

    public void setOnPathDrawnListener(PathDrawnListener listener) {
        pathDrawnListener = listener;
    }

    public void setPathRedoUndoCountChangeListener(PathRedoUndoCountChangeListener listener) {
        countListener = listener;
    }

    public void undoLast() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            changed();
        }
    }

    public void redoLast() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            changed();
        }
    }

    public void undoAll() {
        if (!strokes.isEmpty()) {
            for (int i = strokes.size() - 1; i >= 0; i--) {
                undone.add(strokes.get(i));
            }
            strokes.clear();
            changed();
        }
    }

    private void changed() {
        invalidate();
        if (countListener != null) {
            countListener.onUndoCountChanged(strokes.size());
            countListener.onRedoCountChanged(undone.size());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Stroke s : strokes) {
            canvas.drawPath(s.path, s.paint);
        }
        if (current != null) {
            canvas.drawPath(current.path, current.paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(new Paint(paint));
                current.path.moveTo(x, y);
                lastX = x;
                lastY = y;
                moved = false;
                if (pathDrawnListener != null) {
                    pathDrawnListener.onPathStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    if (moved) {
                        current.path.lineTo(x, y);
                    } else {
                        current.path.addCircle(x, y, current.paint.getStrokeWidth() / 2, Path.Direction.CW);
                        current.paint.setStyle(Paint.Style.FILL);
                    }
                    strokes.add(current);
                    current = null;
                    undone.clear();
                    changed();
                    if (pathDrawnListener != null) {
                        pathDrawnListener.onNewPathDrawn();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                current = null;
                break;
        }
        invalidate();
        return true;
    }
}
