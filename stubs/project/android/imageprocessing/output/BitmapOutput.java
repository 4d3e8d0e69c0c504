// Stand-in for AndroidFastImageProcessing (project.android.imageprocessing): hands a copy of each frame it gets to its callback,
// on the main thread.
package project.android.imageprocessing.output;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class BitmapOutput implements GLTextureInputRenderer {
    public interface BitmapOutputCallback {
        void bitmapCreated(Bitmap bitmap);
    }

    private final BitmapOutputCallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());

    public BitmapOutput(BitmapOutputCallback callback) {
        this.callback = callback;
    }

    @Override
    public void newTextureReady(Bitmap frame, GLTextureOutputRenderer source) {
        final Bitmap copy = frame.copy(Bitmap.Config.ARGB_8888, true);
        main.post(() -> callback.bitmapCreated(copy));
    }
}
