/*
 * Loads four sound effects through the game's audio and keeps a sound-effects mute flag in
 * SharedPreferences, apart from the music flag. The constructor reads the saved flag before it
 * creates the sounds. setMuted stores the new value and then updates the field. Callers get each
 * Sound from its getter and use isMuted to decide whether to play it.
 */
package com.quavolio.hex.color.puzzle.audios;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavolio.hex.color.puzzle.R;
import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.framework.Sound;
import com.quavolio.hex.color.puzzle.impl.GLGame;

public class GameSounds {

    /**
     * This key differs from the music key, so effects and music are muted independently. It also
     * names its own preferences file.
     */
    public static final String mute = "soundmute";
    private boolean muted = false;
    private Game game;
    private Sound rotateHexSound;
    private Sound clickSound;
    private Sound fireworksSound;
    private Sound hootingSound;

    public GameSounds(Game game) {
        this.game=game;
        muted = getBooleanPreferences(mute,  muted);
        rotateHexSound = game.getAudio().newSound(R.raw.rotatehexnew);
        clickSound = game.getAudio().newSound(R.raw.click);
        fireworksSound = game.getAudio().newSound(R.raw.firewoks);
        hootingSound = game.getAudio().newSound(R.raw.hooting);
    }

    private void setBooleanPreferences(String key, boolean value) {
        SharedPreferences prefs = ((GLGame) game).getSharedPreferences(key,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // apply writes to disk in the background, but later reads through the same preferences
        // already return the new value.
        editor.apply();
    }

    private boolean getBooleanPreferences(String key,boolean defaultValue) {
        SharedPreferences prefs = ((GLGame) game).getSharedPreferences(key,Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defaultValue);
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        setBooleanPreferences(mute,  muted);
        this.muted = muted;
    }

    public Sound getRotateHexSound() {
        return rotateHexSound;
    }

    public Sound getClickSound() {
        return clickSound;
    }

    public Sound getFireworksSound() {
        return fireworksSound;
    }

    public Sound getHootingSound() {
        return hootingSound;
    }
}
