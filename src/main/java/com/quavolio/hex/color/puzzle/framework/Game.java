/*
 * Single access point that screens use for input, files, audio, music, sounds, graphics,
 * preferences and billing. It also exposes the start screen and the current screen, and setScreen
 * and setCurrentScreen change screens, with the exact rules left to implementations.
 */
package com.quavolio.hex.color.puzzle.framework;

import com.quavolio.hex.color.puzzle.audios.GameMusic;
import com.quavolio.hex.color.puzzle.audios.GameSounds;
import com.quavolio.hex.color.puzzle.billingmodule.billing.BillingManager;
import com.quavolio.hex.color.puzzle.preferences.Preferences;

public interface Game {
    public Input getInput();

    public FileIO getFileIO();

    public Audio getAudio();

    public Music getMainMusic();

    public GameMusic getGameMusic();

    public GameSounds getGameSounds();

    public Graphics getGraphics();

    public void setScreen(Screen screen);

    public Screen getCurrentScreen();

    public Screen getStartScreen();

    void setCurrentScreen(Screen currentScreen);

    public Preferences getPreferences();

    public BillingManager getBillingManager();
}
