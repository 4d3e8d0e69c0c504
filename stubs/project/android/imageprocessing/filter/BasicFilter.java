// Stand-in for AndroidFastImageProcessing (project.android.imageprocessing): a filter node; it computes a new frame from each frame
// it gets (pixels as ARGB ints) and hands it on.
package project.android.imageprocessing.filter;

import android.graphics.Bitmap;

import project.android.imageprocessing.input.GLTextureOutputRenderer;
import project.android.imageprocessing.output.GLTextureInputRenderer;

public abstract class BasicFilter extends GLTextureOutputRenderer implements GLTextureInputRenderer {
    private Bitmap last;

    /** Rewrites {@code px} (w x h ARGB pixels) in place. */
    protected abstract void apply(int[] px, int w, int h);

    @Override
    public void newTextureReady(Bitmap frame, GLTextureOutputRenderer source) {
        int w = frame.getWidth(), h = frame.getHeight();
        int[] px = new int[w * h];
        frame.getPixels(px, 0, w, 0, 0, w, h);
        apply(px, w, h);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        last = out;
        deliver(out);
    }

    @Override
    public void drawFrame() {
        if (last != null) {
            deliver(last);
        }
    }

    protected static float luminance(int c) {
        return (0.2125f * ((c >> 16) & 0xff) + 0.7154f * ((c >> 8) & 0xff) + 0.0721f * (c & 0xff)) / 255f;
    }

    /** Black or white with the alpha of {@code c}. */
    protected static int bw(int c, boolean white) {
        return (c & 0xff000000) | (white ? 0xffffff : 0);
    }
}
