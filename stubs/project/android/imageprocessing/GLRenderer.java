// Stand-in for AndroidFastImageProcessing (project.android.imageprocessing): a node of the filter graph. The stand-in
// computes every frame on the CPU on Bitmaps instead of in GL.
package project.android.imageprocessing;

public abstract class GLRenderer {
    /** Produces this node's frame and hands it on to its targets. */
    public abstract void drawFrame();
}
