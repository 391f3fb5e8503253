/*
 * Loads the level and main music tracks through the game's audio and keeps a mute flag that
 * persists in SharedPreferences. The constructor restores the saved flag, and setMuted writes it
 * back. Callers fetch the Music objects and play them; nothing here starts, stops or checks
 * playback against the flag.
 */
package com.quavolio.hex.color.puzzle.audios;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavolio.hex.color.puzzle.R;
import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.framework.Music;
import com.quavolio.hex.color.puzzle.impl.GLGame;

public class GameMusic {

    /**
     * This string serves both as the private preferences file name and as the key inside that
     * file.
     */
    public static final String mute = "mute";
    private boolean muted = false;
    private Game game;
    private Music mainMusic;
    private Music levelMusic;

    public GameMusic(Game game) {
        this.game=game;
        levelMusic = game.getAudio().newMusic(R.raw.levelmusic);
        mainMusic = game.getAudio().newMusic(R.raw.main_music);
        // Only the main track is lowered to a quarter of full volume; the level track keeps
        // whatever volume newMusic gave it.
        mainMusic.setVolume(0.25f);
        muted = getBooleanPreferences(mute,  muted);
    }

    public Music getLevelMusic() {
        return levelMusic;
    }

    public Music getMainMusic() {
        return mainMusic;
    }

    private void setBooleanPreferences(String key, boolean value) {
        // The cast requires game to be a GLGame, or a ClassCastException is thrown.
        SharedPreferences prefs = ((GLGame) game).getSharedPreferences(key,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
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
}
