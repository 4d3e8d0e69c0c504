// Stand-in for AndroidFastImageProcessing (project.android.imageprocessing): shows the frames it gets in the pipeline's view.
package project.android.imageprocessing.output;

import android.graphics.Bitmap;

import project.android.imageprocessing.FastImageProcessingPipeline;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class ScreenEndpoint implements GLTextureInputRenderer {
    private final FastImageProcessingPipeline pipeline;
    private int width;
    private int height;

    public ScreenEndpoint(FastImageProcessingPipeline pipeline) {
        this.pipeline = pipeline;
    }

    public void setRenderSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The library passes a GL texture id here and draws with OpenGL; this stub takes a Bitmap.
     */
    @Override
    public void newTextureReady(Bitmap frame, GLTextureOutputRenderer source) {
        if (width > 0 && height > 0 && (frame.getWidth() != width || frame.getHeight() != height)) {
            frame = Bitmap.createScaledBitmap(frame, width, height, true);
        }
        pipeline.showFrame(frame);
    }
}
