/*
 * A Vehicle whose constructor also builds its rectangular collider from fixed bounds, shifted by
 * the vehicle's height.
 */
package com.quavolio.hex.color.puzzle.vehicles;

import com.quavolio.hex.color.puzzle.background.Vehicle;
import com.quavolio.hex.color.puzzle.physics.RectCollider;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

public class Police extends Vehicle {

    public Police(Vector3f position, Vector3f scale, float rotation, boolean frontDirection) {
        super(position, scale, rotation, frontDirection);
        // At y = .5970317 the offset is 0 and the box runs from (0.0838, 0.5243) to (0.1432,
        // 0.6662). The same offset shifts both the x and y bounds.
        float yOffset = getPosition().y - .5970317f;
        float minX = 0.08378377f + yOffset;
        float minY = 0.52432424f + yOffset;
        float maxX = 0.14324324f + yOffset;
        float maxY = 0.6662162f + yOffset;
        RectCollider currentRectCollider = new RectCollider(minX, minY, maxX, maxY);
        setRectCollider(currentRectCollider);
    }

}
