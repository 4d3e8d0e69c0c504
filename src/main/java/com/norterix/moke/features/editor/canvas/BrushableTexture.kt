/*
 * Keeps a drawing canvas as a grid of GPU tiles, and uses its own framebuffer texture as a scratch
 * layer for the stroke in progress. Brush points queued by addBrushPoint are drawn into the
 * scratch layer by drawBrushes, which marks the tiles the stroke touches as dirty. When a stroke
 * ends, flattenStroke renders each dirty tile plus the stroke into a fresh pool tile, swaps it
 * into the tile list and clears the scratch layer. The whole tile list is then snapshotted for
 * undo. Flattening never draws into an existing tile, so undo and redo only restore an earlier
 * list, and the undo listener counts tile references and hands tiles back to the pool when
 * snapshots are dropped.
 */
package com.norterix.moke.features.editor.canvas

import android.graphics.RectF
import android.opengl.GLES20
import android.opengl.Matrix
import com.ryanharter.android.gl.GLState
import com.ryanharter.android.gl.Program
import com.ryanharter.android.gl.WritableTexture
import com.norterix.moke.features.editor.UndoManager
import com.norterix.moke.features.editor.brushes.Brush
import com.norterix.moke.features.editor.brushes.BrushPhase
import com.norterix.moke.features.editor.brushes.BrushPoint
import com.norterix.moke.programs.FlattenStrokeProgram
import rx.Observable
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * When existingTiles is non-empty, its tiles are placed on the grid in list order and treated as
 * already saved; tileColumnCount sets the tile size from the canvas width.
 */
