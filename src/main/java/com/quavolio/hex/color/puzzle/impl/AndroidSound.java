/*
 * Plays and unloads one sound held in a shared SoundPool by its id.
 */
package com.quavolio.hex.color.puzzle.impl;

import android.media.SoundPool;

import com.quavolio.hex.color.puzzle.framework.Sound;

public class AndroidSound implements Sound {

    private int soundId;
    private SoundPool soundPool;

    public AndroidSound(SoundPool soundPool, int soundId) {
        this.soundId = soundId;
        this.soundPool = soundPool;
    }

    @Override
    public void play(float volume) {
        // Same volume on both channels, priority 0, no loop, normal rate 1.
        soundPool.play(soundId, volume, volume, 0, 0, 1);
    }

    @Override
    public void dispose() {
        soundPool.unload(soundId);
    }
}
