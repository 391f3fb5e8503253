package com.quavolio.hex.color.puzzle.matrix;

import android.opengl.Matrix;

import com.quavolio.hex.color.puzzle.vectorHandle.Vector4f;

/**
 * Helpers over column-major 4x4 arrays as android.opengl.Matrix lays them out.
 */
public class Matrix4f {

    public static float[] invert(float[] m4x4) {
        float[] inverted = new float[16];
        Matrix.invertM(inverted, 0, m4x4, 0);
        return inverted;
    }

    /**
     * Returns m times v.
     */
    public static Vector4f transformMatrix(float[] m, Vector4f v) {
        float[] result = new float[4];
        Matrix.multiplyMV(result, 0, m, 0, new float[]{v.x, v.y, v.z, v.w}, 0);
        return new Vector4f(result[0], result[1], result[2], result[3]);
    }
}
