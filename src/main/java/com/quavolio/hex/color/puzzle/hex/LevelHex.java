/*
 * A Hex that also carries a level number, a touch-down flag and a separate position that the level
 * renderer moves and hit-tests. Center, size, rotation and scale are handed to Hex unchanged.
 */
package com.quavolio.hex.color.puzzle.hex;

import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

public class LevelHex extends Hex
{

    private static final String TAG = "LevelHex";
    private int levelNumber;
    private boolean touchDown;
    /**
     * The renderer replaces this value through setPosition each frame rather than changing it in
     * place.
     */
    private Vector3f position;

    public LevelHex(Vector3f position, Vector3f center, float size, float rotation, float scale, int levelNumber) {
        super(center, size, rotation, scale);
        touchDown=false;
        this.levelNumber=levelNumber;
        this.position=position;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public Vector3f getPosition() {
        return position;
    }

    public boolean isTouchDown() {
        return touchDown;
    }

    public void setTouchDown(boolean touchDown) {
        this.touchDown = touchDown;
    }

    public void setPosition(Vector3f position) {
        this.position = position;
    }
}
