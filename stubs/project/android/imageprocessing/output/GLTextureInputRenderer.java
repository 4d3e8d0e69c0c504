// Stand-in for AndroidFastImageProcessing (project.android.imageprocessing): a node that takes frames.
package project.android.imageprocessing.output;

import android.graphics.Bitmap;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

public interface GLTextureInputRenderer {
    void newTextureReady(Bitmap frame, GLTextureOutputRenderer source);
}
