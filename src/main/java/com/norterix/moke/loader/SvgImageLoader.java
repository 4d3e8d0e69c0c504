/*
 * Renders an SVG stream to a bitmap as white filled shapes on a black background, because every
 * element with a fill paint is recoloured white while it is parsed. The parsed picture and its
 * rounded size are computed lazily on first use and cached, so loadSize and load share one parse.
 */
package com.norterix.moke.loader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.PictureDrawable;

import com.pixplicity.sharp.OnSvgElementListener;
import com.pixplicity.sharp.Sharp;
import com.pixplicity.sharp.SharpPicture;

import java.io.InputStream;

public class SvgImageLoader implements ImageLoader {
    private final Sharp sharp;
    private SharpPicture picture = null;
    /**
     * Shared by all instances; it keeps no state of its own.
     */
    private static final PageElementListener PAGE_LISTENER = new PageElementListener();
    private int[] size = null;

    public SvgImageLoader(InputStream inputStream) {
        sharp = Sharp.loadInputStream(inputStream);
        sharp.setOnElementListener(PAGE_LISTENER);
    }

    private SharpPicture getPicture() {
        if (picture == null) {
            picture = sharp.getSharpPicture();
        }
        return picture;
    }

    @Override
    public int[] loadSize() {
        if (size == null) {
            SharpPicture picture = getPicture();
            size = new int[]{Math.round(picture.getPicture().getWidth()), Math.round(picture.getPicture().getHeight())};
        }
        return size;
    }

    @Override
    public Bitmap load(int width, int height) {
        Bitmap b = null;
        OutOfMemoryError e = null;
        int i = 0;
        // Allocation is tried at most twice, with a garbage collection between the tries. If both
        // tries fail, the last OutOfMemoryError is rethrown.
        while (b == null && i < 2) {
            try {
                b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError ex) {
                e = ex;
                b = null;
                width = i > 0 ? width / 2 : width;
                height = i > 0 ? height / 2 : height;
                System.gc();
            }
            i++;
        }
        if (b == null) {
            throw e;
        }
        Canvas canvas = new Canvas(b);
        // Black backdrop behind the white fills set by PAGE_LISTENER.
        canvas.drawColor(Color.BLACK);

        // The drawable is sized by the larger side, so a 300x200 request passes 300.
        PictureDrawable drawable = getPicture().createDrawable(null, Math.max(width,height));
        drawable.draw(canvas);
        return b;
    }

    private static class PageElementListener implements OnSvgElementListener {

        @Override
        public void onSvgStart(Canvas canvas, RectF bounds) {

        }

        @Override
        public void onSvgEnd(Canvas canvas, RectF bounds) {

        }

        @Override
        public <T> T onSvgElement(String id, T element, RectF elementBounds, Canvas canvas, RectF canvasBounds, Paint elementPaint) {
            // Only FILL-style paints turn white and stroke paints keep their colours; the element
            // itself is returned unchanged.
            if (elementPaint != null && elementPaint.getStyle() == Paint.Style.FILL) {
                elementPaint.setColor(Color.WHITE);
            }
            return element;
        }

        @Override
        public <T> void onSvgElementDrawn(String id, T element, Canvas canvas, Paint elementPaint) {

        }
    }
}
