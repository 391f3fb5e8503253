/*
 * Turns the game's queued touch events into per-frame flags for press, drag and release, plus one
 * direction vector taken from the latest press or drag. Call updateTouchEvents once per frame
 * before the getters. It clears the press and release flags and drains the key queue. It then
 * walks the touch events in order, so a later event in the same batch overrides an earlier one.
 * The drag flag is not cleared per frame; it stays set until a release arrives.
 */
package com.quavolio.hex.color.puzzle.input;

import android.util.Log;

import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.framework.Input;
import com.quavolio.hex.color.puzzle.touch.TouchPoint;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.util.List;

/**
 * Class: finds touch down drag destines and dispatches it as signle
 * point objects
 */

public class TouchInput {

    private static final String TAG = "TouchInput";
    private boolean touchDown=false;
    private boolean touchDrag=false;
    /**
     * Starts true so callers see no touch in progress before the first update; after that it is
     * true only for a frame whose batch held a release.
     */
    private boolean touchUp=true;
    private Vector3f touchDownCoords=new Vector3f(0,0,0);
    /**
     * Held so each update can pull the current event lists from the game's input.
     */
    private Game game;

    public TouchInput(Game game){
         this.game=game;
    }

    public void updateTouchEvents(TouchPoint touchPoint){
        // Press and release describe only the current batch, while drag carries over between
        // frames until a release clears it.
        touchUp=false;
        touchDown=false;
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        // drains the pending key events, they are not used here
        game.getInput().getKeyEvents();

        int len=touchEvents.size();

        /**
         * True at the press down drag and up event
         * keeping track of event happening
         */

        for (int i = 0; i < len; i++) {
            Input.TouchEvent touchEvent = touchEvents.get(i);
            if (touchEvent.type == Input.TouchEvent.TOUCH_DOWN) {
                Log.d(TAG, "updateTouchEvents: touchdown");

                touchDown = true;
                touchUp=false;
                // touchPoint converts the screen x,y into a direction; a later press or drag in
                // the same batch overwrites it.
                touchDownCoords = touchPoint.calculateTouchDirection(touchEvent.x, touchEvent.y);

            }
            if (touchEvent.type == Input.TouchEvent.TOUCH_DRAGGED){
                Log.d(TAG, "updateTouchEvents: touchdrag");
                // A drag clears the press flag, so a batch holding a press followed by a drag
                // reports isTouchDown as false.
                touchDown = false;
                touchDrag = true;
                touchDownCoords = touchPoint.calculateTouchDirection(touchEvent.x, touchEvent.y);
            }

            if (touchEvent.type == Input.TouchEvent.TOUCH_UP) {
                Log.d(TAG, "updateTouchEvents: touch up ");
                // The last coordinates are kept after release, so getTouchDownCoords still returns
                // the final press or drag position.
                touchDrag = false;
                touchUp = true;

            }
        }
    }

    public boolean isTouchUp(){
        return this.touchUp;
    }

    public boolean isTouchDown(){
        return touchDown;
    }

    public boolean isTouchDrag() {
        return touchDrag;
    }

    public Vector3f getTouchDownCoords() {
        return touchDownCoords;
    }


}
