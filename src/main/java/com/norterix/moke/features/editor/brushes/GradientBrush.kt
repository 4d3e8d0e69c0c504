/*
 * Draws a linear or radial gradient of the brush color through the mask across the whole canvas.
 * The shader is compiled once, on first use, with preprocessor defines chosen from type,
 * transition and whether brushImage is set, so those must be set before the first setupProgram.
 * setupProgram binds the mask, the optional tiled texture and the color uniforms. brushPoint then
 * takes the start from the first touch, or from every touch when canDragStartPoint is set, and
 * pushes the end point past the opposite edge of the mask rectangle. It sets the gradient uniforms
 * and renders. startPoint, glBounds and usedBrushPoints carry state between these calls.
 */
package com.norterix.moke.features.editor.brushes

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.opengl.GLES20
import com.ryanharter.android.gl.BitmapTexture
import com.ryanharter.android.gl.GLState
import com.ryanharter.android.gl.Program
import com.norterix.moke.features.editor.canvas.MaskTexture
import com.norterix.moke.utils.PointUtils

open class GradientBrush (init: GradientBrush.() -> Unit) : Brush() {
    /**
     * When true, every drawn point becomes the new start and phases are not tracked. When false,
     * the start stays at the BEGAN point.
     */
    var canDragStartPoint = false
    /**
     * Only sent to the shader when transition is TO_BLACK, where it scales the brightness ramp.
     */
    var maxBrightnessFactor = 1f
    /**
     * Read only when brushTexture is first accessed, so a bitmap set after that is not uploaded.
     */
    var brushImage: Bitmap? = null
    /**
     * Power applied to the ramp in the TO_BLACK branch; 1 keeps it linear.
     */
    var transitionExponent = 1f
    var transition: Transition = Transition.TO_CLEAR
    var type = Type.LINEAR

    /**
     * Gradient origin, kept across calls until the next BEGAN point or, when dragging, the next
     * drawn point.
     */
    private var startPoint: PointF = PointF()
    /**
     * Replaced by the mask's rectangle in setupProgram; the end point is placed relative to it.
     */
    private var glBounds: RectF = RectF(-1f, -1f, 1f, 1f)
    /**
     * Holds every handled point and is never cleared here; only its last entry is read, to skip a
     * repeated point.
     */
    private var usedBrushPoints: MutableList<BrushPoint> = mutableListOf()
    private val brushTexture: Lazy<BitmapTexture?> = lazy { brushImage?.let { BitmapTexture(it) } }
    var textureScale = 1f

    /**
     * Each define switches an #ifdef branch in the shader sources: GRADIENT_LINEAR selects the
     * dot-product ramp, otherwise the radial ramp is used, and TRANSITION_TO_BLACK and
     * USES_TEXTURE enable their blocks.
     */
    private val program: Lazy<Program> = lazy {
        val defines = mutableMapOf<String, String>()
        when (this.type) {
            GradientBrush.Type.LINEAR -> defines["GRADIENT_LINEAR"] = "1"
            GradientBrush.Type.RADIAL -> defines["GRADIENT_RADIAL"] = "1"
        }

        if (this.transition == Transition.TO_BLACK) {
            defines["TRANSITION_TO_BLACK"] = "1"
        }

        val brushTexture = this.brushTexture.value
        if (brushTexture != null) {
            defines["USES_TEXTURE"] = "1";
        }

        Program.load(this.name, Shaders.SHADER_VERTEX, this.fragmentShaderSource, defines)
    }

    init {
        this.fragmentShaderSource = Shaders.SHADER_FRAGMENT
        this.canAdjustAlpha = true
        this.canAdjustSize = false
        this.clearsImmediateStrokes = true
        this.init()
    }

    enum class Type {
        LINEAR,
        RADIAL
    }

    enum class Transition {
        TO_CLEAR,
        TO_BLACK
    }

    override fun setupProgram(mask: MaskTexture, useStrokeLayer: Boolean) {
        super.setupProgram(mask, useStrokeLayer)

        // Must happen before brushPoint, since the end-point push reads glBounds.
        this.glBounds.set(mask.maskRect)
        val program = this.program.value
        program.use()

        // bind the mask texture
        mask.bind(0)
        program.bindInt("mask_texture", 0)

        // texture
        this.brushTexture.value?.let {
            it.bind(2)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT)
            program.bindInt("texture_texture", 2)
            program.bindFloat("textureScale", this.textureScale)
        }

