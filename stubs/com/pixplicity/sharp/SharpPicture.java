// Stand-in for Sharp (com.pixplicity.sharp): an SVG drawn into a Picture.
package com.pixplicity.sharp;

import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.drawable.PictureDrawable;
import android.view.View;

public class SharpPicture {
    private final Picture picture;

    SharpPicture(Picture picture) {
        this.picture = picture;
    }

    public Picture getPicture() {
        return picture;
    }

    /** A drawable of the picture scaled so that its larger side is {@code size} pixels. */
    public PictureDrawable createDrawable(View view, int size) {
        // The view argument is never used in this stub; the real Sharp uses it to prepare the view
        // for software drawing before it returns the drawable.
        final float scale = size / (float) Math.max(1, Math.max(picture.getWidth(), picture.getHeight()));
        PictureDrawable d = new PictureDrawable(picture) {
            @Override
            public void draw(Canvas canvas) {
                Rect b = getBounds();
                canvas.save();
                canvas.clipRect(b);
                canvas.translate(b.left, b.top);
                canvas.scale(scale, scale);
                canvas.drawPicture(picture);
                canvas.restore();
            }

            @Override
            public int getIntrinsicWidth() {
                return Math.round(picture.getWidth() * scale);
            }

            @Override
            public int getIntrinsicHeight() {
                return Math.round(picture.getHeight() * scale);
            }
        };
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }
}
