package com.norterix.moke.features.editor.brushes

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.opengl.GLES20
import android.opengl.Matrix
import com.ryanharter.android.gl.BitmapTexture
import com.ryanharter.android.gl.GLState
import com.ryanharter.android.gl.Program
import com.ryanharter.android.gl.Texture
import com.norterix.moke.features.editor.canvas.MaskTexture
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong
import kotlin.math.sqrt

open class PaintBrush(init: PaintBrush.() -> Unit) : Brush() {

    // Image with which to fill the shape of a single point of the brush
    var brushImage: Bitmap? = null

    // Image with which to mask the whole canvas
    var canvasImage: Bitmap? = null

    // When rendering the stroke, how much alpha should each brush point initially have
    override fun getStrokeFlattenAlpha(): Float = strokeAlpha

    var alphaType: AlphaType = AlphaType.ADJUST_FLOW

    // Opacity of the brush, clamped to [0, 1]
    override fun getAlpha(): Float {
            return super.getAlpha()
        }
    override fun setAlpha(value: Float) {
            // Clamps to [0, 1], so for example 1.5 is stored as 1.
            super.setAlpha(min(1f, max(0f, value)))

            // For paint brushes, the method of controlling alpha depends on the type
            if (alphaType == AlphaType.ADJUST_FLOW) {

                // The alpha value changes how much each brush point blends into the texture
                flowAlpha = alpha

                // We lose a great deal of fidelity if alpha is 0.01
                adjustedSpacing = spacing
                // Doubling per-stamp alpha while doubling spacing keeps coverage close but avoids
                // very faint stamps. For example, with base 1 and alpha 0.01 the loop runs twice,
                // giving flowAlpha 0.04 and four times the spacing. A product of 0 skips the loop,
                // so it always terminates.
                while (baseFlowAlpha * flowAlpha > 0f && baseFlowAlpha * flowAlpha < 0.04f) {
                    flowAlpha *= 2f
                    adjustedSpacing *= 2f
                }

            } else {

                // The alpha value changes how much the brush stroke blends before drawing to the screen
                strokeAlpha = alpha
                adjustedSpacing = spacing
            }
        }

    // Which brush base image are we using
    private lateinit var brushTexture: Texture

    // Which canvas mask image are we using
    private var canvasTexture: Texture? = null

    // Which shader program to use to render the brush points
    private lateinit var brushProgram: Program

    // Brush point transform matrix
    private var transform = FloatArray(16)

    // Defines the sources for the shaders
    class Shaders {
        val VERTEX_SHADER =
                """attribute vec4 position;
uniform highp mat4 brushPointTransform;
varying highp vec2 v_brushTextureCoordinate; // texture coordinates
varying highp vec2 v_canvasTextureCoordinate; // texture coordinates

#ifdef USES_TEXTURE
uniform highp float textureScale;
varying highp vec2 v_textureTextureCoordinate; // texture coordinates
#endif


void main()
{
    gl_Position = brushPointTransform * position;
    v_brushTextureCoordinate = position.xy * 0.5 + 0.5;
    v_canvasTextureCoordinate = gl_Position.xy * vec2(1.0, -1.0) * 0.5 + 0.5;

    #ifdef USES_TEXTURE
    v_textureTextureCoordinate = textureScale * v_canvasTextureCoordinate;// / vec2(textureScale, textureScale);
    #endif
}"""

        val FRAGMENT_SHADER =
                """
uniform sampler2D mask_texture; // the mask texture object
uniform sampler2D shape_texture; // the shape texture object

varying highp vec2 v_brushTextureCoordinate; // texture coordinates
varying highp vec2 v_canvasTextureCoordinate; // texture coordinates

uniform highp vec4 brush_color;

uniform highp float pressure;

#ifdef USES_TEXTURE
uniform sampler2D texture_texture; // the texture texture object
varying highp vec2 v_textureTextureCoordinate; // texture coordinates
#endif

void main() {
    highp vec4 maskTexelColor = texture2D(mask_texture, v_canvasTextureCoordinate);
    highp vec4 shapeTexelColor = texture2D(shape_texture, v_brushTextureCoordinate);
    highp float alpha = maskTexelColor.a * pressure;

#ifdef USES_TEXTURE
    highp vec4 textureTexelColor = texture2D(texture_texture, v_textureTextureCoordinate);
    alpha = alpha * textureTexelColor.r;
#endif

    gl_FragColor = shapeTexelColor * brush_color * alpha;
}"""
    }

    companion object {
        @JvmField
        val Shaders_2 = Shaders()
    }

    // The flow has an adjusted version of the spacing
    private var adjustedSpacing: Float = 0f

    var baseFlowAlpha = 1f
    var flowAlpha = 1f
    var strokeAlpha = 1f

