package com.quavolio.hex.color.puzzle.vehicles;

import com.quavolio.hex.color.puzzle.background.Vehicle;
import com.quavolio.hex.color.puzzle.physics.RectCollider;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

public class Police extends Vehicle {

    public Police(Vector3f position, Vector3f velocity, float speed, boolean movingLeft) {
        super(position, velocity, speed, movingLeft);
        // Bounds shift with the vehicle's Y, so a vehicle at Y = .5970317 gets exactly the
        // constants below.
        float zOffset = getPosition().y - .5970317f;
        float minZ = 0.08378377f + zOffset;
        float maxZ = 0.52432424f + zOffset;
        float minY = 0.14324324f + zOffset;
        float maxY = 0.6662162f + zOffset;
        RectCollider currentRectCollider = new RectCollider(minZ, maxZ, minY, maxY);
        setRectCollider(currentRectCollider);
    }

}
