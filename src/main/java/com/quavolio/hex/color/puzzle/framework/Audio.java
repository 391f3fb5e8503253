/*
 * Factory for Music and Sound objects, each built from an integer resource id.
 */
package com.quavolio.hex.color.puzzle.framework;

public interface Audio {
    public Music newMusic(int resId);
    public Sound newSound(int resId);

}
