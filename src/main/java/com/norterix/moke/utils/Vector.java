/*
 * Maps a vector through the inverse of a 4x4 matrix using android.opengl.Matrix.
 */
package com.norterix.moke.utils;

import android.opengl.Matrix;

public final class Vector {

    public static void mapMV(float[] resultVec,int resultVecOffset,float[] matrix,int matrixOffset,float[] vector,int vectorOffset){
        float[] invertedMatrix = new float[16];
        // The inverse goes into a new 16-float array at offset 0, and the source matrix is read
        // from matrixOffset and left unchanged.
        Matrix.invertM(invertedMatrix,0,matrix,matrixOffset);
        // Four floats are written to resultVec starting at resultVecOffset.
        Matrix.multiplyMV(resultVec, resultVecOffset, invertedMatrix, 0, vector, vectorOffset);
    }

}