        // With only two transitions this means TO_BLACK, the only shader branch that reads these
        // three uniforms.
        if (this.transition != Transition.TO_CLEAR) {
            program.bindFloat("transition_exponent", this.transitionExponent)
            program.bindFloat("max_brightness_factor", this.maxBrightnessFactor)
            program.bindFloat("brush_alpha", this.alpha)
        }

        // The color is premultiplied by alpha: pure red at alpha 0.5 is sent as (0.5, 0, 0, 0.5).
        program.bindFloat4("brush_color",
                Color.red(this.color) / 255f * this.alpha,
                Color.green(this.color) / 255f * this.alpha,
                Color.blue(this.color) / 255f * this.alpha,
                this.alpha)

        if (useStrokeLayer) {
            GLState.setBlend(false, false)
        } else {
            GLState.setBlend(true, true)
        }
    }

    override fun brushPoint(point: BrushPoint): RectF? {
        var bounds: RectF? = null

        // With a fixed start, BEGAN only records the start and returns an empty rect without
        // drawing. ENDED is appended before the repeat check below, so that check matches it and
        // the final point is not drawn.
        if (!this.canDragStartPoint) {
            when (point.phase) {
                BrushPhase.BEGAN -> {
                    this.startPoint.x = point.x
                    this.startPoint.y = point.y
                    this.usedBrushPoints.add(point)
                    return RectF()
                }
                BrushPhase.ENDED -> {
                    this.usedBrushPoints.add(point)
                }
                else -> {}
            }
        }

        // Skips a point equal, by BrushPoint's equals, to the last one handled, and returns an
        // empty rect.
        if (!usedBrushPoints.isEmpty() && point == this.usedBrushPoints.last()) {
            return RectF()
        }

        // When the start point can be dragged, the gradient starts at the current touch point.
        if (this.canDragStartPoint) {
            this.startPoint.x = point.x
            this.startPoint.y = point.y
        }
        // The point is stored before it is moved below, so the list entry is the same object and
        // ends up with the moved coordinates.
        this.usedBrushPoints.add(point)

        // With glBounds (-1, -1, 1, 1), extraX and extraY are 0.5. A touch at (-0.3, 0.4) lies
        // left of center and below the top edge value, so the end becomes (1 + 0.5, -1 - 0.5) =
        // (1.5, -1.5).
        val extraX = this.glBounds.width() * .25f
        val extraY = this.glBounds.height() * .25f

        // move the end point beyond the opposite edge of the bounds
        val newPositionX: Float = if (point.x < glBounds.centerX()) this.glBounds.right + extraX else glBounds.left - extraX
        val newPositionY: Float = if (point.y < glBounds.centerY()) this.glBounds.bottom + extraY else glBounds.top - extraY

        // This overwrites the caller's point object as well.
        point.x = newPositionX
        point.y = newPositionY


        var gradientVector = PointUtils.subtract(PointF(point.x, point.y), this.startPoint)
        val gradientLength = gradientVector.length()
        // Returns before binding anything, since both shader ramps divide by gradient_length.
        if (gradientLength == 0f) {
            return RectF()
        }
        gradientVector = PointUtils.normalize(gradientVector)

        val program = this.program.value
        // Scale stays 1, so the radial distance is measured unscaled and the circle is round in
        // clip space.
        val scaleX = 1f
        val scaleY = 1f

        // set the gradient uniforms
        program.bindFloat2("aspectXY", scaleX, scaleY)
        program.bindFloat2("start_point", this.startPoint.x, this.startPoint.y)
        program.bindFloat2("gradient_vector", gradientVector.x, gradientVector.y)
        program.bindFloat("gradient_length", gradientLength)

        // In the linear ramp a pixel at start_point gets 1 - 0 = 1, full color. A pixel
        // gradient_length further along gradient_vector gets 1 - 1 = 0, and the clamp keeps values
        // outside 0..1.
        GLState.render()

        if (type == Type.RADIAL) {
            // The radial ramp reaches 0 at distance gradient_length, so only that square changes:
            // start (0.2, 0.1) with length 0.5 gives (-0.3, -0.4, 0.7, 0.6).
            bounds = RectF(this.startPoint.x - gradientLength, this.startPoint.y - gradientLength, this.startPoint.x + gradientLength, this.startPoint.y + gradientLength)
        } else {
            bounds = RectF(-1f, -1f, 1f, 1f)
        }

        if (point.phase == BrushPhase.ENDED) {

        }

        return bounds
    }

    override fun brushPath(from: BrushPoint, to: BrushPoint): RectF? {
        // A BEGAN from-point sets the start here. When canDragStartPoint is true, brushPoint then
        // replaces it with the to-point.
        when (from.phase) {
            BrushPhase.BEGAN -> {
                this.startPoint.x = from.x
                this.startPoint.y = from.y
            }
            else -> {}
        }

        return this.brushPoint(to)
    }

    object Shaders {
        /**
         * In the TO_BLACK branch, rgb is scaled by pow(alpha, transition_exponent) *
         * max_brightness_factor and the output alpha is the mask red times brush_alpha. Alpha 0.5
         * with exponent 2 and factor 1 gives rgb times 0.25.
         */
        val SHADER_FRAGMENT: String = "" +
                    "uniform sampler2D mask_texture; // the mask texture object\n" +
                    "varying highp vec2 v_textureCoordinate; // texture coordinates\n" +
                    "\n" +
                    "uniform lowp vec4 brush_color;\n" +
                    "\n" +
                    "varying highp vec2 position;\n" +
                    "uniform highp vec2 start_point;\n" +
                    "uniform highp vec2 gradient_vector;\n" +
                    "uniform highp float gradient_length;\n" +
                    "\n" +
                    "// how quickly the it exponentially transitions from brightest to darkest\n" +
                    "// 1 -> linear with alpha\n" +
                    "// 2 -> exponential\n" +
                    "uniform lowp float transition_exponent;\n" +
                    "uniform lowp float max_brightness_factor;\n" +
                    "\n" +
                    "uniform lowp float brush_alpha;\n" +
                    "uniform lowp vec2 aspectXY;\n" +
                    "\n" +
                    "#ifdef USES_TEXTURE\n" +
                    "uniform sampler2D texture_texture; // the texture texture object\n" +
                    "varying highp vec2 v_textureTextureCoordinate; // texture coordinates\n" +
                    "#endif\n" +
                    "\n" +
                    "void main() {\n" +
                    "    lowp vec4 maskTexelColor = texture2D(mask_texture, v_textureCoordinate);\n" +
                    "\n" +
                    "#ifdef GRADIENT_LINEAR\n" +
                    "    lowp float gradientPosition = 1.0 - (dot(position - start_point, gradient_vector) / gradient_length);\n" +
                    "#else\n" +
                    "    lowp float gradientPosition = length((position - start_point) / aspectXY) / gradient_length;\n" +
                    "    gradientPosition = 1.0 - smoothstep(0.0, 1.0, gradientPosition);\n" +
                    "#endif\n" +
                    "\n" +
                    "    lowp float alpha = maskTexelColor.a * clamp(gradientPosition, 0.0, 1.0);\n" +
                    "\n" +
                    "#ifdef TRANSITION_TO_BLACK\n" +
                    "    // bright to dark. fades to transparent furthest away from start point. can get a bit washed out for brighter colors.  can look nice within a shape.\n" +
                    "    // radial may look odd in freehand...\n" +
                    "    highp float whiteToBlackGradient = pow(alpha, transition_exponent) * max_brightness_factor;\n" +
                    "    gl_FragColor = vec4(brush_color.rgb * whiteToBlackGradient, maskTexelColor.r * brush_alpha);\n" +
                    "#else\n" +
                    "    gl_FragColor = brush_color * alpha;\n" +
                    "#endif\n" +
                    "\n" +
                    "#ifdef USES_TEXTURE\n" +
                    "    highp vec4 textureTexelColor = texture2D(texture_texture, v_textureTextureCoordinate);\n" +
                    "    gl_FragColor = gl_FragColor * textureTexelColor;\n" +
                    "#endif\n" +
                    "\n" +
                    "}";

        /**
         * Texture coordinates map clip space to 0..1 with y flipped. With a texture, they are
         * multiplied by textureScale, so values above 1 rely on the REPEAT wrap set in
         * setupProgram.
         */
        val SHADER_VERTEX: String = "" +
                "attribute vec4 vertexAttribPosition;\n" +
                "varying highp vec2 v_textureCoordinate;\n" +
                "varying highp vec2 position;\n" +
                "\n" +
                "#ifdef USES_TEXTURE\n" +
                "uniform highp float textureScale;\n" +
                "varying highp vec2 v_textureTextureCoordinate; // texture coordinates\n" +
                "#endif\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = vertexAttribPosition;\n" +
                "    position = gl_Position.xy;\n" +
                "    v_textureCoordinate = vertexAttribPosition.xy * vec2(1.0, -1.0) * 0.5 + 0.5;\n" +
                "\n" +
                "#ifdef USES_TEXTURE\n" +
                "    v_textureTextureCoordinate = textureScale * v_textureCoordinate;// / vec2(textureScale, textureScale);\n" +
                "#endif\n" +
                "\n" +
                "}"
    }
}
