/*
 * A Vehicle subtype whose constructor only passes position, scale, rotation and direction to
 * Vehicle, setting no collider of its own.
 */
package com.quavolio.hex.color.puzzle.vehicles;

import com.quavolio.hex.color.puzzle.background.Vehicle;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

public class Tracker extends Vehicle {

    public Tracker(Vector3f position, Vector3f scale, float rotation, boolean frontDirection) {
        super(position, scale, rotation, frontDirection);
    }

}
