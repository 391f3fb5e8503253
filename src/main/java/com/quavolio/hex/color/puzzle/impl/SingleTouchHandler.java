/*
 * Each touch callback becomes a TouchEvent added to a buffer, and the last coordinates and down
 * state are kept for polling. Every read and write holds this object's lock, so the listener and
 * the readers never see the buffer while it is being swapped. getTouchEvents empties the buffer by
 * replacing it, so each event reaches exactly one caller, once.
 */
package com.quavolio.hex.color.puzzle.impl;

import android.view.MotionEvent;
import android.view.View;

import com.quavolio.hex.color.puzzle.framework.Input.TouchEvent;
import com.quavolio.hex.color.puzzle.framework.TouchHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to the game view's touches on the UI thread and queues them for the GL thread; only
 * the first pointer is tracked.
 */
public class SingleTouchHandler implements TouchHandler {

    private boolean isTouched;
    private int touchX;
    private int touchY;
    private List<TouchEvent> touchEventsBuffer = new ArrayList<>();

    public SingleTouchHandler(View view) {
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        synchronized (this) {
            TouchEvent touchEvent = new TouchEvent();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchEvent.type = TouchEvent.TOUCH_DOWN;
                    isTouched = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchEvent.type = TouchEvent.TOUCH_DRAGGED;
                    isTouched = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchEvent.type = TouchEvent.TOUCH_UP;
                    isTouched = false;
                    break;
                // Other masked actions, such as a second pointer going down or up, are consumed
                // but are not queued and do not change the stored position.
                default:
                    return true;
            }
            // getX and getY give the first pointer's coordinates, cut to whole pixels; for example
            // 120.7 becomes 120.
            touchEvent.x = touchX = (int) event.getX();
            touchEvent.y = touchY = (int) event.getY();
            touchEventsBuffer.add(touchEvent);
            return true;
        }
    }

    @Override
    public synchronized boolean isTouchDown(int pointer) {
        // Any pointer other than 0 reads as not touched, while getTouchX and getTouchY ignore the
        // pointer and return the last stored position.
        return pointer == 0 && isTouched;
    }

    @Override
    public synchronized int getTouchX(int pointer) {
        return touchX;
    }

    @Override
    public synchronized int getTouchY(int pointer) {
        return touchY;
    }

    /**
     * Hands over the events queued since the last call and starts a new queue.
     */
    @Override
    public synchronized List<TouchEvent> getTouchEvents() {
        List<TouchEvent> touchEvents = touchEventsBuffer;
        touchEventsBuffer = new ArrayList<>();
        return touchEvents;
    }
}
