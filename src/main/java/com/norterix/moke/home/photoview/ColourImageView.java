/*
 * Keeps an editable copy of the shown picture and flood-fills tapped regions with the current
 * colour. createBitMap must run first; until then mBitmap is null and fillColor, undo and redo
 * return at once. Each fill records its seed PointBean and the changed pixel indices on the undo
 * side. undo repaints those pixels in the old colour and moves both records to the redo side, redo
 * does the reverse, and a new fill empties redo. The listener hears both stack sizes after each
 * change.
 */
package com.norterix.moke.home.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Colouring picture: a tap (passed on by PhotoViewAttacher) fills the closed area under it with the
 * current colour. Each fill can be undone and redone.
 */
public class ColourImageView extends AppCompatImageView {

    public enum Model {
        FILLCOLOR
    }

    public interface OnRedoUndoListener {
        void onRedoUndo(int undoSize, int redoSize);
    }

    private Model mModel = Model.FILLCOLOR;
    private Bitmap mBitmap;
    private int mColor = Color.RED;
    /**
     * mUndoStack with mUndoPixels, and mRedoStack with mRedoPixels, are pushed, popped and cleared
     * together, so each top bean and top pixel array describe the same fill.
     */
    private final SizedStack<PointBean> mUndoStack = new SizedStack<>(50);
    private final SizedStack<PointBean> mRedoStack = new SizedStack<>(50);
    // the pixels each step changed, beside its PointBean
    private final SizedStack<int[]> mUndoPixels = new SizedStack<>(50);
    private final SizedStack<int[]> mRedoPixels = new SizedStack<>(50);
    private OnRedoUndoListener mOnRedoUndoListener;

    public ColourImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setModel(Model model) {
        mModel = model;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setOnRedoUndoListener(OnRedoUndoListener listener) {
        mOnRedoUndoListener = listener;
    }

    /**
     * Copies the shown drawable into a mutable bitmap, shows that bitmap and starts a new history.
     */
    public Bitmap createBitMap() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        // Drawables with no intrinsic size report -1; clamping to 1 still gives a valid 1x1
        // bitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        setImageBitmap(mBitmap);
        // Stored indices refer to the previous bitmap, so the history starts empty and the
        // listener hears 0, 0.
        mUndoStack.clear();
        mRedoStack.clear();
        mUndoPixels.clear();
        mRedoPixels.clear();
        notifyRedoUndo();
        return mBitmap;
    }

    public Bitmap getmBitmap() {
        return mBitmap;
    }

    /**
     * Fills the area around the bitmap point (x, y) with the current colour.
     */
    public void fillColor(int x, int y) {
        if (mModel != Model.FILLCOLOR || mBitmap == null || x < 0 || y < 0
                || x >= mBitmap.getWidth() || y >= mBitmap.getHeight()) {
            return;
        }
        int oldColor = mBitmap.getPixel(x, y);
        // Filling with the colour already there would change nothing, so no step is recorded.
        if (oldColor == mColor) {
            return;
        }
        mUndoPixels.push(fill(x, y, oldColor, mColor));
        mUndoStack.push(new PointBean(new Point(x, y), oldColor, mColor));
        mRedoStack.clear();
        mRedoPixels.clear();
        notifyRedoUndo();
    }

    public void undo() {
        if (mUndoStack.isEmpty() || mBitmap == null) {
            return;
        }
        PointBean bean = mUndoStack.pop();
        // Restoring every pixel to the bean's old colour is exact, because the fill changed only
        // pixels of exactly that colour.
        mRedoPixels.push(paint(mUndoPixels.pop(), bean.getOldColor()));
        mRedoStack.push(bean);
        notifyRedoUndo();
    }

    public void redo() {
        if (mRedoStack.isEmpty() || mBitmap == null) {
            return;
        }
        PointBean bean = mRedoStack.pop();
        mUndoPixels.push(paint(mRedoPixels.pop(), bean.getNewColor()));
        mUndoStack.push(bean);
        notifyRedoUndo();
    }

    public void onRecycleBitmaps() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        // With mBitmap null, every editing call returns early until createBitMap runs again.
        mBitmap = null;
    }

    private void notifyRedoUndo() {
        if (mOnRedoUndoListener != null) {
            mOnRedoUndoListener.onRedoUndo(mUndoStack.size(), mRedoStack.size());
        }
    }

    /**
     * Gives the pixels a step changed (indices y * width + x) this colour; returns them.
     */
    private int[] paint(int[] changed, int color) {
        // Index p maps back to x = p % width and y = p / width; with width 100, p = 250 gives (50,
        // 2).
        for (int p : changed) mBitmap.setPixel(p % mBitmap.getWidth(), p / mBitmap.getWidth(), color);
        invalidate();
        return changed;
    }

    /**
     * Flood fill: every pixel of colour from that touches (x, y) becomes colour to; returns the changed pixels.
     */
    private int[] fill(int x, int y, int from, int to) {
        int w = mBitmap.getWidth(), h = mBitmap.getHeight();
        int[] pixels = new int[w * h];
        mBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        if (pixels[y * w + x] != from || from == to) {
            return new int[0];
        }
        // An explicit stack replaces recursion. w * h slots are enough because a pixel is
        // recoloured before it is pushed, so it can never match from again and is pushed at most
        // once.
        int[] stack = new int[w * h], changed = new int[w * h];
        int top = 0, count = 0;
        pixels[y * w + x] = to;
        stack[top++] = y * w + x;
        while (top > 0) {
            int p = stack[--top];
            changed[count++] = p;
            int px = p % w;
            // Checks the four neighbours: left and right are skipped at row ends via px, up and
            // down at the first and last rows. With w = 4 and h = 3, p = 5 checks 4, 6, 1 and 9.
            if (px > 0 && pixels[p - 1] == from) { pixels[p - 1] = to; stack[top++] = p - 1; }
            if (px < w - 1 && pixels[p + 1] == from) { pixels[p + 1] = to; stack[top++] = p + 1; }
            if (p >= w && pixels[p - w] == from) { pixels[p - w] = to; stack[top++] = p - w; }
            if (p < w * (h - 1) && pixels[p + w] == from) { pixels[p + w] = to; stack[top++] = p + w; }
        }
        mBitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        invalidate();
        // Trimmed to the changed pixels, which are what undo and redo later repaint.
        return java.util.Arrays.copyOf(changed, count);
    }
}
