package com.quavolio.hex.color.puzzle.framework;

import java.util.List;

/**
 * Touch state of the game view, per pointer, and the events collected since the last call to
 * getTouchEvents.
 */
public interface Input {

    public static class TouchEvent {
        public static final int TOUCH_DOWN = 0;
        public static final int TOUCH_UP = 1;
        public static final int TOUCH_DRAGGED = 2;

        public int type;
        public int x, y;
        public int pointer;
    }

    public static class KeyEvent {
        public int type;
        public int keyCode;
    }

    public boolean isTouchDown(int pointer);

    public int getTouchX(int pointer);

    public int getTouchY(int pointer);

    public List<TouchEvent> getTouchEvents();

    public List<KeyEvent> getKeyEvents();

    public void clearTouchEvents();
}
