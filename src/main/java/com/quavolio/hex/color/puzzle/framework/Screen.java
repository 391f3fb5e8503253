/*
 * Base class for game screens, each bound for life to the Game passed in; subclasses supply
 * per-frame update and drawing plus lifecycle handling.
 */
package com.quavolio.hex.color.puzzle.framework;

public abstract class Screen {
    protected final Game game;
    public Screen(Game game)
    {
        this.game = game;
    }
    public abstract void update(float deltaTime);
    public abstract void present(float deltaTime);
    public abstract void pause();
    public abstract void resume();
    public abstract void dispose();
}
