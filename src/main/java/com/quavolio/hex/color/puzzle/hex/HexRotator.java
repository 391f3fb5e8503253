/*
 * While pointer 0 is down, advances the angle animation of each hex whose centre lies close enough
 * to the touch point taken from the given TouchPoint. The touch point is recomputed for every hex
 * in the loop.
 */
package com.quavolio.hex.color.puzzle.hex;

import android.util.Log;

import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.touch.TouchPoint;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector2f;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.util.List;

public class HexRotator {

    List<Hex> hexes;
    Game game;
    private static final String TAG = "HexRotator";
    TouchPoint touchPoint;
    public HexRotator(List<Hex> hexes, Game game) {

        this.hexes=hexes;
        this.game = game;


    }

    public void rotateHexes(TouchPoint touchPoints, float rotateStep,float deltaTime)
    {

        for(Hex hex : hexes) {
            if(game.getInput().isTouchDown(0)) {
                Log.d(TAG, "rotateHexes: touch down");
                Vector3f touchCoord = touchPoints.calculateTouchDirection();

                Vector2f touchXY = new Vector2f((touchCoord.x - hex.getModelMatrixPosition().x), touchCoord.y - hex.getModelMatrixPosition().y);
                // The radius is half of getSize, which is size / 4. For example, a hex of size 1
                // at (1, 0) reacts only to touches within 0.25 of that point.
                if (touchXY.length() < hex.getSize()/2) {
                    hex.updateAngle(deltaTime);
                }
            }
        }
    }

}