    /**
     * Scatter will cause the brush strokes to be rotated randomly
     */
    var scatter: Float = 0f
    /**
     * Jitter will cause the brush points to be offset orthogonally.
     */
    var jitter: Float = 0f
    /**
     * Relative size of the brush as a multiplier applied in addition to size
     */
    var relativeSize: Float = 1f
    /**
     * Amount of to multiply the canvas texture
     */
    var textureScale: Float = 1f
    /**
     * Whether or not to scale the texture map relative to current brush size (true) or scale
     * completely independently (false).
     */
    var scaleBrushTextureWithSize: Boolean = true
    /**
     * The randomScale attribute controls the size range of the brush.
     */
    var randomScale: Float = 0f
    /**
     * The pressureScaleEffect attribute controls how much the pressure value of each point
     * affects the size of the brush instance.
     */
    var pressureScaleEffect: Float = 1f
    /**
     * The pressureAlphaEffect attribute controls how much the pressure value of each point
     * affects the alpha of the brush instance. This effects how much paint is laid down
     * when the pressure is below 1.
     */
    var pressureAlphaEffect: Float = 1f
    /**
     * The spacing attribute controls the spacing between each brush instance. It is measured
     * as a multiple of the brush point size. For example, if the size is 25 points and the
     * spacing is 2, then the brush instances will be 50 points apart.
     */
    var spacing: Float = 1f

    init {
        this.fragmentShaderSource = Shaders_2.FRAGMENT_SHADER
        canAdjustSize = true
        canAdjustAlpha = true
        // Runs after the defaults above, so values set in the builder win. The alpha setter reads
        // alphaType and spacing, so set those before alpha.
        init()
    }

    /**
     * Whether the paint brush is applied to the screen as a flow or stroke
     */
    /**
     * Compile the program using the brush image and canvas image
     */
    @SuppressLint("TimberArgCount")
    override fun initialize() {
        super.initialize()
        // Bitmaps are cleared once uploaded, so a repeat call returns here and keeps the existing
        // textures and program.
        val image = brushImage ?: return
        brushTexture = BitmapTexture(image)
        brushImage = null
        canvasImage?.let { canvasTexture = BitmapTexture(it) }
        canvasImage = null
        val context = mutableMapOf<String, String>()
        // Only defines USES_TEXTURE when a canvas texture exists, because texture_texture and
        // textureScale appear in the shaders only under that define.
        if (canvasTexture != null) context["USES_TEXTURE"] = "1"
        brushProgram = Program.load(name, Shaders_2.VERTEX_SHADER, fragmentShaderSource, context)

    }

    /**
     * Bind the textures and set the shader values
     */
    override fun setupProgram(mask: MaskTexture, useStrokeLayer: Boolean) {
        super.setupProgram(mask, useStrokeLayer)

        // The canvas mask limits the drawing to the canvas
        brushProgram.use()
        // Texture units stay fixed: 0 is the mask, 1 is the canvas texture and 2 is the brush
        // shape.
        mask.bind(0)
        brushProgram.bindInt(brushProgram.uniformLocation("mask_texture"), 0)

        // If a canvas texture is provided, then it is blended with the brush
        canvasTexture?.let {
            it.bind(1)
            // Applies to the texture just bound on unit 1. Coordinates scaled past [0, 1] then
            // tile instead of clamping.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT)

            brushProgram.bindInt(brushProgram.uniformLocation("texture_texture"), 1)
            // For example, with textureScale 1 and size 25 the shader gets 0.04, so the texture
            // pattern grows with the brush.
            val adjTextureScale = if (scaleBrushTextureWithSize) textureScale / size else textureScale
            brushProgram.bindFloat(brushProgram.uniformLocation("textureScale"), adjTextureScale)
        }

        // The color is set to a base intensity alpha, modified by the pressure
        val r = Color.red(color) / 255f
        val g = Color.green(color) / 255f
        val b = Color.blue(color) / 255f
        val alpha = flowAlpha * baseFlowAlpha
        // Note that the color needs to take into account the alpha otherwise make the output more white
        brushProgram.bindFloat4(brushProgram.uniformLocation("brush_color"), r * alpha, g * alpha, b * alpha, alpha)
        // Resets pressure to full, since brushPoint only rebinds it when pressureAlphaEffect is
        // non-zero.
        brushProgram.bindFloat(brushProgram.uniformLocation("pressure"), 1f)
        GLState.setBlend(true, true)

    }

