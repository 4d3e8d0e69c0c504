// Stand-in for AndroidFastImageProcessing (project.android.imageprocessing): runs the graph from its root renderers on a worker
// thread whenever a render is requested while rendering is started.
package project.android.imageprocessing;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FastImageProcessingPipeline {
    private final List<GLRenderer> roots = new CopyOnWriteArrayList<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean rendering;
    FastImageProcessingView view;

    public void addRootRenderer(GLRenderer renderer) {
        roots.add(renderer);
    }

    public void startRendering() {
        rendering = true;
        requestRender();
    }

    public void pauseRendering() {
        rendering = false;
    }

    void requestRender() {
        if (rendering) {
            worker.execute(() -> {
                for (GLRenderer r : roots) {
                    r.drawFrame();
                }
            });
        }
    }

    /** Shows a finished frame in the view (called from the ScreenEndpoint). */
    public void showFrame(final Bitmap frame) {
        main.post(() -> {
            if (view != null) {
                view.setFrame(frame);
            }
        });
    }
}
