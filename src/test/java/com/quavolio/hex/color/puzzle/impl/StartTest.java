/*
 * Starts MainGame and checks that it opens on the loading screen, hands over to the level map, and
 * leaves the main music playing with the first-run lives and hex in its preferences. The second
 * test mutes music before the start and checks that the main music then stays off.
 */
package com.quavolio.hex.color.puzzle.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quavolio.hex.color.puzzle.GameDriver;
import com.quavolio.hex.color.puzzle.preferences.Preferences;
import com.quavolio.hex.color.puzzle.screens.LevelInfoScreen;
import com.quavolio.hex.color.puzzle.screens.TempScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: MainGame starts on the loading screen, which hands over
 * to the level map; it prints what the start shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startOpensTheLevelMapThroughTheLoadingScreenWithMusicAndFirstRunValues() {
        GameDriver driver = new GameDriver().surface();
        assertTrue(driver.game.getCurrentScreen() instanceof TempScreen);
        // The hand-over needs no input; the assertion fails if the map is not on top before
        // framesUntil's limit of 10000 runs out.
        assertTrue(driver.framesUntil(() -> driver.game.getCurrentScreen() instanceof LevelInfoScreen, 10000));

        Preferences preferences = driver.game.getPreferences();
        System.out.println("screen on top: " + driver.game.getCurrentScreen().getClass().getSimpleName());
        System.out.println("lives: " + preferences.getLive().getLeftLive());
        System.out.println("hex: " + preferences.getHexCurrency().getLeftCurrency());
        System.out.println("progress: level " + preferences.getLevel().getLevelComplete() + " of "
                + LevelInfoScreen.totalLevels);
        System.out.println("main music playing: " + driver.game.getMainMusic().isPlaying());

        assertTrue(driver.game.getMainMusic().isPlaying());
        // A first run stores 5 lives and 20 hex, the same amounts StoredProgressTest reads from
        // Preferences alone.
        assertEquals(5, preferences.getLive().getLeftLive());
        assertEquals(20, preferences.getHexCurrency().getLeftCurrency());
    }

    @Test
    public void mutedMusicStaysSilentAtStart() {
        GameDriver driver = new GameDriver();
        // The mute is set before startOnMap, so the check covers the start itself rather than a
        // later toggle.
        driver.game.getGameMusic().setMuted(true);
        driver.startOnMap();
        assertFalse(driver.game.getMainMusic().isPlaying());
    }
}
