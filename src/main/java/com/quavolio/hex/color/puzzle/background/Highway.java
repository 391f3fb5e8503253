package com.quavolio.hex.color.puzzle.background;

import com.quavolio.hex.color.puzzle.quadrender.Quad;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

/**
 * One road tile of the map. The tiles are placed 1.53 apart at scale 0.8, so the shared mesh is
 * 2 wide and 1.53 / 0.8 high, and neighbouring tiles meet edge to edge.
 */
public class Highway extends Quad {

    private static final float HALF_HEIGHT = 1.53f / 0.8f / 2f;

    public Highway(Vector3f position, Vector3f scale, float rotation) {
        super(position, scale, rotation);
    }

    public static float[] getHighwayCoords() {
        return new float[]{-1f, HALF_HEIGHT, 0.0f, // top left
                -1f, -HALF_HEIGHT, 0.0f, // bottom left
                1f, -HALF_HEIGHT, 0.0f, // bottom right
                1f, HALF_HEIGHT, 0.0f}; // top right
    }

    public static float[] getTextureCoods() {
        return getQuadTextureCoords();
    }

    public static short[] getDrawOrder() {
        return getQuadIndices();
    }
}
