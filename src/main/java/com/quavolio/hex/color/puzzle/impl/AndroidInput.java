package com.quavolio.hex.color.puzzle.impl;

import android.view.View;

import com.quavolio.hex.color.puzzle.framework.Input;
import com.quavolio.hex.color.puzzle.framework.TouchHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Input over the game view's touch handler. The view has no key source, so the key queue stays
 * empty.
 */
public class AndroidInput implements Input {

    private TouchHandler touchHandler;
    private List<TouchEvent> touchEvents = new ArrayList<>();
    private final List<KeyEvent> keyEvents = new ArrayList<>();

    public AndroidInput(View view) {
        touchHandler = new SingleTouchHandler(view);
    }

    @Override
    public boolean isTouchDown(int pointer) {
        return touchHandler.isTouchDown(pointer);
    }

    @Override
    public int getTouchX(int pointer) {
        return touchHandler.getTouchX(pointer);
    }

    @Override
    public int getTouchY(int pointer) {
        return touchHandler.getTouchY(pointer);
    }

    @Override
    public List<TouchEvent> getTouchEvents() {
        touchEvents = touchHandler.getTouchEvents();
        return touchEvents;
    }

    @Override
    public List<KeyEvent> getKeyEvents() {
        return keyEvents;
    }

    /**
     * Marks the events handed out by the last getTouchEvents as consumed.
     */
    @Override
    public void clearTouchEvents() {
        touchEvents.clear();
    }
}
