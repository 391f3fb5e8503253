/*
 * Holds the camera's position as a vector; getPosition returns that same object, so changing its
 * fields moves the camera.
 */
package com.quavolio.hex.color.puzzle.entity;

import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

public class Camera {

    private Vector3f position;

    public Camera(Vector3f position) {
        this.position = position;
    }

    public Vector3f getPosition() {
        return position;
    }

    public void setPosition(Vector3f position) {
        this.position = position;
    }
}
