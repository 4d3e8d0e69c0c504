/*
 * Draws one tile after a stroke is merged into it, blending the old tile colour with the stroke
 * colour scaled by a global alpha, using premultiplied-alpha over. Callers get an instance from
 * load() and make it current with use(). They set the four uniforms through setters that remember
 * the last value sent and skip the bind when it repeats.
 */
package com.norterix.moke.programs;

import com.ryanharter.android.gl.Program;

@SuppressWarnings("WeakerAccess")
public class FlattenStrokeProgram {
    
    private Program program;
    private int oldTileTexture;
    private float strokeAlpha;
    private int strokeTexture;
    private float[] tileTransform;
    
    /**
     * Because of these cached defaults, a first setter call passing 0, 0.0 or null sends nothing
     * to the program.
     */
    private FlattenStrokeProgram() {
        oldTileTexture = 0;
        strokeAlpha = 0.0f;
        strokeTexture = 0;
        tileTransform = null;

        // Positions run from -1 to 1 and become texture coordinates by *0.5+0.5, so -1 gives 0 and
        // 1 gives 1; the old tile is sampled at the raw position, the stroke after tileTransform,
        // and gl_Position is left untransformed. Example: a stroke texel (0.4, 0, 0, 0.8) at
        // stroke_alpha 0.5 becomes (0.2, 0, 0, 0.4), and over an opaque white old texel it gives
        // (0.8, 0.6, 0.6, 1.0).
        program = Program.load("FlattenStrokeProgram",
                "" +
                "attribute vec4 position;\n" +
                "uniform highp mat4 tileTransform;\n" +
                "\n" +
                "varying highp vec2 v_textureCoordinate;\n" +
                "varying highp vec2 v_tileTextureCoordinate;\n" +
                "\n" +
                "void main()\n" +
                "{\n" +
                "    // fix the position based on the tile transform\n" +
                "    highp vec4 positionFixed = tileTransform * position;\n" +
                "\n" +
                "    v_textureCoordinate = positionFixed.xy * 0.5 + 0.5;\n" +
                "    v_tileTextureCoordinate = position.xy * 0.5 + 0.5;\n" +
                "\n" +
                "    gl_Position = position;\n" +
                "}",
                "" +
                "uniform sampler2D old_tile_texture; // the texture of the tile before flattening the stroke\n" +
                "uniform sampler2D stroke_texture; // the background texture object\n" +
                "\n" +
                "uniform highp float stroke_alpha;\n" +
                "\n" +
                "varying highp vec2 v_textureCoordinate;\n" +
                "varying highp vec2 v_tileTextureCoordinate;\n" +
                "\n" +
                "void main() {\n" +
                "    lowp vec4 oldTileTexelColor = texture2D(old_tile_texture, v_tileTextureCoordinate);\n" +
                "    lowp vec4 strokeTexelColor = texture2D(stroke_texture, v_textureCoordinate) * stroke_alpha;\n" +
                "\n" +
                "    // test to see dirty tile choices\n" +
                "//    strokeTexelColor.r += 1.0;\n" +
                "//    strokeTexelColor.a += 0.1;\n" +
                "\n" +
                "    // premultiplied alpha blending:\n" +
                "    gl_FragColor = oldTileTexelColor * (1.0 - strokeTexelColor.a) + strokeTexelColor;\n" +
                "}");
    }
    
    public static FlattenStrokeProgram load() {
        return new FlattenStrokeProgram();
    }
    
    public void use() {
        program.use();
    }
    
    /**
     * Compares by array reference, so the same array changed in place and passed again is not
     * rebound.
     */
    public void setTileTransform(float[] m) {
        if (m != tileTransform) {
            tileTransform = m;
            program.bindMatrix("tileTransform", m);
        }
    }

    /**
     * The int goes to a sampler uniform, which in GL selects a texture unit.
     */
    public void setOldTileTexture(int t) {
        if (t != oldTileTexture) {
            oldTileTexture = t;
            program.bindInt("old_tile_texture", t);
        }
    }

    public void setStrokeTexture(int t) {
        if (t != strokeTexture) {
            strokeTexture = t;
            program.bindInt("stroke_texture", t);
        }
    }

    public void setStrokeAlpha(float alpha) {
        if (alpha != strokeAlpha) {
            strokeAlpha = alpha;
            program.bindFloat("stroke_alpha", alpha);
        }
    }
}
