// Stand-in for AndroidFastImageProcessing (project.android.imageprocessing): the source image of the graph.
package project.android.imageprocessing.input;

import android.graphics.Bitmap;

import project.android.imageprocessing.FastImageProcessingView;

public class ImageResourceInput extends GLTextureOutputRenderer {
    private final Bitmap bitmap;

    public ImageResourceInput(FastImageProcessingView view, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Unlike the library, which draws the image into an OpenGL texture and passes that texture on,
     * this stub hands the Bitmap object itself to deliver.
     */
    @Override
    public void drawFrame() {
        if (bitmap != null) {
            deliver(bitmap);
        }
    }
}
