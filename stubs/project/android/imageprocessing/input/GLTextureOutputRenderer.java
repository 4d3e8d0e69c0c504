// Stand-in for AndroidFastImageProcessing (project.android.imageprocessing): a node that hands its frames to its targets.
package project.android.imageprocessing.input;

import android.graphics.Bitmap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import project.android.imageprocessing.GLRenderer;
import project.android.imageprocessing.output.GLTextureInputRenderer;

public abstract class GLTextureOutputRenderer extends GLRenderer {
    private final List<GLTextureInputRenderer> targets = new CopyOnWriteArrayList<>();

    public void addTarget(GLTextureInputRenderer target) {
        if (!targets.contains(target)) {
            targets.add(target);
        }
    }

    public void removeTarget(GLTextureInputRenderer target) {
        targets.remove(target);
    }

    protected void deliver(Bitmap frame) {
        for (GLTextureInputRenderer t : targets) {
            t.newTextureReady(frame, this);
        }
    }
}