    /**
     * Render a single brush shape
     */
    override fun brushPoint(point: BrushPoint): RectF {

        GLState.setBlend(true, true)
        brushTexture.bind(2)
        brushProgram.bindInt(brushProgram.uniformLocation("shape_texture"), 2)

        // Set up the transform
        Matrix.setIdentityM(transform, 0)
        // Translate, scale, then rotate maps the [-1, 1] quad the vertex shader expects onto the
        // point.
        Matrix.translateM(transform, 0, point.x, point.y, 0f)

        // Scale by the brush size, optionally randomized
        var scale = relativeSize * size
        if (randomScale > 0.0) {
            var rand = Math.random() * (randomScale / 100f)
            // Gives a factor in [1 - randomScale/100, 1 + randomScale/100]. For example,
            // randomScale 20 gives 0.8 to 1.2.
            rand = if (Math.random() < 0.5) rand + 1.0 else 1.0 - rand
            scale = (scale * rand).toFloat()
        }
        Matrix.scaleM(transform, 0, scale, scale, 1f)
        Matrix.rotateM(transform, 0, point.orientation, 0f, 0f, -1f)

        // Bind the pressure
        val pressure = point.pressure
        if (pressureScaleEffect > 0.0) {
            // With an effect of 1, pressure 0 halves the size and pressure 1 leaves it unchanged.
            // An effect of 2 at pressure 0 gives size 0.
            val p = ((pressure - 1) * (pressureScaleEffect * 0.5f) + 1f)
            Matrix.scaleM(transform, 0, p, p, 1f)
        }

        if (scatter != 0f)
            // Adds a random angle in (-scatter, scatter) degrees.
            Matrix.rotateM(transform, 0, (scatter * if (Math.random() < 0.5) Math.random() else -Math.random()).toFloat(), 0f, 0f, -1f)
        brushProgram.bindMatrix(brushProgram.uniformLocation("brushPointTransform"), transform)

        if (pressureAlphaEffect != 0f) {
            val p = ((pressure - 1) * (pressureAlphaEffect * 0.5f) + 1f)
            brushProgram.bindFloat(brushProgram.uniformLocation("pressure"), p)
        }

        // Make the call to update the texture
        GLState.render()

        // Put the affected region for this stamp into a rectangle
        val t = android.graphics.Matrix().apply {
            // Pulls the 2D affine part out of the column-major 4x4 GL matrix into the row-major
            // 3x3 layout Android's Matrix expects.
            setValues(floatArrayOf(transform[0], transform[4], transform[12],
                    transform[1], transform[5], transform[13],
                    transform[3], transform[7], transform[15]))
        }

        // The unit quad mapped through the transform gives this stamp's bounds in point
        // coordinates.
        val r = RectF(-1f, -1f, 1f, 1f)
        t.mapRect(r)

        return r
    }


    /**
     * Draw brush instances spaced evenly from [from] to [to] and return the bounding box
     * of the affected region.
     */
    override fun brushPath(from: BrushPoint, to: BrushPoint): RectF {

        // Determine spacing between brush instances
        val spacingPoints = adjustedSpacing * size
        // Zero spacing would divide by zero below and never advance, so nothing is drawn.
        if (spacingPoints == 0f) return RectF()

        // Calculate the distance and thus the number of brush instances to draw between the
        // starting and ending point
        val xDistance = (to.x - from.x).toDouble()
        val yDistance = (to.y - from.y).toDouble()
        val distance = sqrt(xDistance * xDistance + yDistance * yDistance)
        // A segment shorter than one spacing step draws nothing and returns an empty box.
        if (distance < spacingPoints) return RectF() // Did the points get too close

        var boundingBox = RectF()
        var boundingBoxPart = RectF()

        // Calculate the spacing in percent
        val increment = 1.0f / (distance / spacingPoints).roundToLong()
        var percent = 0f

        // Loop over all the brush instances to draw
        var i = 0L
        while (i < (distance / spacingPoints).roundToLong()) {
            // Percent advances before the first stamp, so the start point, already stamped by the
            // previous segment, is not stamped again.
            percent += increment

            // Determine position of this brush instance between start and end points
            val blendedPoint = from.newBlendedPoint(to, percent)

            // If jitter is used, then each orientation should be a little different
            if (jitter != 0f) {
                val offset = jitterOffset(from, to, jitter)
                blendedPoint.x += offset.x
                blendedPoint.y += offset.y
            }

            // Actually dress the canvas with the brush instance.
            boundingBoxPart = brushPoint(blendedPoint)
            if (i == 0L) boundingBox = boundingBoxPart else boundingBox.union(boundingBoxPart)
            if (i == (distance / spacingPoints).roundToLong()) break
            i++
        }
        // Combine the rectangles
        boundingBox.union(boundingBoxPart)

        return boundingBox
    }

    /**
     * Random offset orthogonal to the stroke direction, scaled by the brush size and jitter.
     */
    private fun jitterOffset(from: BrushPoint, to: BrushPoint, jitter: Float): PointF {
        val xDistance = to.x - from.x
        val yDistance = to.y - from.y
        val offsetSize = relativeSize * size * jitter
        val distance = sqrt((xDistance * xDistance + yDistance * yDistance).toDouble())
        // Scales the perpendicular (-y, x) to length offsetSize. For example, a direction of (3,
        // 4) with offsetSize 10 gives (-8, 6) or (8, -6).
        val distanceAdj = offsetSize / distance
        return if (Math.random() < 0.5) {
            val p = (distanceAdj * -yDistance).toFloat()
            val p2 = (distanceAdj * xDistance).toFloat()
            PointF(p, p2)
        } else {
            PointF((distanceAdj * yDistance).toFloat(), (distanceAdj * -xDistance).toFloat())
        }

    }
}
