package com.norterix.moke.features.editor;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.pixite.graphics.Masker;
import com.ryanharter.android.gl.BitmapTexture;
import com.ryanharter.android.gl.GLState;
import com.ryanharter.android.gl.GlUtil;
import com.ryanharter.android.gl.Program;
import com.ryanharter.android.gl.Texture;
import com.ryanharter.android.gl.exceptions.GLException;
import com.ryanharter.android.gl.export.Exporter;
import com.norterix.moke.data.BitmapPool;
import com.norterix.moke.data.PigmentProject;
import com.norterix.moke.data.TileSaveTransaction;
import com.norterix.moke.features.editor.brushes.Brush;
import com.norterix.moke.features.editor.brushes.BrushPhase;
import com.norterix.moke.features.editor.brushes.BrushPoint;
import com.norterix.moke.features.editor.canvas.BrushableTexture;
import com.norterix.moke.features.editor.canvas.Tile;
import com.norterix.moke.features.editor.events.Event;
import com.norterix.moke.features.editor.events.ExportEvent;
import com.norterix.moke.features.editor.events.MaskEvent;
import com.norterix.moke.features.editor.events.RedoEvent;
import com.norterix.moke.features.editor.events.SaveEvent;
import com.norterix.moke.features.editor.events.StrokeToEvent;
import com.norterix.moke.features.editor.events.UndoEvent;
import com.norterix.moke.loader.BitmapImageLoader;
import com.norterix.moke.loader.ImageLoader;
import com.norterix.moke.loader.SvgImageLoader;
import com.norterix.moke.paint.editor.canvas.WatermarkTexture;
import com.norterix.moke.utils.IoUtils;
import com.norterix.moke.utils.Vector;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import rx.Observable;
import rx.functions.Action1;

@SuppressWarnings("WeakerAccess")
public class GlRenderer implements GLSurfaceView.Renderer, Event.Handler {

    private ArrayDeque<Event> eventQueue = new ArrayDeque<>();
    private Object eventQueueLock = new Object();

    private Program canvasProgram;

    // project
    private boolean newProject = false;
    private PigmentProject project;
    private ImageLoader imageLoader;
    private Bitmap watermark;
    private WatermarkTexture watermarkTexture;

    private Brush currentBrush;
    private boolean pendingAction = false;
    private boolean isSaving;
    private int color;

    // canvas state
    private BrushableTexture canvasTexture;
    private Texture lineartTexture;
    private Masker masker;
    private int imageWidth;
    private int imageHeight;

    private boolean canvasDirty = false;
    private int[] insets = new int[4];
    private float[] tmpMatrix = new float[16];
    private float[] insetTransform = new float[16];
    private float[] invInsetTransform = new float[16];
    private float[] canvasTransform = new float[16];
    private float[] touchTransform = new float[16];
    private float[] invTouchTransform = new float[16];
    private float[] touches = new float[4];

    private int viewWidth = 0;
    private int viewHeight = 0;
    private int tileColumns;
    private int maxCanvasSize;

    private List<Function0<Unit>> onSaveFinishListeners = new ArrayList<>();
    private Function0<Unit> internalOnSaveFinishListener = new InternalSaveFinishListener();
    private OnCanvasReadyListener onCanvasReadyListener;
    private Handler mainThreadHandler;

    public GlRenderer(int maxCanvasSize, int tileColumns) {
        this(maxCanvasSize, tileColumns, null);
    }

    public GlRenderer(int maxCanvasSize, OnCanvasReadyListener onCanvasReadyListener) {
        // Defaults to 16 tile columns.
        this(maxCanvasSize, 16, onCanvasReadyListener);
    }

    public GlRenderer(int maxCanvasSize, int tileColumns, OnCanvasReadyListener onCanvasReadyListener) {
        this.maxCanvasSize = maxCanvasSize;
        this.tileColumns = tileColumns;
        this.onCanvasReadyListener = onCanvasReadyListener;
        // Handler() binds to the calling thread's Looper, so the renderer must be built on the
        // thread that should receive canvas-ready callbacks.
        this.mainThreadHandler = new Handler();
        Matrix.setIdentityM(touchTransform, 0);
        Matrix.invertM(invTouchTransform, 0, touchTransform, 0);
    }

