/*
 * A mutable 4-D vector, the kind Matrix4f.transformMatrix multiplies and returns.
 */
package com.quavolio.hex.color.puzzle.vectorHandle;

public class Vector4f {

    public float x, y, z, w;

    public Vector4f(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }
}
