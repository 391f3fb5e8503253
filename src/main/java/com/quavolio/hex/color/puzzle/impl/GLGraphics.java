/*
 * Reports the wrapped GL view's current width and height in pixels. Each call asks the view, so a
 * resize shows up at once.
 */
package com.quavolio.hex.color.puzzle.impl;

import android.opengl.GLSurfaceView;

import com.quavolio.hex.color.puzzle.framework.Graphics;

/**
 * Size of the game's GL view in pixels.
 */
public class GLGraphics implements Graphics {

    private GLSurfaceView glView;

    public GLGraphics(GLSurfaceView glView) {
        this.glView = glView;
    }

    public int getWidth() {
        return glView.getWidth();
    }

    public int getHeight() {
        return glView.getHeight();
    }
}
