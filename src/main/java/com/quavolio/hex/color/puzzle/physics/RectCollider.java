package com.quavolio.hex.color.puzzle.physics;

import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.input.TouchInput;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

/**
 * This class is used for collision detection of rectangular area in 2D plane by using checkRectCollision
 * function with Vector3f Parameter and determining weather this rectangular area is touched or not by using
 * checkCollisionForTouch function with TouchInput Parameter.
 */
public class RectCollider {
    /**
     * Static and shared by every collider. It must be set before a touch-up inside an area reaches
     * checkCollisionForTouch, because the click sound is played through it.
     */
    public static Game game;

    /**
     * Bounds default to zero, so a collider made with the empty constructor reports a hit only at
     * the point (0,0).
     */
    float minx = 0;
    float miny = 0;
    float maxx = 0;
    float maxy = 0;

    private boolean touch = false;
    private boolean outSideTouch = false;
    private boolean drag = false;

    public RectCollider() {
    }

    public RectCollider(float minx, float miny, float maxx, float maxy) {
        this.minx = minx;
        this.miny = miny;
        this.maxx = maxx;
        this.maxy = maxy;
    }

    /**
     * CheckRectCollision is used to check weather a point when touched inside rectangular area or not.
     * @param v  Vector3f
     * @return boolean  True if rectangual area colided otherwise return false ;
     */
    public boolean checkRectCollision(Vector3f v) {
        // Edges count as inside: with bounds 0 to 10, points at x = 0 and x = 10 both collide. The
        // bounds are not reordered, so if minx > maxx no point ever collides.
        if (minx <= v.x && miny <= v.y && maxx >= v.x && maxy >= v.y) {
            return true;
        }
        return false;
    }


    /**
     * checkCollisionForTouch is used to determine weather rectangular area is touched or not by using
     * parameter touchInput.
     * @param touchInput  touchInput class
     * @return  boolean value true if touched other wise false;
     */
    public boolean checkCollisionForTouch(TouchInput touchInput) {
        // A click needs a touch-down inside the area, which sets the touch flag, and then a
        // touch-up inside it. Only then is true returned, once, and the flag cleared.
        if (touchInput.isTouchDown()) {

            if (checkRectCollision(touchInput.getTouchDownCoords())) {
                drag = true;
                setTouch(true);

            }
        }
        if (touchInput.isTouchDrag()) {
            // This tests the touch-down coordinates again, not a current drag position, so drag
            // depends on where the touch started.
            if (checkRectCollision(touchInput.getTouchDownCoords())) {
                drag = true;
            } else
                drag = false;
        }
        if (touchInput.isTouchUp()) {
            drag = false;
            if (isTouch()) {
                if (checkRectCollision(touchInput.getTouchDownCoords())) {

                    if (!game.getGameSounds().isMuted()) {
                        game.getGameSounds().getClickSound().play(1);
                    }

                    setTouch(false);
                    return true;
                }

            } else {
                setTouch(false);
            }
        }
        return false;
    }


    /**
     * checkOutSideCollisionForTouch is used to determine weather the touch happened outside of the rectangular
     * area or not by using parameter touchInput.
     * @param touchInput  touchInput class
     * @return  boolean value true if touched other wise false;
     */
    public boolean checkOutsideCollisionForTouch(TouchInput touchInput) {

        // This mirrors checkCollisionForTouch. A touch-down outside the area sets the flag, and a
        // later touch-up that is still outside returns true once.
        if (touchInput.isTouchDown() && !checkRectCollision(touchInput.getTouchDownCoords())) {
            setOutSideTouch(true);
        }

        if (touchInput.isTouchUp()) {
            if (isOutSideTouch()) {
                if (!checkRectCollision(touchInput.getTouchDownCoords())) {
                    setOutSideTouch(false);
                    return true;
                }
            } else {
                setOutSideTouch(false);
            }
        }

        return false;
    }

    public boolean isTouch() {
        return touch;
    }

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    public boolean isOutSideTouch() {
        return outSideTouch;
    }

    public void setOutSideTouch(boolean outSideTouch) {
        this.outSideTouch = outSideTouch;
    }

    public float getMinx() {
        return minx;
    }

    public float getMiny() {
        return miny;
    }

    public float getMaxx() {
        return maxx;
    }

    public float getMaxy() {
        return maxy;
    }

    public boolean isDrag() {
        return drag;
    }
}
