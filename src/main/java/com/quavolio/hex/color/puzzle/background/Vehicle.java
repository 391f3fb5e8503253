package com.quavolio.hex.color.puzzle.background;

import com.quavolio.hex.color.puzzle.quadrender.Quad;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

/**
 * A vehicle on the map's road: a quad that drives up the road (front direction) or down it. Every
 * vehicle shares the unit quad mesh.
 */
public class Vehicle extends Quad {

    private boolean frontDirection;

    public Vehicle(Vector3f position, Vector3f scale, float rotation, boolean frontDirection) {
        super(position, scale, rotation);
        this.frontDirection = frontDirection;
    }

    public static float[] getVehicleCoords() {
        return getQuadCoords();
    }

    public static float[] getTextureCoods() {
        return getQuadTextureCoords();
    }

    public static short[] getDrawOrder() {
        return getQuadIndices();
    }

    public boolean isFrontDirection() {
        return frontDirection;
    }

    public void setPositionX(float x) {
        getPosition().x = x;
    }
}
