/*
 * A sound effect played at a given volume and released through dispose.
 */
package com.quavolio.hex.color.puzzle.framework;

public interface Sound {
    public void play(float volume);
    public void dispose();
}
