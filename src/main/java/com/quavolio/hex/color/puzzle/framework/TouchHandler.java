/*
 * A View touch listener that also reports touch state and position for each pointer, plus a list
 * of touch events.
 */
package com.quavolio.hex.color.puzzle.framework;

import android.view.View;

import java.util.List;

public interface TouchHandler extends View.OnTouchListener {
    boolean isTouchDown(int pointer);
    int getTouchX(int pointer);
    int getTouchY(int pointer);
    List<Input.TouchEvent> getTouchEvents();
}
