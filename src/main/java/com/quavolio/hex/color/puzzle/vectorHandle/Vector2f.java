/*
 * A mutable 2-D vector; length is the Euclidean norm, so (3, 4) gives 5.
 */
package com.quavolio.hex.color.puzzle.vectorHandle;

public class Vector2f {

    public float x, y;

    public Vector2f(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float length() {
        return (float) Math.sqrt(x * x + y * y);
    }
}
