/*
 * Holds a light's position and colour as two vectors. getColor returns the colour field itself,
 * and setPosition replaces the position reference rather than copying its values.
 */
package com.quavolio.hex.color.puzzle.entity;

import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

public class Light {

    private Vector3f position;
    private Vector3f colour;

    public Light(Vector3f position, Vector3f colour) {
        this.position = position;
        this.colour = colour;
    }

    public Vector3f getPosition() {
        return position;
    }

    public void setPosition(Vector3f position) {
        this.position = position;
    }

    public Vector3f getColor() {
        return colour;
    }
}
