/*
 * Builds a GL program that draws a texture onto a quad given in clip-space positions, sampling it
 * one-to-one. bindTexture points the program's sampler uniform at a texture unit.
 */
package com.norterix.moke.features.editor;

import com.ryanharter.android.gl.Program;

class CopyProgram {
  public static Program get() {
    final String vertexShader =
        "attribute vec4 position;\n"
            + "varying vec2 v_TexCoordinate;\n"
            + "void main() {\n"
            + "  v_TexCoordinate = position.xy * 0.5 + 0.5;\n"
            + "  gl_Position = position;\n"
            + "}\n";

    final String fragmentShader =
        "precision mediump float;\n"
            + "uniform sampler2D u_Texture;\n"
            + "varying vec2 v_TexCoordinate;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(u_Texture, v_TexCoordinate);\n"
            + "}\n";

    return Program.load("CopyProgram", vertexShader, fragmentShader);
  }

  public static void bindTexture(Program copy, int texture) {
    final int u_Texture = copy.uniformLocation("u_Texture");
    // A sampler2D uniform takes a texture unit number in GL, so texture must be the unit index.
    copy.bindInt(u_Texture, texture);
  }
}
