// Stand-in for gl-helpers (com.ryanharter.android.gl): matrix helpers.
package com.ryanharter.android.gl;

import android.opengl.Matrix;

public final class GlUtil {
    public static final float[] IDENTITY_MATRIX = newIdentityMatrix();

    private GlUtil() {
    }

    public static float[] newIdentityMatrix() {
        float[] m = new float[16];
        Matrix.setIdentityM(m, 0);
        return m;
    }
}