    public void destroy() {
        if (masker != null) {
            masker.destroy();
            masker = null;
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // reset the GL State
        GLState.INSTANCE.reset();

        // create the canvasTexture program
        canvasProgram = Program.load("canvasTexture",
                /* vertex shader */
                "attribute vec4 position;\n" +
                        "uniform highp mat4 canvasTransform;\n" +
                        "uniform highp mat4 tileTransform;\n" +
                        "uniform bool is_zooming;\n" +
                        "\n" +
                        "varying highp vec2 v_textureCoordinate;\n" +
                        "varying highp vec2 v_tileTextureCoordinate; // tile texture coordinates\n" +
                        "varying highp vec2 v_backgroundTextureCoordinate;\n" +
                        "\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "    // fix the position based on the tile transform\n" +
                        "    highp vec4 positionFixed = tileTransform * position;\n" +
                        "    \n" +
                        "    v_textureCoordinate = positionFixed.xy * 0.5 + 0.5;\n" +
                        "    v_tileTextureCoordinate = position.xy * 0.5 + 0.5; // use the non-fixed position here\n" +
                        "    gl_Position = canvasTransform * positionFixed;\n" +
                        "    \n" +
                        "    // if we're zooming than we stick the background texture to the quad\n" +
                        "    // we shouldn't branch, but this is on a uniform in the vertext shader, so it shoudln't effect performance much\n" +
                        "    if(is_zooming) {\n" +
                        "        v_backgroundTextureCoordinate = positionFixed.xy * vec2(1.0, -1.0) * 0.5 + 0.5; // flip the y axis\n" +
                        "    }\n" +
                        "    \n" +
                        "    // if we're not zoooming then we stick it to the viewport (so we can use pixel-perfect resolution)\n" +
                        "    else {\n" +
                        "        v_backgroundTextureCoordinate = gl_Position.xy * 0.5 + 0.5;\n" +
                        "    }\n" +
                        "    \n" +
                        "}\n"
                ,
                /* fragment shader */
                "uniform sampler2D background_texture; // the background texture object\n" +
                        "uniform sampler2D tile_texture; // the canvasTexture tile texture object\n" +
                        "uniform sampler2D stroke_texture; // the current stroke texture object\n" +
                        "\n" +
                        "uniform lowp float stroke_alpha;\n" +
                        "\n" +
                        "varying highp vec2 v_backgroundTextureCoordinate; // texture coordinates\n" +
                        "varying highp vec2 v_textureCoordinate; // stroke texture coordinates\n" +
                        "varying highp vec2 v_tileTextureCoordinate; // tile texture coordinates\n" +
                        "\n" +
                        "void main() {\n" +
                        "    \n" +
                        "    lowp vec4 backgroundTexelColor = texture2D(background_texture, v_backgroundTextureCoordinate);\n" +
                        "    lowp vec4 canvasTexelColor = texture2D(tile_texture, v_tileTextureCoordinate);\n" +
                        "    lowp vec4 strokeTexelColor = texture2D(stroke_texture, v_textureCoordinate) * stroke_alpha;\n" +
                        "    \n" +
                        "    // blend the three textures\n" +
                        "    canvasTexelColor = (canvasTexelColor * (1.0 - strokeTexelColor.a)) + strokeTexelColor; // mix the current stroke and the canvasTexture\n" +
                        "    \n" +
                        "    gl_FragColor = backgroundTexelColor * canvasTexelColor;\n" +
                        "}"
        );

        // get the viewport dimensions
        final int[] dims = GLState.INSTANCE.getViewport();
        viewWidth = dims[2];
        viewHeight = dims[3];

        initProject();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Also called internally with a null GL object to resize for thumbnails, tile copies and
        // exports, and then to restore the view size.
        GLState.INSTANCE.setViewport(0, 0, width, height);

        viewWidth = width;
        viewHeight = height;

        calculateInsets();

        if (canvasTexture != null) {
            // The canvas is notified of the new bounds whenever the view is resized.
            canvasTexture.onBoundsChange(new int[] { 0, 0, viewWidth, viewHeight });
        }
    }

    public void setInsets(int left, int top, int right, int bottom) {
        insets[0] = left;
        insets[1] = top;
        insets[2] = right;
        insets[3] = bottom;
        calculateInsets();
    }

    private void initProject() {
        if (project != null) {
            // Image size is reset until initCanvas measures the new page.
            imageWidth = -1;
            imageHeight = -1;

            // clean up the canvasTexture
            if (masker != null) {
                masker.destroy();
                masker = null;
            }

            if (lineartTexture != null) {
                lineartTexture.destroy();
                lineartTexture = null;
            }

            if (canvasTexture != null) {
                canvasTexture.destroy();
                canvasTexture = null;
            }

            // get the input stream
            InputStream stream = null;
            try {
                stream = project.getPageStream();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            if (stream != null) {
                if (project.pageIsSvg()) {
                    imageLoader = new SvgImageLoader(stream);
                } else {
                    imageLoader = new BitmapImageLoader(stream);
                }

                initCanvas();
                // The project is marked loaded only when its page stream opened. Otherwise every
                // frame tries again.
                newProject = false;
            }
        }
    }

    private void initCanvas() {
        // Builds the canvas only once per loaded page: an existing line-art texture means it is
        // already set up.
        if (imageLoader == null) {
            initProject();
        } else if (lineartTexture == null) {
            GLState.INSTANCE.reset();

            final int[] imageSize = imageLoader.loadSize();
            final int maxCanvasDim = Math.min(GLState.INSTANCE.getMaxTextureSize(), maxCanvasSize);
            final int minCanvasDim = maxCanvasSize / 2;
            // Clamps the longest image side to at least maxCanvasSize / 2 and at most the smaller
            // of maxCanvasSize and the GL texture limit. With maxCanvasSize 2048: an 800x600 page
            // scales by 1024 / 800 = 1.28 to 1024x768, and a 3000x1500 page scales by 2048 / 3000
            // to 2048x1024.
            final float scale = (float) Math.max(
                    minCanvasDim,
                    Math.min(maxCanvasDim, Math.max(imageSize[0], imageSize[1]))
            ) / Math.max(imageSize[0], imageSize[1]);

            imageSize[0] = Math.round(imageSize[0] * scale);
            imageSize[1] = Math.round(imageSize[1] * scale);
            imageWidth = imageSize[0];
            imageHeight = imageSize[1];

            // Insets depend on the image aspect, so they are recomputed once the scaled size is
            // known.
            calculateInsets();

            final Bitmap image = imageLoader.load(imageWidth, imageHeight);
            lineartTexture = new BitmapTexture(image);
            masker = new Masker(image);

            if (project.tileCount() > 0) {
                Observable
                        .range(0, project.tileCount())
                        .flatMap(i -> project.readTile(i))
                        .filter(bitmap -> bitmap != null)
                        .map(bitmap -> new Tile(bitmap.getWidth(), bitmap.getHeight(), bitmap))
                        .toList()
                        .subscribe(tiles -> {
                            canvasTexture = new BrushableTexture(imageWidth, imageHeight, tiles, tileColumns);
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                List<Tile> tiles = new ArrayList<>();
                                canvasTexture = new BrushableTexture(imageWidth, imageHeight, tiles, tileColumns);
                            }
                        });
            } else {
                List<Tile> tiles = new ArrayList<>();
                canvasTexture = new BrushableTexture(imageWidth, imageHeight, tiles, tileColumns);
            }

            // The ready callback is posted to the thread that constructed this renderer.
            mainThreadHandler.post(() -> {
                if (onCanvasReadyListener != null) {
                    onCanvasReadyListener.onCanvasReady();
                }
            });
        }
    }

    private void calculateInsets() {
        Matrix.setIdentityM(insetTransform, 0);

        // With a zero view or image size, or with no insets, the transform stays the identity.
        if (viewWidth != 0 && viewHeight != 0 && imageWidth != 0 && imageHeight != 0 &&
                (
                        insets[0] != 0 ||
                        insets[1] != 0 ||
                        insets[2] != 0 ||
                        insets[3] != 0
                )
           ) {

            // Moves the canvas centre into the middle of the area left between the insets, in
            // normalized device units. In a 1000x2000 view with left 100 and bottom 400: dx = 0.1,
            // dy = -0.2, w = 900 and h = 1600. A square image then takes scale w / viewWidth =
            // 0.9.
            final float dx = (float) (insets[0] - insets[2]) / viewWidth;
            final float dy = (float) (insets[1] - insets[3]) / viewHeight;
            final float w = (float) viewWidth - insets[0] - insets[2];
            final float h = (float) viewHeight - insets[1] - insets[3];
            final float aspect = w / h;
            final float aspectRatio = (float) imageWidth / imageHeight;
            final float viewAspect = (float) viewWidth / viewHeight;

            final float scale;
            // Chooses whether the width or the height of the inset area limits the fit, based on
            // how the image aspect compares with both the full view and the inset area.
            if (viewAspect > aspectRatio) {
                if (aspect > aspectRatio) {
                    scale = h / viewHeight;
                } else {
                    scale = w / viewHeight;
                }
            } else {
                if (aspect < aspectRatio) {
                    scale = w / viewWidth;
                } else {
                    scale = h / viewWidth;
                }
            }

            // dy is negated because insets are measured from the top while GL y points up.
            Matrix.translateM(insetTransform, 0, dx, -dy, 0);
            Matrix.scaleM(insetTransform, 0, scale, scale, 1);
            Matrix.invertM(invInsetTransform, 0, insetTransform, 0);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // initialize our data structures
        if (newProject) {
            initProject();
        }

        if (canvasTexture != null) {
            canvasTexture.setBrush(currentBrush);

            // handle pending events that need to happen on the GL thread
            final ArrayDeque<Event> events;
            synchronized (eventQueueLock) {
                // clone the events to avoid race conditions
                events = eventQueue.clone();

                // clear the event queue
                eventQueue.clear();
            }

            // handle the events that happen on the GL thread
            while (!events.isEmpty()) {
                events.poll().handle(this);
            }

            // check if our canvasTexture is dirty
            canvasDirty |= canvasTexture.drawIfNeeded();

            // render the layers
            render();
        }
    }

    private void render() {
        render(invTouchTransform, insetTransform, false);
    }

    /**
     * Identity touch and inset transforms render the whole canvas regardless of the user's pan,
     * zoom, rotation and insets.
     */
    private void renderForExport() {
        render(GlUtil.IDENTITY_MATRIX, GlUtil.IDENTITY_MATRIX, true);
    }

    /**
     * Keeps the user's current view, so the bitmap matches the screen, but renders with the
     * vertical flip used by the export paths.
     */
    private void renderForBitmap() {
        render(invTouchTransform, insetTransform, true);
    }

    /**
     * Texture units are fixed: 0 holds the tile, 1 the current stroke and 2 the line art. Each
     * must match the sampler uniform bound just after it.
     */
    private void render(float[] touchTransform, float[] insetTransform, boolean flipVertical) {

        GLES20.glClearColor(1f, 1f, 1f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // setup program for the canvas
        final Program program = canvasProgram;
        program.use();

        // setup the GL Blend state
        GLState.INSTANCE.setBlend(true, true);

        // bind the current stroke texture
        canvasTexture.bind(1);
        program.bindInt(program.uniformLocation("stroke_texture"), 1);

        float strokeAlpha = 1f;
        if (currentBrush != null) {
            strokeAlpha = currentBrush.getStrokeFlattenAlpha();
        }

        program.bindFloat(program.uniformLocation("stroke_alpha"), strokeAlpha);

        // bind the background texture
        lineartTexture.bind(2);
        program.bindInt(program.uniformLocation("background_texture"), 2);
        // is_zooming is always true here, so the line art sticks to each tile quad and is not tied
        // to the viewport.
        program.bindInt(program.uniformLocation("is_zooming"), 1); // true for stretching the background texture

        // set the canvasTexture transform
        Matrix.setIdentityM(canvasTransform, 0);

        if (flipVertical) {
            Matrix.scaleM(canvasTransform, 0, 1f, -1f, 1f);
        }

        // Final matrix order is flip, then insets, then the canvas transform, then the touch
        // transform. Changing the order changes where the canvas lands on screen.
        Matrix.multiplyMM(tmpMatrix, 0, canvasTransform, 0, insetTransform, 0);
        Matrix.multiplyMM(canvasTransform, 0, tmpMatrix, 0, canvasTexture.getCanvasTransform(), 0);
        Matrix.multiplyMM(tmpMatrix, 0, canvasTransform, 0, touchTransform, 0); // final matrix
        program.bindMatrix(program.uniformLocation("canvasTransform"), tmpMatrix);

        // bind the tile texture
        GLState.INSTANCE.setTextureUnit(0);
        program.bindInt(program.uniformLocation("tile_texture"), 0);
        canvasTexture.drawTiles(program, 0, program.uniformLocation("tileTransform"));

    }

    private void renderWatermark() {
        // The watermark texture is built from the bitmap on first use, on the GL thread, and the
        // bitmap reference is then dropped.
        if (watermarkTexture != null || watermark != null) {
            if (watermarkTexture == null) {
                watermarkTexture = new WatermarkTexture(watermark);
                watermark = null;
            }

            watermarkTexture.render();
        }
    }

    void translateBy(float dx, float dy) {
        // Screen y points down, so dy is negated. The inverse is kept in step for rendering and
        // touch mapping.
        Matrix.translateM(touchTransform, 0, dx, -dy, 0);
        Matrix.invertM(invTouchTransform, 0, touchTransform, 0);
    }

    void scaleBy(float px, float py, float scale) {
        Matrix.translateM(touchTransform, 0, px, -py, 0);
        // Scales by 1 / scale about the pivot. The screen uses the inverse of this matrix, so the
        // canvas appears scaled by scale. y is negated because screen y points down.
        Matrix.scaleM(touchTransform, 0, 1f / scale, 1f / scale, 1f);
        Matrix.translateM(touchTransform, 0, -px, py, 0);
        Matrix.invertM(invTouchTransform, 0, touchTransform, 0);
    }

    private float accumRotation;
    void rotateBy(float px, float py, float angle) {
        final float aspectRatio = (float) imageWidth / imageHeight;

        Matrix.scaleM(invInsetTransform, 0, 1f / aspectRatio, 1f, 1f);
        Vector.mapMV(touches, 0, invInsetTransform, 0, new float[] { px, py, 0, 1 }, 0);
        Matrix.scaleM(invInsetTransform, 0, aspectRatio, 1f, 1f);
        Matrix.scaleM(touchTransform, 0, 1f / aspectRatio, 1, 1f);
        Matrix.translateM(touchTransform, 0, touches[0], -touches[1], 0);

        // rotate
        Matrix.rotateM(touchTransform, 0, accumRotation + angle, 0, 0, -1);

        // check the accumulated rotation value for "snapping"
        double trueAngle = (float) Math.atan2(touchTransform[4], touchTransform[5]);
        final float degrees = (float) Math.toDegrees(trueAngle);
        if (Float.compare(Math.abs(degrees), 5f) < 0) {
            // within snapping range
            Matrix.rotateM(touchTransform, 0, degrees, 0, 0, 1);
            accumRotation += angle;
        } else if (Float.compare(accumRotation, 0f) != 0) {
            // outside snapping range
            accumRotation = 0;
        }

        // un-scale and translate
        Matrix.translateM(touchTransform, 0, -touches[0], touches[1], 0);
        Matrix.scaleM(touchTransform, 0, aspectRatio, 1f, 1f);

        // re-invert the matrix so we can do our matrix mapping
        Matrix.invertM(invTouchTransform, 0, touchTransform, 0);
    }

    public void setColor(int color) {
        this.color = color;

        if (currentBrush != null && currentBrush.getCanAdjustColor()) {
            currentBrush.setColor(color);
        }
    }

    public int getColor() {
        return color;
    }

    void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setSelectedBrush(Brush brush) {
        currentBrush = brush;
        // The brush must not be null. The current colour is applied only to brushes that allow it.
        if (currentBrush.getCanAdjustColor()) {
            currentBrush.setColor(color);
        }
    }

    public void setProject(PigmentProject project) {
        if (this.project != null) {
            this.project.close();
        }

        this.project = project;
        newProject = true;
    }

    public void save(Function0<Unit> onFinishListener) {
        // enqueue a save event
        synchronized (eventQueueLock) {
            eventQueue.offer(new SaveEvent(onFinishListener));
        }
    }
    /**
     * Event Handler: SaveEvent
     * <p>
     * Saves the current state to a PigmentProject.
     * This method is asynchronous, so if you need to know when it finishes pass an
     * onFinishListener to save().
     *
     * @param event The event object.
     */
    @Override
    public void handle(SaveEvent event) {


        //when a save is requested, always add the listeners to the onSaveFinishListeners list
        //only perform the save operation if a save is not already in progress.
        Function0<Unit> onFinishListener = event.getOnFinishListener();
        if (onFinishListener != null) {
            onSaveFinishListeners.add(onFinishListener);
        }

        if (!isSaving) {
            isSaving = true;
            doSave(internalOnSaveFinishListener);
        }
    }

    @SuppressLint("TimberArgCount")
    void doSave(Function0<Unit> onFinishListener) {
        // With no canvas or nothing to save, isSaving is still cleared and the listener still
        // runs, so callers waiting on save() are notified.
        if (canvasTexture == null) {
            isSaving = false;
            if (onFinishListener != null) {
                onFinishListener.invoke();
            }
            return;
        }

        // get the list of tiles that have been changed since the last save
        final List<Tile> unsavedTiles = new CopyOnWriteArrayList<>(canvasTexture.unsavedTiles());

        if (unsavedTiles.isEmpty()) {
            isSaving = false;
            if (onFinishListener != null) {
                onFinishListener.invoke();
            }
            return;
        }

        // The current viewport is captured before the thumbnail and tile passes resize it, so
        // every exit path can restore it.
        final int[] viewport = GLState.INSTANCE.getViewport();
        TileSaveTransaction transaction = null;
        Exporter exporter = null;
        try {
            // create a transaction
            final int tileSize = canvasTexture.getTileSize();
            transaction = project.beginTransaction(new BitmapPool(tileSize, tileSize), onFinishListener);

            // save a thumbnail
            Exporter thumbnailExporter = null;
            try {
                thumbnailExporter = Exporter.Factory.createExporter(500, 500);
                thumbnailExporter.begin();
                // The thumbnail is a 500x500 render of the whole canvas. Any failure here is
                // swallowed and the tile save goes on.
                onSurfaceChanged(null, 500, 500);
                renderForExport();
                final Bitmap thumbnail = thumbnailExporter.export();
                transaction.saveThumbnail(thumbnail);
            } catch (Exception ignored) {
                // if we can't render the thumbnail, don't bomb
            } finally {
                if (thumbnailExporter != null) {
                    thumbnailExporter.destroy();
                }
                onSurfaceChanged(null, viewport[2], viewport[3]); // reset everything to how it was
            }

            exporter = Exporter.Factory.createExporter(tileSize, tileSize);
            // Each tile is copied through a tileSize x tileSize viewport, so the pixels come out
            // one to one.
            onSurfaceChanged(null, tileSize, tileSize); // resize for bit blts

            // for each changed tile
            for (final Tile tile : unsavedTiles) {
                exporter.begin();
                final Program program = CopyProgram.get();
                program.use();
                final int tileTextureUnit = 0;
                tile.bind(tileTextureUnit);

                // render back from the canvasTexture tile texture into the export texture
                CopyProgram.bindTexture(program, tileTextureUnit);

                // render (with the copy program)
                // DON'T BIND THE NORMAL PROGRAM
                GLState.INSTANCE.render();

                // get the bitmap and save the tile
                final Bitmap bitmap = transaction.getBitmap();
                exporter.export(bitmap);
                transaction.saveTile(tile.getIndex(), bitmap);

                // mark the tile as saved
                tile.setSaved(true);
            }
            exporter.destroy();
            exporter = null;
            onSurfaceChanged(null, viewport[2], viewport[3]); // reset everything to how it was

            // commit the transaction
            transaction.close();
            isSaving = false;

        } catch (Exception e) {
            try {
                // oops
                if (transaction != null) {
                    transaction.cancel();
                }

                // reset all the save flags
                for (Tile tile : unsavedTiles) {
                    tile.setSaved(false);
                }
            } finally {
                if (transaction != null) {
                    transaction.close();
                }
                isSaving = false;

                // release the exporter and reset everything to how it was
                if (exporter != null) {
                    exporter.destroy();
                }
                onSurfaceChanged(null, viewport[2], viewport[3]);
            }
        } catch (Throwable e) {
            // clean up without reporting the error
            if (transaction != null) {
                transaction.cancel();
                transaction.close();
            }
            for (Tile tile : unsavedTiles) {
                tile.setSaved(false);
            }
            isSaving = false;
            if (exporter != null) {
                exporter.destroy();
            }
            onSurfaceChanged(null, viewport[2], viewport[3]); // reset everything to how it was
        }
    }

    /**
     * Queries if there are undos available on the CanvasTexture
     *
     * @return An observable returning a boolean
     */
    Observable<Boolean> hasUndos() {
        // Requires the canvas to exist, so it must not be called before the canvas is ready.
        return canvasTexture.hasUndos();
    }

    /**
     * Queries if there are redos available on the CanvasTexture
     *
     * @return An observable returning a boolean
     */
    Observable<Boolean> hasRedos() {
        return canvasTexture.hasRedos();
    }

    /**
     * Enqueues undoing the last edit on the canvas texture
     */
    void undo() {
        pendingAction = true;
        synchronized (eventQueueLock) {
            eventQueue.offer(new UndoEvent());
        }
    }

    /**
     * Enqueues redoing the last edit on the canvas texture
     */
    void redo() {
        pendingAction = true;
        synchronized (eventQueueLock) {
            eventQueue.offer(new RedoEvent());
        }
    }

    /**
     * Adds a brush point to the canvas.
     * <p>
     * This method is asynchronous, so you can safely call it from the UI thread.
     *
     * @param x The X Coordinate from a touch event.
     * @param y The Y Coordinate from a touch event.
     * @param phase The brush phase
     */
    public void addBrushPoint(float x, float y, BrushPhase phase, float pressure, float orientation) {
        pendingAction = true;
        synchronized (eventQueueLock) {
            eventQueue.offer(new StrokeToEvent(x, y, phase, pressure, orientation));
        }
    }

    /**
     * Events Handler: StrokeToEvent
     * <p>
     * Adds a brush stoke to the CanvasTexture
     *
     * @param event The event object.
     */
    @Override
    public void handle(StrokeToEvent event) {
        pendingAction = false;

        // map the view space to texture coordinates
        final float x = 2f / viewWidth * event.x - 1f;
        final float y = (viewHeight - event.y) * (2f / viewHeight) - 1f;

        // mapToCanvas undoes insets, the canvas transform and the user's view transform so the
        // point lands in canvas space.
        final float[] p = mapToCanvas(new float[] { x, y, 0, 1 });
        canvasTexture.addBrushPoint(new BrushPoint(p[0], p[1], event.phase, 1f, 1f, 1f, event.orientation, event.pressure));
    }

    /**
     * Sets the mask to be used when brushing.
     * <p>
     * This method is asynchronous, so you can safely call it from the UI thread
     *
     * @param x The X coordinate of the seed point for the mask.
     * @param y The Y coordinate of the seed point for the mask.
     */
    public void setMask(float x, float y) {
        synchronized (eventQueueLock) {
            eventQueue.offer(new MaskEvent(x, y, MaskEvent.Action.SET));
        }
    }

    /**
     * Adds to the current mask.
     * <p>
     * This method is asynchronous, so you can safely call it from the UI thread
     *
     * @param x The X coordinate of the seed point for the mask.
     * @param y The Y coordinate of the seed point for the mask.
     */
    public void addMask(float x, float y) {
        synchronized (eventQueueLock) {
            eventQueue.offer(new MaskEvent(x, y, MaskEvent.Action.ADD));
        }
    }

    /**
     * Clears the current mask.
     * <p>
     * This method is asynchronous, so you can safely call it from the UI thread
     */
    public void clearMask() {
        synchronized (eventQueueLock) {
            // The coordinates are not used by the CLEAR action.
            eventQueue.offer(new MaskEvent(-1, -1, MaskEvent.Action.CLEAR));
        }
    }

    /**
     * Event Handler: MaskEvent
     * <p>
     * Sets, adds to or clears the mask on the CanvasTexture
     *
     * @param event The Event Object
     */
    @Override
    public void handle(MaskEvent event) {
        switch (event.action) {
            case SET:
                // SET clears the mask and then falls through to ADD, which seeds a region at the
                // touch point.
                masker.reset();
            case ADD:
                // transform the viewport coordinates to texture coordinates
                final float tx = 2f / viewWidth * event.x - 1f;
                final float ty = (viewHeight - event.y) * (2f / viewHeight) - 1f;
                final float[] p = mapToCanvas(new float[] { tx, ty, 0, 1 });

                // transform from view-space to texture-space
                final float px = p[0] * 0.5f + 0.5f;
                final float py = p[1] * 0.5f + 0.5f;

                canvasTexture.maskTexture().bind(0);

                final int pxx = Math.round(imageWidth * px);
                // Image rows run top-down, so the texture-space y is flipped before becoming a row
                // index.
                final int pyy = Math.round(imageHeight * (1f - py));
                masker.uploadMask(pxx, pyy);

                // update the RectF for mapping
                RectF maskRect = new RectF(masker.getMaskRect());

                // transform the mask rect into texture-space
                maskRect.left = 2f / imageWidth * maskRect.left - 1f;
                maskRect.right = 2f / imageWidth * maskRect.right - 1f;
                float top = maskRect.top;
                maskRect.top = (2f / imageHeight * maskRect.bottom - 1f) * -1f;
                maskRect.bottom = (2f / imageHeight * top - 1f) * -1f;

                // update the mask rect
                canvasTexture.maskTexture().getMaskRect().set(maskRect);
                break;
            case CLEAR:
                masker.clear();
                canvasTexture.maskTexture().bind(0);
                masker.upload();
                canvasTexture.maskTexture().clear();
                break;
        }
    }

    private float[] mapToCanvas(float[] touches) {
        // Holds three 4-vectors: the inset-mapped point at 0, then the canvas-mapped point at 4,
        // then the final point at 8. Each step reads the previous one.
        float[] out = new float[12];

        Vector.mapMV(out, 0, insetTransform, 0, touches, 0);
        Vector.mapMV(out, 4, canvasTexture.getCanvasTransform(), 0, out, 0);
        Vector.mapMV(out, 8, invTouchTransform, 0, out, 4);

        return Arrays.copyOfRange(out, 8, 12);
    }

    /**
     * Event Handler: UndoEvent
     * <p>
     * Undoes the last edit on the CanvasTexture.
     *
     * @param event The event object (unused).
     */
    @Override
    public void handle(UndoEvent event) {
        pendingAction = false;
        canvasTexture.undo();
        // Renders straight away so the undone state is drawn in this frame.
        render();
    }

    /**
     * Event Handler: RedoEvent
     * <p>
     * Redos the last edit on the CanvasTexture.
     *
     * @param event The event object (unused).
     */
    @Override
    public void handle(RedoEvent event) {
        pendingAction = false;
        canvasTexture.redo();
        render();
    }

    public void setWatermark(Bitmap watermark) {
        this.watermark = watermark;
        // Passing null removes the watermark, including a texture that was already built.
        if (watermark == null) {
            this.watermarkTexture = null;
        }
    }

    @SuppressLint("TimberArgCount")
    public Bitmap getBitmap() {
        Bitmap bitmap = null;
        Exporter exporter = null;
        final int[] viewport = GLState.INSTANCE.getViewport();
        try {
            exporter = Exporter.Factory.createExporter(viewport[2], viewport[3]);
            exporter.begin();

            renderForBitmap();

            bitmap = Bitmap.createBitmap(viewport[2], viewport[3], Bitmap.Config.ARGB_8888);
            exporter.export(bitmap);
        } catch (GLException e) {
        } catch (Throwable e) {
            // any other failure returns what was rendered so far
        } finally {
            if (exporter != null) {
                exporter.destroy();
            }
        }

        return bitmap;
    }

    /**
     * Event Handler: ExportEvent
     * <p>
     * Exports a Bitmap from the current CanvasTexture to the file of the event.
     *
     * @param event The event object
     * @throws Throwable Throws this if anything goes wrong during the
     * render of the canvasTexture.
     */
    @Override
    @SuppressLint("TimberArgCount")
    public void handle(ExportEvent event) throws Throwable {

        // we need to save the project before exporting.
        doSave(null);

        // export the project
        Bitmap bitmap;
        try {
            // allocate a Bitmap that will hold the result
            bitmap = export(imageWidth, imageHeight);

        } catch (OutOfMemoryError e) {
            // reclaim as much memory as we can
            System.gc();
            try {
                bitmap = export(imageWidth, imageHeight);
            } catch (OutOfMemoryError e2) {
                System.gc();
                try {
                    bitmap = export(imageWidth / 2, imageHeight / 2);
                } catch (OutOfMemoryError e3) {
                    // damn
                    event.setError(e3);
                    return;
                }
            }
        }

        if (bitmap == null) {
            event.setError(new IllegalStateException("Export render failed"));
            return;
        }

        // save it to the file
        OutputStream fos = null;
        try {
            fos = new FileOutputStream(event.file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            event.setError(e);
        } finally {
            IoUtils.close(fos);
        }
    }

    @SuppressLint("TimberArgCount")
    private Bitmap export(int width, int height) throws OutOfMemoryError {
        final int[] viewport = GLState.INSTANCE.getViewport();
        Bitmap bitmap = null;
        Exporter exporter = null;
        try {
            exporter = Exporter.Factory.createExporter(width, height);
            exporter.begin();

            // reset to the new size
            onSurfaceChanged(null, width, height);

            // render
            renderForExport();
            // The watermark is drawn after the canvas, so it sits on top of it.
            renderWatermark();

            // export the bitmap
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            exporter.export(bitmap);

        } catch (GLException e) {
        } catch (OutOfMemoryError e) {
            // let the caller retry with less memory
            throw e;
        } catch (Throwable e) {
            // any other failure returns what was rendered so far
        } finally {
            if (exporter != null) {
                exporter.destroy();
            }
            // Restores the on-screen viewport size whatever happened during the export.
            onSurfaceChanged(null, viewport[2], viewport[3]);
        }

        return bitmap;
    }

    Parcelable onSaveInstanceState() {
        // Only the touch transform is kept across state restores. The page itself is reloaded from
        // the project.
        final SavedState savedState = new SavedState(View.BaseSavedState.EMPTY_STATE);
        savedState.touchTransform = touchTransform;
        return savedState;
    }

    void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            final SavedState savedState = (SavedState)state;
            touchTransform = savedState.touchTransform;

            // The inverse must be rebuilt whenever touchTransform is replaced, because rendering
            // and touch mapping read only the inverse.
            Matrix.invertM(invTouchTransform, 0, touchTransform, 0);
        }
    }

    private static class SavedState extends View.BaseSavedState {

        float[] touchTransform;

        public SavedState(Parcel source) {
            super(source);
            touchTransform = source.createFloatArray();
        }

        @TargetApi(Build.VERSION_CODES.N)
        public SavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
            touchTransform = source.createFloatArray();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloatArray(touchTransform);
        }

        public static final Parcelable.Creator<View.BaseSavedState> CREATOR = new SavedStateCreator();

        static class SavedStateCreator implements Parcelable.ClassLoaderCreator<View.BaseSavedState> {

            @Override
            public View.BaseSavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public View.BaseSavedState createFromParcel(Parcel in, ClassLoader loader) {
                // The class-loader constructor exists only on API N and later, so earlier versions
                // use the plain one.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    return new SavedState(in, loader);
                } else {
                    return new SavedState(in);
                }
            }

            @Override
            public View.BaseSavedState[] newArray(int size) {
                return new View.BaseSavedState[size];
            }
        }
    }

    class InternalSaveFinishListener implements Function0<Unit> {
        @Override
        public Unit invoke() {
            synchronized (internalOnSaveFinishListener) {
                // The listeners are copied and the list is cleared before they are invoked, so
                // each listener fires once per finished save.
                final List<Function0<Unit>> callbacks = new ArrayList<Function0<Unit>>(onSaveFinishListeners);
                onSaveFinishListeners.clear();
                for (Function0<Unit> callback : callbacks) {
                    callback.invoke();
                }
                return null;
            }
        }
    }
}
