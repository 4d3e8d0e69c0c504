/*
 * Draws a bitmap texture as a quad over the current GL viewport with a small textured shader
 * compiled once at construction. render() activates the program, turns blending on, binds the
 * texture to unit 0, builds an orthographic projection from the image and viewport aspect ratios,
 * then calls GLState.render().
 */
package com.norterix.moke.paint.editor.canvas

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.opengl.Matrix
import com.ryanharter.android.gl.BitmapTexture
import com.ryanharter.android.gl.GLState
import com.ryanharter.android.gl.Program

/**
 * Tip: 水印纹理，用于显示全局的纹图
 */
class WatermarkTexture(bitmap: Bitmap) : BitmapTexture(bitmap) {
    private val baseMatrix = FloatArray(16)
    private val mvpMatrix = FloatArray(16)
    /**
     * Positions run from -1 to 1 and map linearly to texture coordinates from 0 to 1, so -1 gives
     * 0, 0 gives 0.5 and 1 gives 1.
     */
    private val SHADER_VERTEX = """
uniform mat4 u_MvpMatrix;
attribute vec2 a_Position;
varying vec2 v_TexCoordinate;
void main() {
  v_TexCoordinate = a_Position.xy * 0.5 + 0.5;
  gl_Position = u_MvpMatrix * vec4(a_Position, 0.0, 1.0);
}
  """
    private val SHADER_FRAGMENT = """
precision mediump float;
uniform sampler2D u_ImageTexture;
varying vec2 v_TexCoordinate;
void main() {
  gl_FragColor = texture2D(u_ImageTexture, v_TexCoordinate);
}
"""
    private val program: Program

    init {
        program = Program.load(
            WatermarkTexture::class.java.simpleName,
            SHADER_VERTEX, SHADER_FRAGMENT
        )
    }

    @SuppressLint("TimberArgCount")
    fun render() {
        program.use()
        GLState.setBlend(true, true)
        // Unit 0 must match the sampler unit bound on the next line.
        bind(0)
        program.bindInt("u_ImageTexture", 0)

        val viewport: IntArray = GLState.getViewport()
        val imageWidth = width().toFloat()
        val imageHeight = height().toFloat()
        val imageAspectRatio = imageWidth / imageHeight
        // the viewport width divided by its height
        val viewAspectRatio = viewport[2].toFloat() / viewport[3]
        // Nothing is drawn when the image width or the viewport width is zero.
        if (imageAspectRatio == 0f || viewAspectRatio == 0f) {
            return
        }

        // The left edge is -5, the right edge 1 and the top 1, while the bottom depends on both
        // ratios: a view ratio of 1 and an image ratio of 2 give 1 - 12 = -11.
        Matrix.orthoM(
            baseMatrix, 0,
            -5f, 1F, 1 - viewAspectRatio * imageAspectRatio * 6, 1f,
            -1f, 1f
        )
        program.bindMatrix(
            "u_MvpMatrix",
            baseMatrix
        )
        GLState.render()
    }
}
