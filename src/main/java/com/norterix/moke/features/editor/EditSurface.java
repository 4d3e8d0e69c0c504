/*
 * Turns single-finger touches on a GLES 2 surface into brush points and mask taps for a
 * GlRenderer, and two-finger gestures into pan, zoom and rotate. Each touch event goes first to a
 * GestureTransformer; only when no transform gesture is in progress is it treated as drawing. The
 * touch-start fields hold the stroke's first sample until the finger passes the touch slop or
 * lifts. Saving, reading a bitmap and exporting are queued onto the GL thread, and their results
 * are posted back to the thread that asked. Frames are drawn only when dirty, so calls that change
 * what is drawn follow up with requestRender.
 */
package com.norterix.moke.features.editor;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

import com.ryanharter.android.gl.GLState;
import com.norterix.moke.R;
import com.norterix.moke.data.PigmentProject;
import com.norterix.moke.features.editor.brushes.Brush;
import com.norterix.moke.features.editor.brushes.BrushPhase;
import com.norterix.moke.features.editor.events.ExportEvent;
import com.norterix.moke.loader.ImageLoader;
import com.norterix.moke.views.MoveGestureDetector;
import com.norterix.moke.views.RotateGestureDetector;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class EditSurface extends GLSurfaceView implements GestureTransformer.OnGestureListener, OnCanvasReadyListener {

    /**
     * Receives the outcome of export, on the thread that called export.
     */
    public interface OnExportListener {
        void onExportComplete(File file);

        void onExportFailed(Throwable exception);
    }

    private GlRenderer renderer;
    private PressureCooker pressureCooker;
    private GestureTransformer gestureTransformer;
    /**
     * touchBegan is true from ACTION_DOWN until the stroke starts or ends; touchInProgress is true
     * once a move has passed the touch slop and a BEGAN point has been sent.
     */
    private boolean touchInProgress, touchBegan;
    /**
     * Samples from ACTION_DOWN, held back until a move passes the slop or the finger lifts, then
     * sent as the stroke's BEGAN point.
     */
    private float touchStartX, touchStartY, touchStartOrientation, touchStartPressure;
    private int touchSlop;
    private MaskType maskType = MaskType.AUTO;
    private Brush selectedBrush;
    /**
     * Emits the renderer's current color each time a brush stroke begins.
     */
    private PublishSubject<Integer> colorUsedSubject = PublishSubject.create();

    public EditSurface(Context context) {
        this(context, null);
    }

    public EditSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Moves shorter than this many pixels from the down point are not treated as strokes.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setEGLContextClientVersion(2);
        // Passing true asks for an EGL config with a depth buffer.
        setEGLConfigChooser(true);
        setPreserveEGLContextOnPause(true);
        getHolder().setFormat(PixelFormat.RGBA_8888);
        renderer = new GlRenderer(4096, this);
        setRenderer(renderer);
        // Frames are drawn only on requestRender, so each state change that should show must
        // request one.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        pressureCooker = new PressureCooker(context);
        requestRender();

        // Transform gestures are recognised with two fingers.
        gestureTransformer = new GestureTransformer(context, 2, this);
    }

    public void requestSave(Function0<Unit> callback) {
        // doSave runs on the GL thread, where the renderer's GL state can be touched.
        queueEvent(() -> {
            renderer.doSave(callback);
        });
        requestRender();
    }

    @Override
    public void onPause() {
        // The save is queued before super.onPause pauses the GL thread.
        queueEvent(() -> renderer.doSave(null));
        GLState.INSTANCE.reset();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GLState.INSTANCE.reset();
    }

    void destroy() {
        renderer.destroy();
    }

    Observable<Boolean> hasUndos() {
        return renderer.hasUndos();
    }

    Observable<Boolean> hasRedos() {
        return renderer.hasRedos();
    }

    public Observable<Integer> colorUsedObservable() {
        return colorUsedSubject.asObservable();
    }

    private boolean canvasReady = false;
    private OnCanvasReadyListener onCanvasReadyListener;

    public void setOnCanvasReadyListener(OnCanvasReadyListener onCanvasReadyListener) {
        this.onCanvasReadyListener = onCanvasReadyListener;
        // A listener set after the canvas became ready is notified at once, so it cannot miss the
        // event.
        if (canvasReady) {
            onCanvasReadyListener.onCanvasReady();
        }
    }

    @Override
    public void onCanvasReady() {
        canvasReady = true;
        if (onCanvasReadyListener != null) {
            onCanvasReadyListener.onCanvasReady();
        }
    }

    public void setInsets(int left, int top, int right, int bottom) {
        // The editor_inset dimension is added to each side; with insets of 0, 48, 0, 96 and an
        // editor_inset of 16px the renderer gets 16, 64, 16, 112.
        int inset = getResources().getDimensionPixelSize(R.dimen.editor_inset);
        renderer.setInsets(left + inset, top + inset, right + inset, bottom + inset);
    }

    public void undo() {
        renderer.undo();
        requestRender();
    }

    public void redo() {
        renderer.redo();
        requestRender();
    }

    public void setImageLoader(ImageLoader imageLoader) {
        renderer.setImageLoader(imageLoader);
        requestRender();
    }

    public void setProject(PigmentProject project) {
        renderer.setProject(project);
        requestRender();
    }

    public void setColor(int color) {
        renderer.setColor(color);
    }

    public void selectBrush(Brush selectedBrush) {
        this.selectedBrush = selectedBrush;
        renderer.setSelectedBrush(selectedBrush);
    }

    public void setMaskType(MaskType maskType) {
        this.maskType = maskType;
        // Changing the mask type discards the current mask.
        renderer.clearMask();
        requestRender();
    }

    public void save(Function0<Unit> callback) {
        renderer.save(callback);
        requestRender();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a transform gesture is in progress the pending stroke state is dropped, so lifting
        // the fingers after a pinch reaches ACTION_UP with both flags false and draws nothing.
        if (gestureTransformer.onTouchEvent(event)) {
            touchInProgress = false;
            touchBegan = false;
            return true;
        }
        int action = event.getAction();
        int historySize = event.getHistorySize();
        // Extra pointers that the gesture transformer did not claim are not drawn.
        if (event.getPointerCount() > 1) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        float orientation = event.getOrientation();
        // Contact size is added to pressure; pressure 0.5 and size 0.2 give 0.7, which a stylus
        // keeps and a finger passes through pressureCooker.
        float pressure = event.getPressure() + event.getSize();
        if (event.getToolType(0) != MotionEvent.TOOL_TYPE_STYLUS) {
            pressure = pressureCooker.getAdjustedPressure(pressure);
        }

        BrushPhase brushPhase;
        switch (action) {
            // Nothing is drawn on down; the sample is stored for the stroke's BEGAN point.
            case MotionEvent.ACTION_DOWN:
                touchBegan = true;
                touchStartX = x;
                touchStartY = y;
                touchStartOrientation = orientation;
                touchStartPressure = pressure;
                // With a manual mask type and a stroke brush, a down sets no mask; in AUTO mode,
                // or with a non-stroke brush, the mask is placed at the touch point.
                if (maskType != MaskType.AUTO && selectedBrush.getStrokeBrush()) {
                    return true;
                }
                renderer.setMask(touchStartX, touchStartY);
                requestRender();
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A lift with no move past the slop draws nothing unless the brush is not a stroke
                // brush; with TOUCH or MULTI it adds a mask at the tapped point and returns false.
                if (!touchInProgress && (!touchBegan || selectedBrush.getStrokeBrush())) {
                    if (touchBegan && (maskType == MaskType.TOUCH || maskType == MaskType.MULTI)) {
                        renderer.addMask(touchStartX, touchStartY);
                        requestRender();
                    }
                    return false;
                }
                // touchBegan is still set here only for a tap with a non-stroke brush, which is
                // drawn as a BEGAN point at the down position followed by the ENDED point below.
                if (touchBegan) {
                    touchBegan = false;
                    if (!selectedBrush.getStrokeBrush()) {
                        renderer.addBrushPoint(touchStartX, touchStartY, BrushPhase.BEGAN,
                                touchStartPressure, touchStartOrientation);
                        colorUsedSubject.onNext(renderer.getColor());
                    } else if (maskType == MaskType.TOUCH || maskType == MaskType.MULTI) {
                        renderer.addMask(touchStartX, touchStartY);
                    }
                }
                brushPhase = BrushPhase.ENDED;
                touchInProgress = false;
                touchBegan = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance is measured from the down point, not the previous sample; with a slop
                // of 8 a move of (3, 4) gives 5 and is ignored.
                float diffX = touchStartX - x;
                float diffY = touchStartY - y;
                float dist = (float) Math.sqrt(diffX * diffX + diffY * diffY);
                if (!touchInProgress && Float.compare(dist, touchSlop) < 0) {
                    return false;
                }
                if (!touchInProgress) {
                    touchInProgress = true;
                    touchBegan = false;
                    // A zero start orientation is replaced by the direction of travel in degrees;
                    // moving 10px right and 10px down gives atan2(10, 10), which is 45.
                    if (Float.compare(0, touchStartOrientation) == 0) {
                        touchStartOrientation = (float) Math.toDegrees(Math.atan2(y - touchStartY, x - touchStartX));
                    }
                    renderer.addBrushPoint(touchStartX, touchStartY, BrushPhase.BEGAN,
                            touchStartPressure, touchStartOrientation);
                    colorUsedSubject.onNext(renderer.getColor());
                }
                brushPhase = BrushPhase.CONTINUED;
                break;
            default:
                // Any other action ends the stroke as CANCELLED.
                brushPhase = BrushPhase.CANCELLED;
                touchInProgress = false;
                touchBegan = false;
                break;
        }
        // A zero orientation falls back to the stroke's start orientation, for the current sample
        // here and for each historical sample below.
        if (Float.compare(0, orientation) == 0) {
            orientation = touchStartOrientation;
        }
        // Batched historical samples are sent in order before the current one, all with the same
        // phase, so fast moves keep every point.
        for (int i = 0; i < historySize; i++) {
            float historicalX = event.getHistoricalX(i);
            float historicalY = event.getHistoricalY(i);
            float historicalOrientation = event.getHistoricalOrientation(i);
            if (Float.compare(0, historicalOrientation) == 0) {
                historicalOrientation = touchStartOrientation;
            }
            float historicalPressure = event.getHistoricalPressure(i) + event.getHistoricalSize(i);
            if (event.getToolType(0) != MotionEvent.TOOL_TYPE_STYLUS) {
                historicalPressure = pressureCooker.getAdjustedPressure(historicalPressure);
            }
            renderer.addBrushPoint(historicalX, historicalY, brushPhase, historicalPressure, historicalOrientation);
        }
        renderer.addBrushPoint(x, y, brushPhase, pressure, orientation);
        requestRender();
        return true;
    }

    public void setWatermark(Bitmap watermark) {
        renderer.setWatermark(watermark);
    }

    public void initBrush(Brush brush) {
        queueEvent(brush::initialize);
    }

    public void getBitmap(Action1<Bitmap> callback) {
        // The Handler binds to the calling thread's Looper, so the callback runs on that thread
        // after the bitmap is read on the GL thread.
        Handler handler = new Handler();
        queueEvent(() -> {
            Bitmap bitmap = renderer.getBitmap();
            handler.post(() -> callback.call(bitmap));
        });
    }

    public void export(File file, OnExportListener listener) {
        // As in getBitmap, the listener is called on the calling thread once the GL thread has
        // handled the export.
        Handler handler = new Handler();
        queueEvent(() -> {
            ExportEvent event = new ExportEvent(file);
            // A one-element array lets the lambdas record a throw, since captured locals must be
            // effectively final.
            Throwable[] thrown = new Throwable[1];
            try {
                renderer.handle(event);
            } catch (Throwable t) {
                t.printStackTrace();
                thrown[0] = t;
            }
            // The outcome comes from event.getError(), or from a throw in handle when no error
            // was set on the event.
            handler.post(() -> {
                Throwable error = event.getError() != null ? event.getError() : thrown[0];
                if (error != null) {
                    listener.onExportFailed(error);
                } else {
                    listener.onExportComplete(file);
                }
            });
        });
    }

    @Override
    public boolean onMove(MoveGestureDetector moveDetector, float distX, float distY) {
        // Pixel deltas become fractions of a span two units wide, so dragging 540px across a
        // 1080px-wide view moves by 1.0.
        renderer.translateBy(distX / getWidth() * 2, distY / getHeight() * 2);
        requestRender();
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleDetector) {
        // The focus is mapped into the range -1 to 1 as focus / width * 2 - 1; a focus at x 270 on
        // a 1080px view gives -0.5.
        renderer.scaleBy(
                scaleDetector.getFocusX() / getWidth() * 2 - 1,
                scaleDetector.getFocusY() / getWidth() * 2 - 1,
                scaleDetector.getScaleFactor());
        requestRender();
        return true;
    }

    @Override
    public boolean onRotate(RotateGestureDetector rotateDetector, float focusX, float focusY, float deltaDegrees) {
        renderer.rotateBy(
                focusX / getWidth() * 2 - 1,
                focusY / getWidth() * 2 - 1,
                deltaDegrees);
        requestRender();
        return true;
    }

    @Override
    public void onGestureEnd() {
        // Each finished move, scale or rotate is saved.
        save(null);
    }

    /**
     * Wraps the renderer's parcelable state together with the view's own state; the constructors
     * read fields in the order writeToParcel writes them.
     */
    private static class SavedState extends BaseSavedState {
        Parcelable rendererState;

        public SavedState(Parcel source) {
            super(source);
            // Renderer state is read with GlRenderer's class loader, not a supplied one.
            rendererState = source.readParcelable(GlRenderer.class.getClassLoader());
        }

        @TargetApi(Build.VERSION_CODES.N)
        public SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
            rendererState = source.readParcelable(GlRenderer.class.getClassLoader());
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeParcelable(rendererState, flags);
        }

        static class SavedStateCreator implements ClassLoaderCreator<BaseSavedState> {

            @Override
            public BaseSavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public BaseSavedState createFromParcel(Parcel source, ClassLoader loader) {
                // The loader-taking constructor calls a super constructor that exists only from
                // API 24, so older versions use the loader-less one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return new SavedState(source, loader);
                } else {
                    return new SavedState(source);
                }
            }

            @Override
            public BaseSavedState[] newArray(int size) {
                return new BaseSavedState[size];
            }
        }

        public static final Parcelable.Creator<BaseSavedState> CREATOR = new SavedStateCreator();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState superState = new SavedState(super.onSaveInstanceState());
        superState.rendererState = renderer.onSaveInstanceState();
        return superState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State not wrapped by this class goes straight to super.
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            renderer.onRestoreInstanceState(savedState.rendererState);
            return;
        }
        super.onRestoreInstanceState(state);
    }
}