class BrushableTexture(w: Int, h: Int, existingTiles: List<Tile>, tileColumnCount: Int) :
    WritableTexture(w, h, false) {

    /**
     * Clips brush rectangles through its maskRect and is passed to the brush program each time the
     * program is set up.
     */
    private lateinit var maskTexture: MaskTexture

    /**
     * Tile edge in pixels and grid size, all set once in init; tiles are laid out column by
     * column, rowCount tiles per column.
     */
    private var tileSize = 0
    private var columnCount = 0
    private var rowCount = 0

    private lateinit var tilePool: TilePool
    private lateinit var canvasTiles: TileList

    private var brush: Brush? = null

    /**
     * Orthographic projection that fits the canvas into the current view; getCanvasTransform hands
     * out this same array, so later onBoundsChange calls change what callers hold.
     */
    private val canvasTransform = FloatArray(16)

    private val copyProgram = Program.load(
        "copyProgram", """
        attribute vec4 position;
        varying vec2 v_TexCoordinate;
        void main() {
          v_TexCoordinate = position.xy * 0.5 + 0.5;
          gl_Position = position;
        }
        """, """
        precision mediump float;
        uniform sampler2D u_Texture;
        varying vec2 v_TexCoordinate;
        void main() {
          gl_FragColor = texture2D(u_Texture, v_TexCoordinate);
        }
        """
    )

    private val flattenStrokeProgram = FlattenStrokeProgram.load()

    /**
     * Points queued since the last draw, and the last point that actually produced drawn pixels;
     * path segments start from the latter.
     */
    private val unbrushedPoints = mutableListOf<BrushPoint>()
    private var lastBrushPoint: BrushPoint? = null

    /**
     * Each state is a snapshot of the tile list, not a copy of tile contents.
     */
    private val undoManager = UndoManager<List<Tile>>()

    fun setBrush(brush: Brush?) {
        this.brush = brush
    }

    fun getCanvasTransform(): FloatArray {
        return canvasTransform
    }

    fun getTileSize(): Int {
        return tileSize
    }

    /**
     * Places the tile column-major: with rowCount 3, index 4 gives x = 1 (column) and y = 1 (row).
     * The matrix steps act on a vertex in reverse order and map the -1..1 quad onto the tile's
     * slice of clip space: with width 1000 and tileSize 250 (tileWidth 0.25), column 0 spans -1 to
     * -0.5.
     */
    private fun configureTileForIndex(index: Int, tile: Tile) {
        tile.dirty = true

        tile.index = index
        tile.x = index / rowCount
        tile.y = index % rowCount

        val tileWidth = tileSize.toFloat() / width
        val tileHeight = tileSize.toFloat() / height

        Matrix.translateM(tile.transform, 0, -1f, -1f, 0f)
        Matrix.translateM(tile.transform, 0, 2 * tileWidth * tile.x, 2 * tileHeight * tile.y, 0f)
        Matrix.scaleM(tile.transform, 0, tileWidth, tileHeight, 1f)
        Matrix.translateM(tile.transform, 0, 1f, 1f, 0f)
    }

    /**
     * Tiles created by flattening since load; tiles from existingTiles start out saved.
     */
    fun unsavedTiles(): List<Tile> {
        return canvasTiles.filter { !it.saved }
    }

    fun hasUndos(): Observable<Boolean> {
        return undoManager.hasUndos
    }

    fun hasRedos(): Observable<Boolean> {
        return undoManager.hasRedos
    }

    /**
     * Records a copy of the current list, so later replacements in canvasTiles leave the snapshot
     * unchanged.
     */
    private fun addUndo() {
        undoManager.addUndo(canvasTiles.toMutableList(), "Brushing")
    }

    /**
     * Swaps in the tiles of the earlier snapshot; the tile objects are shared with it, which works
     * because flattening replaces tiles instead of drawing into them.
     */
    fun undo() {
        val undoTiles = undoManager.undo().value
        canvasTiles.clear()
        canvasTiles.addAll(undoTiles)
    }

    fun redo() {
        val redoTiles = undoManager.redo().value
        canvasTiles.clear()
        canvasTiles.addAll(redoTiles)
    }

    /**
     * bounds is read with width at index 2 and height at index 3. The wider axis gets a stretched
     * range so the canvas keeps its aspect: a view aspect of 2 with a canvas aspect of 1 gives x
     * from -2 to 2, leaving the canvas in the middle half.
     */
    fun onBoundsChange(bounds: IntArray) {
        val viewAspect = bounds[2].toFloat() / bounds[3]
        val canvasAspect = width.toFloat() / height
        if (viewAspect > canvasAspect) {
            Matrix.orthoM(
                canvasTransform,
                0,
                -viewAspect / canvasAspect,
                viewAspect / canvasAspect,
                -1f,
                1f,
                -1f,
                1f
            )
        } else {
            Matrix.orthoM(
                canvasTransform,
                0,
                -1f,
                1f,
                -canvasAspect / viewAspect,
                canvasAspect / viewAspect,
                -1f,
                1f
            )
        }
    }

    fun maskTexture(): MaskTexture {
        return maskTexture
    }


    fun addBrushPoint(point: BrushPoint) {
        unbrushedPoints.add(point)
    }

    /**
     * Draw each of the [Tile]s to the texture to combine them.
     */
    fun drawTiles(program: Program, target: Int, tileTransformLocation: Int) {
        // The caller must already have program in use; each tile's texture is bound to target and
        // its transform places the quad on that tile's slice.
        for (tile in canvasTiles) {
            tile.bind(target)
            program.bindMatrix(tileTransformLocation, tile.transform)
            GLState.render()
        }
    }

    /**
     * Returns true only if queued points were drawn. Any exception is turned into false, and
     * because drawBrushes clears the queue only at its end, the points stay queued for the next
     * call.
     */
    fun drawIfNeeded(): Boolean {
        try {
            if (this.unbrushedPoints.isNotEmpty()) {
                drawBrushes()
                return true
            }
            return false
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Draw the brushes to this canvas
     */
    fun drawBrushes(): RectF {
        // The rectangle of pixels that were touched in drawing
        val brushedRect = RectF()

        // With no brush, nothing is drawn, an empty rect is returned and the queue is left as it
        // is.
        brush?.let { brush ->
            bindFramebuffer()
            brush.setupProgram(maskTexture, true)

            for (brushPoint in this.unbrushedPoints) {
                var brushRect = RectF()

                // If this brush point isn't the first, draw a path
                if (lastBrushPoint == null || brushPoint.phase == BrushPhase.BEGAN) {
                    brushRect = brush.brushPoint(brushPoint)
                } else if ((brush.drawsIntermediateStrokes) or (brushPoint.phase == BrushPhase.ENDED) or (brushPoint == unbrushedPoints.last())) {
                    brushRect = brush.brushPath(lastBrushPoint!!, brushPoint)
                }

                // Brushes that clear immediate strokes defer dirty marking to the end of the
                // stroke, using the union gathered in brushedRect.
                if (!brush.clearsImmediateStrokes) {
                    // Calculate the rect that was drawn to and mark corresponding tiles as dirty
                    brushRect.intersect(maskTexture.maskRect)
                    markDirtyTiles(brushRect)
                }

                brushedRect.union(brushRect)

                if (brushPoint.phase == BrushPhase.ENDED) {
                    // The scratch framebuffer is unbound because flattenStroke samples its texture
                    // while rendering into tile framebuffers.
                    unbindFramebuffer()

                    if (brush.clearsImmediateStrokes) {
                        brushedRect.intersect(maskTexture.maskRect)
                        markDirtyTiles(brushedRect)
                    }
                    flattenStroke(brush.strokeFlattenAlpha)

                    // Taken after flattening, so the snapshot holds the new tiles.
                    addUndo()

                    // flattenStroke switched the program and the blending, so the brush program is
                    // set up again for any points still queued.
                    bindFramebuffer()
                    brush.setupProgram(maskTexture, true)
                }

                if (brushPoint.phase == BrushPhase.CANCELLED) {
                    unbindFramebuffer()
                    clearStroke()
                    bindFramebuffer()
                    brush.setupProgram(maskTexture, true)
                    // A cancelled stroke is dropped without flattening; the full -1..1 rect tells
                    // the caller the whole canvas needs redrawing.
                    brushedRect.union(-1f, -1f, 1f, 1f)
                }

                // Points that drew nothing never become the start of the next segment.
                if (!brushRect.isEmpty) {
                    lastBrushPoint = brushPoint
                }
            }
            unbindFramebuffer()
            this.unbrushedPoints.clear()
        }
        return brushedRect
    }

    /**
     * Flatten the drawn stroke into the dirty tiles
     */
    private fun flattenStroke(opacity: Float) {
        // Texture unit 1 holds the stroke for the whole pass, and unit 0 is rebound to each old
        // tile inside the loop.
        flattenStrokeProgram.use()

        // Bind this FBO's texture as the stroke texture
        bind(1)
        flattenStrokeProgram.setStrokeTexture(1)
        flattenStrokeProgram.setStrokeAlpha(opacity)

        // We don't want additive blending when we flatten
        GLState.setBlend(false, false)

        flattenStrokeProgram.setOldTileTexture(0)

        canvasTiles.forEachIndexed { idx, tile ->
            if (tile.dirty) {
                // Create a new tile for us to draw into
                val newTile = tilePool.tile

                // newTile receives tile's state through copyState and is rendered into in place of
                // tile, so the old tile keeps its contents for snapshots that still list it.
                newTile.copyState(tile)

                newTile.bindFramebuffer()

                tile.bind(0)

                // Clear
                GLES20.glClearColor(0f, 0f, 0f, 0f)
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

                flattenStrokeProgram.setTileTransform(newTile.transform)

                GLState.render()

                newTile.unbindFramebuffer()
                // Clean for the next stroke, and unsaved so that unsavedTiles reports it.
                newTile.dirty = false
                newTile.saved = false
                canvasTiles[idx] = newTile
            }
        }

        // Empties the scratch layer so the next stroke starts blank.
        clearStroke()
    }

    private fun clearStroke() {
        bindFramebuffer()

        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)

        unbindFramebuffer()
    }

    /**
     * Mark any tiles that overlap with the [dirty] rectangle as dirty
     * @param dirty the rectangle with values in Projection space
     */
    private fun markDirtyTiles(dirty: RectF) {
        if (dirty.isEmpty) return

        // Projection space is from -1 to 1, regular space from 0 to width or height
        // Scale the values to 0..1, then multiply by the width/height
        val bottom = height * (dirty.bottom * 0.5f + 0.5f)
        // Example: with width 1000, a dirty.left of -0.5 gives 250 pixels, which is column 1 when
        // tileSize is 250.
        val left = width * (dirty.left * 0.5f + 0.5f)
        val top = height * (dirty.top * 0.5f + 0.5f)
        val right = width * (dirty.right * 0.5f + 0.5f)

        // Clamping to the grid makes strokes past the edge mark the border tiles.
        val columnStart = min(max(left.toInt() / tileSize, 0), columnCount - 1)
        val columnEnd = min(max(right.toInt() / tileSize, 0), columnCount - 1)
        val rowStart = min(max(top.toInt() / tileSize, 0), rowCount - 1)
        val rowEnd = min(max(bottom.toInt() / tileSize, 0), rowCount - 1)

        // y walks columns and x walks rows, so index = row + column * rowCount matches the layout
        // in configureTileForIndex.
        for (y in columnStart..columnEnd) {
            for (x in rowStart..rowEnd) {
                val index = x + y * rowCount
                // Guards grids filled from existingTiles that hold fewer tiles than the grid has
                // slots.
                if (index < canvasTiles.size) {
                    canvasTiles[index].dirty = true
                }
            }

        }
    }

    init {
        maskTexture = MaskTexture(w, h)

        // Starts the scratch layer fully transparent.
        clearStroke()

        onBoundsChange(GLState.getViewport())
        // Calculate how many tiles we'll need to draw
        tileSize = Math.round(width.toFloat() / tileColumnCount)
        // Rounding can add a column: width 1000 with 3 columns gives tileSize 333 and columnCount
        // ceil(3.003) = 4, and height 500 then gives rowCount 2.
        columnCount = ceil(width.toDouble() / tileSize).toInt()
        rowCount = ceil(height.toDouble() / tileSize).toInt()

        // Create the pool of Tiles
        val recycleTiles = { _: TilePool ->
            // Nothing to do on release
        }
        val totalTileCount = columnCount * rowCount * 4

        if (existingTiles.isNotEmpty()) {

            // Loaded tiles take their grid slot from their list position and start out saved and
            // clean.
            for ((idx, tile) in existingTiles.withIndex()) {
                configureTileForIndex(idx, tile)
                tile.saved = true
                tile.dirty = false
            }

            tilePool =
                TilePool(tileSize, totalTileCount, recycleTiles, existingTiles.toMutableList())

        } else {
            tilePool =
                TilePool(tileSize, totalTileCount, recycleTiles, mutableListOf())
        }

        // Create our empty TileList and fill it with Tiles
        canvasTiles = TileList(tilePool)

        if (existingTiles.isNotEmpty()) {
            canvasTiles.addAll(existingTiles)
        } else {
            // New canvas: one pool tile per grid slot, configured in index order.
            for (idx in 0..(columnCount * rowCount - 1)) {
                val tile = tilePool.tile
                configureTileForIndex(idx, tile)
                canvasTiles.add(tile)
            }
        }

        // Undos
        undoManager.onStateListener = object : UndoManager.OnStateListener<List<Tile>> {
            // The listener is set before the first addUndo below, so the tiles of the baseline
            // snapshot are counted too.
            override fun onAdd(state: UndoManager.State<List<Tile>>) {
                // We've added a new state, count a reference on each of its tiles
                for (tile in state.value) {
                    tile.`setReferences$app_release`(tile.`getReferences$app_release`() + 1)
                }
            }

            override fun onRemove(state: UndoManager.State<List<Tile>>) {
                // Return each of the tiles to the pool when a state is removed
                for (tile in state.value) {
                    tilePool.recycleTile(tile)
                }
            }
        }

        // Baseline state, so undoing the first stroke returns to the initial tiles.
        addUndo()
    }
}
