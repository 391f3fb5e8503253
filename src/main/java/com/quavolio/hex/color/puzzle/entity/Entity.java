package com.quavolio.hex.color.puzzle.entity;

import com.quavolio.hex.color.puzzle.texture.TexturedModel;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

/**
 * A textured model placed in the scene with a position, rotations in degrees and a uniform scale.
 */
public class Entity {

    private TexturedModel texturedModel;
    private Vector3f position;
    private float rotX, rotY, rotZ;
    private float scale;

    public Entity(TexturedModel texturedModel, Vector3f position, float rotX, float rotY, float rotZ, float scale) {
        this.texturedModel = texturedModel;
        this.position = position;
        this.rotX = rotX;
        this.rotY = rotY;
        this.rotZ = rotZ;
        this.scale = scale;
    }

    /**
     * Moves the entity by the given amounts.
     */
    public void increasePosition(float dx, float dy, float dz) {
        position.x += dx;
        position.y += dy;
        position.z += dz;
    }

    /**
     * Turns the entity by the given angles.
     */
    public void increaseRotation(float dx, float dy, float dz) {
        rotX += dx;
        rotY += dy;
        rotZ += dz;
    }

    public TexturedModel getTexturedModel() {
        return texturedModel;
    }

    public Vector3f getPosition() {
        return position;
    }

    public float getRotZ() {
        return rotZ;
    }

    public float getScale() {
        return scale;
    }
}
