/*
 * Fills the whole canvas with the brush color, limited by the mask. setupProgram must run first:
 * it loads and activates the shader, binds the mask to texture unit 0 and sets blending. After
 * that, each brushPoint or brushPath call only sets the color uniform and renders. The shader
 * writes brush_color scaled by the mask texel's alpha, so covered pixels get the color and
 * uncovered ones stay transparent. Every render reports the full clip-space rectangle -1..1 as
 * changed.
 */
package com.norterix.moke.features.editor.brushes

import android.graphics.Color
import android.graphics.RectF
import com.ryanharter.android.gl.GLState
import com.ryanharter.android.gl.Program
import com.norterix.moke.features.editor.canvas.MaskTexture

open class FillBrush (init: FillBrush.() -> Unit) : Brush() {
    private var maskTexture: MaskTexture? = null
    /**
     * Built on first access, so it reads fragmentShaderSource after the constructor block has run
     * and picks up any value set there; changes made after the first setupProgram are ignored.
     */
    private val fillProgram: Lazy<Program> = lazy { Program.load("fillBrush", Shaders.SHADER_VERTEX, fragmentShaderSource) }

    /**
     * Defaults are assigned first and init() runs last, so the caller's block can override any of
     * them.
     */
    init {
        this.fragmentShaderSource = Shaders.SHADER_FRAGMENT
        this.strokeBrush = false
        this.canAdjustAlpha = true
        this.canAdjustSize = true
        this.clearsImmediateStrokes = false
        this.alpha = 1f
        this.init()
    }

    override fun setupProgram(mask: MaskTexture, useStrokeLayer: Boolean) {
        super.setupProgram(mask, useStrokeLayer)
        this.maskTexture = mask

        val program = this.fillProgram.value
        program.use()

        // bind the mask texture
        mask.bind(0)
        program.bindInt("mask_texture", 0)

        GLState.setBlend(true, true)
    }

    override fun brushPoint(point: BrushPoint): RectF? {
        val program = this.fillProgram.value

        // The color's own alpha is dropped and 1 is sent, so only the mask texel alpha scales the
        // output.
        program.bindFloat4("brush_color", Color.red(this.color) / 255f, Color.green(this.color) / 255f, Color.blue(this.color) / 255f, 1f)

        GLState.render()

        // Each call renders a full-screen pass, so the whole clip-space square is returned as the
        // dirty area.
        val bounds = RectF(-1f, -1f, 1f, 1f)

        if (point.phase == BrushPhase.ENDED) {
            this.maskTexture = null
        }

        return bounds
    }

    override fun brushPath(from: BrushPoint, to: BrushPoint): RectF? {
        // The path is not interpolated; a full fill at the end point covers the same area as one
        // at any point.
        return this.brushPoint(to)
    }

    private object Shaders {
        internal val SHADER_FRAGMENT: String
            get() {
                return    "    uniform sampler2D mask_texture; // the mask texture object\n" +
                        " varying highp vec2 v_textureCoordinate; // texture coordinates\n" +
                        "\n" +
                        " uniform lowp vec4 brush_color;\n" +
                        "\n" +
                        "     void main() {\n" +
                        "     lowp vec4 maskTexelColor = texture2D(mask_texture, v_textureCoordinate);\n" +
                        "     gl_FragColor = brush_color * maskTexelColor.a;\n" +
                        " }";
            }

        internal val SHADER_VERTEX: String
            get() {
                // Maps clip-space x,y in -1..1 to texture coordinates 0..1 with y flipped: corner
                // (-1, 1) gives (0, 0) and corner (1, -1) gives (1, 1).
                return    "attribute vec4 vertexAttribPosition;\n" +
                        "varying highp vec2 v_textureCoordinate;\n" +
                        "varying highp vec2 position;\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = vertexAttribPosition;\n" +
                        "    position = gl_Position.xy;\n" +
                        "\n" +
                        "    v_textureCoordinate = vertexAttribPosition.xy * vec2(1.0, -1.0) * 0.5 + 0.5;\n" +
                        "}";
            }
    }
}
