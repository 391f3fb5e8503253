/*
 * Runs MainGame onto the level map and works it through taps and drags in screen coordinates:
 * scrolling, opening a level's play dialog, buying lives with hex, buying a pack from the shop
 * that the lives box opens, and lives returning with time across a restart. Private parts are
 * reached by reflection through GameDriver.field and declared, and stored progress is written to
 * shared preferences before the start. Dialogs slide, so each tap is followed by frames before its
 * result is read.
 */
package com.quavolio.hex.color.puzzle.screens;

import static com.quavolio.hex.color.puzzle.GameDriver.declared;
import static com.quavolio.hex.color.puzzle.GameDriver.field;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.android.billingclient.api.StoreForTests;
import com.quavolio.hex.color.puzzle.GameDriver;
import com.quavolio.hex.color.puzzle.background.Highway;
import com.quavolio.hex.color.puzzle.background.Tunnel;
import com.quavolio.hex.color.puzzle.dilogebox.DilogeBoxRender;
import com.quavolio.hex.color.puzzle.dilogebox.HexPrice;
import com.quavolio.hex.color.puzzle.dilogebox.LiveDialogueBox;
import com.quavolio.hex.color.puzzle.fontMeshCreator.GUIText;
import com.quavolio.hex.color.puzzle.fontRendering.TextMaster;
import com.quavolio.hex.color.puzzle.hex.LevelHex;
import com.quavolio.hex.color.puzzle.hex.LevelHexShader;
import com.quavolio.hex.color.puzzle.impl.LevelScreen;
import com.quavolio.hex.color.puzzle.preferences.Live;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Browsing the map, opening a level and the lives, through MainGame as it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

    private GameDriver driver;

    @Test
    public void dragScrollsHexesLabelsAndBackgroundTogetherColouredByStoredProgress() throws Exception {
        // The start is marked as not a first run and level_complete 4 is stored before the map
        // reads it; hexes.get(3), get(4) and get(5) below are levels 4, 5 and 6.
        prefs("First_Time").edit().putBoolean("First_Time", false).commit();
        prefs("level_complete").edit().putInt("level_complete", 4).commit();
        LevelInfoScreen map = start();
        Object hexRenderer = field(map, "levelHexRenderer");
        Recorder recorder = new Recorder();
        // The recorder replaces the renderer's private shader, so each hex drawn from here on logs
        // its colour against its y.
        declared(hexRenderer.getClass(), "hexShader").set(hexRenderer, recorder);
        List<LevelHex> hexes = field(map, "hexes");
        Map<?, List<Highway>> roads = field(field(map, "highwayMaker"), "highwaysMap");
        Highway road = roads.values().iterator().next().get(0);
        Tunnel tunnel = ((List<Tunnel>) field(field(map, "tunnelMaker"), "tunnels")).get(0);
        LevelHex hex = hexes.get(4);
        GUIText label = label("5");
        float hexY = hex.getPosition().y, labelY = label.getPositionText().y;
        float roadY = road.getPosition().y, tunnelY = tunnel.getfTunnel().getPosition().y;

        // The finger goes down at y 0.4 and moves in six steps of 0.1 to -0.2, a drag of 0.6
        // towards the bottom of the screen, before it lifts.
        driver.touch(MotionEvent.ACTION_DOWN, 0.3f, 0.4f);
        driver.frames(1);
        for (int i = 1; i <= 6; i++) {
            driver.touch(MotionEvent.ACTION_MOVE, 0.3f, 0.4f - 0.1f * i);
            driver.frames(2); // the second frame, finger held still, stops the fling
        }
        driver.touch(MotionEvent.ACTION_UP, 0.3f, -0.2f);
        driver.frames(2);

        float moved = hex.getPosition().y - hexY;
        assertTrue("hexes follow the finger down: " + moved, moved < -0.05f);
        // Labels, road and tunnel must move by the hex's distance within 1e-3, so they scroll as
        // one.
        assertEquals(moved, label.getPositionText().y - labelY, 1e-3);
        assertEquals(moved, road.getPosition().y - roadY, 1e-3);
        assertEquals(moved, tunnel.getfTunnel().getPosition().y - tunnelY, 1e-3);
        // With level_complete 4, level 4 is won, level 5 is open and level 6 is locked, each with
        // its own colour, compared channel by channel within 1e-4.
        assertArrayEquals(rgb(131, 191, 145), recorder.colourAt(hexes.get(3)), 1e-4f);
        assertArrayEquals(rgb(240, 102, 106), recorder.colourAt(hex), 1e-4f);
        assertArrayEquals(rgb(89, 15, 34), recorder.colourAt(hexes.get(5)), 1e-4f);
    }

    @Test
    public void tappingAnOpenHexOpensItsPlayDialogAndGoLoadsThatLevel() {
        start(); // first run: level 1 won, level 2 open (at y -0.1), level 3 locked (at y 0.2)
        // A tap on the locked level 3 must show no dialog title; one on level 2 must show "Level
        // 2".
        settleAfterTap(0, 0.2f);
        assertFalse(shown("Level 3"));
        settleAfterTap(0, -0.1f);
        assertTrue(shown("Level 2"));
        settleAfterTap(-0.321f, 0.35f); // close
        assertFalse(shown("Level 2"));

        settleAfterTap(0, -0.1f);
        driver.tap(0.0176f, -0.2912f); // GO
        // GO passes through the loading screen first, then reaches the level screen, whose private
        // levelNumber must be the tapped level 2.
        assertTrue(driver.framesUntil(() -> driver.game.getCurrentScreen() instanceof TempScreen, 2000));
        assertTrue(driver.framesUntil(() -> driver.game.getCurrentScreen() instanceof LevelScreen, 6000));
        assertEquals(2, (int) field(driver.game.getCurrentScreen(), "levelNumber"));
    }

    @Test
    public void goWithNoLivesLeftOpensTheLivesDialogInstead() {
        DilogeBoxRender lives = ((LiveDialogueBox) field(start(), "liveDialogueBox")).getDilogeBoxRender();
        // Five losses from the first-run 5 leave no lives, so GO below cannot start the level.
        for (int i = 0; i < 5; i++) {
            driver.game.getPreferences().getLive().decreaseLive();
        }
        settleAfterTap(0, -0.1f);
        settleAfterTap(0.0176f, -0.2912f); // GO
        // The lives box is fully shown in place of the level dialog, and after framesFor(700) the
        // map is still on top, so no level was loaded.
        assertTrue(lives.isRenderComplete());
        assertFalse(shown("Level 2"));
        driver.framesFor(700);
        assertTrue(driver.game.getCurrentScreen() instanceof LevelInfoScreen);
    }

    @Test
    public void heartCounterShowsLivesAndTimeAndSellsFullOrInfiniteLives() {
        LevelInfoScreen map = start();
        DilogeBoxRender shop = ((HexPrice) field(map, "hexPrice")).getDilogeBoxRender();
        DilogeBoxRender lives = ((LiveDialogueBox) field(map, "liveDialogueBox")).getDilogeBoxRender();
        Live live = driver.game.getPreferences().getLive();
        live.decreaseLive();
        // One life lost from five: the heart counter reads 4 and the timer shows the full 20:00
        // wait, each text found by its exact position.
        driver.framesFor(1100);
        assertEquals("4", textAt(-0.23f, 0.665f));
        assertEquals("20:00", textAt(-0.311f, 0.68f));

        settleAfterTap(-0.288f, 0.84f); // heart
        assertTrue(lives.isRenderComplete());
        // With 20 hex the price of 69 cannot be paid, so the lives box closes, the shop opens, and
        // neither infinite lives nor the hex amount change.
        settleAfterTap(-0.1885f, -0.365f); // infinite for 69 with 20 hex: the shop opens
        assertTrue(shop.isRenderComplete());
        assertFalse(lives.isRender());
        assertFalse(live.isInfinityLives());
        assertEquals(20, driver.game.getPreferences().getHexCurrency().getLeftCurrency());
        settleAfterTap(-0.343f, 0.613f); // shop close
        assertFalse(shop.isRender());

        settleAfterTap(-0.288f, 0.84f);
        // Full lives cost 9: 20 - 9 = 11 hex left, lives back to 5, and the timer text becomes
        // FULL.
        settleAfterTap(0.2108f, -0.35f); // full lives for 9
        assertEquals(5, live.getLeftLive());
        assertEquals(11, driver.game.getPreferences().getHexCurrency().getLeftCurrency());
        assertEquals("5", textAt(-0.23f, 0.665f));
        assertEquals("FULL", textAt(-0.311f, 0.68f));

        // 11 + 58 = 69, exactly the infinite-lives price, so the purchase leaves 0 hex.
        driver.game.getPreferences().getHexCurrency().addHexCurrency(58);
        settleAfterTap(-0.1885f, -0.365f); // infinite for 69
        assertTrue(live.isInfinityLives());
        assertEquals(0, driver.game.getPreferences().getHexCurrency().getLeftCurrency());
    }

    /**
     * The shop that the lives box opens when hex are short takes the lives box's place: a pack
     * tapped there buys the pack alone, not the infinite lives under it as well.
     */
    @Test
    public void theShopOpenedByTheLivesBoxSellsThePackAlone() {
        for (String pack : new String[] {"first_hex_price", "second_hex_price", "third_hex_price",
                "forth_hex_price", "fifth_hex_price_new", "six_hex_price_new", "seven_hex_price"}) {
            StoreForTests.addProduct(pack, "$1", "inapp"); // the shop needs all its packs listed
        }
        // setPaid(true) lets a tapped pack complete, as the paid and unpaid taps in MenuJobsTest
        // show.
        StoreForTests.setPaid(true);
        LevelInfoScreen map = start();
        DilogeBoxRender shop = ((HexPrice) field(map, "hexPrice")).getDilogeBoxRender();
        settleAfterTap(-0.288f, 0.84f); // heart
        settleAfterTap(-0.1885f, -0.365f); // infinite for 69 with 20 hex: the shop opens
        assertTrue(shop.isRenderComplete());
        // By MenuJobsTest's tapPack layout, row 5 centres at (0.4597 + 0.55295 - 5 x (0.18268 +
        // 0.17051)) / 2 = -0.37665; that pack adds 500, so 20 + 500 = 520.
        settleAfterTap(-0.2169f, -0.3767f); // the 500 hex pack, over the infinite lives button
        assertEquals(520, driver.game.getPreferences().getHexCurrency().getLeftCurrency());
        assertFalse(driver.game.getPreferences().getLive().isInfinityLives());
    }

    @After
    public void emptyTheStore() {
        StoreForTests.reset();
    }

    /** Needs the fix in preferences/Live.java (stored count read before resetRemainingTime). */
    @Test
    public void livesComeBackWithTimeAlsoAcrossARestart() {
        start();
        Live live = driver.game.getPreferences().getLive();
        // Four losses leave 1; 20 minutes later one life is back, making 2, and one more loss
        // leaves 1 before the app is paused, stopped and destroyed.
        for (int i = 0; i < 4; i++) {
            live.decreaseLive();
        }
        ShadowSystemClock.advanceBy(Duration.ofMinutes(20));
        driver.frames(2);
        assertEquals(2, live.getLeftLive());
        live.decreaseLive();
        driver.controller.pause().stop().destroy();

        // 45 minutes past the next-life deadline with 1 life: 1 + 1 + 2 = 4, the next in 15 min.
        long deadline = System.currentTimeMillis() - Duration.ofMinutes(45).toMillis();
        // The file and the key share the name Live.TOTAL_REMAINING_TIME_CLOCK, and the deadline
        // written there is 45 minutes in the past when the game restarts.
        prefs(Live.TOTAL_REMAINING_TIME_CLOCK).edit()
                .putLong(Live.TOTAL_REMAINING_TIME_CLOCK, deadline).commit();
        driver = new GameDriver().surface();
        driver.frames(2);
        live = driver.game.getPreferences().getLive();
        assertEquals(4, live.getLeftLive());
        ShadowSystemClock.advanceBy(Duration.ofMinutes(15));
        driver.frames(2);
        assertEquals(5, live.getLeftLive());
    }

    private LevelInfoScreen start() {
        driver = new GameDriver().startOnMap();
        driver.frames(2);
        return (LevelInfoScreen) driver.game.getCurrentScreen();
    }

    /** A tap, then frames while a dialog slides in or out. */
    private void settleAfterTap(float x, float y) {
        driver.tap(x, y);
        driver.framesFor(400);
    }

    private static boolean shown(String text) {
        // A text counts as shown only if its string matches exactly and it is set to render; every
        // font group in TextMaster is searched.
        return TextMaster.texts.values().stream().flatMap(List::stream)
                .anyMatch(t -> t.getTextString().equals(text) && t.isRender());
    }

    private static String textAt(float x, float y) {
        // Returns the string of the first loaded text within 1e-3 of (x, y) on both axes, or null
        // if none is there.
        return TextMaster.texts.values().stream().flatMap(List::stream)
                .filter(t -> Math.abs(t.getPositionText().x - x) < 1e-3
                        && Math.abs(t.getPositionText().y - y) < 1e-3)
                .map(GUIText::getTextString).findFirst().orElse(null);
    }

    /** A level number label of the map (they sit at x -0.146). */
    private static GUIText label(String number) {
        // The x filter, within 1e-4, keeps a level label apart from other texts with the same
        // string; get() fails the test if no label matches.
        return TextMaster.texts.values().stream().flatMap(List::stream)
                .filter(t -> t.getTextString().equals(number)
                        && Math.abs(t.getPositionText().x + 0.146f) < 1e-4)
                .findFirst().get();
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static float[] rgb(int r, int g, int b) {
        // Turns 0-255 channel values into the 0-1 floats that loadColor receives: 131 becomes 131
        // / 255 ≈ 0.5137.
        return new float[]{r / 255f, g / 255f, b / 255f};
    }

    /** The map's hex shader, noting the colour each drawn hex gets, keyed by its y. */
    private static class Recorder extends LevelHexShader {
        /**
         * Keyed by y, so the last colour drawn at a given height is the one kept.
         */
        private final Map<Float, float[]> colourAtY = new HashMap<>();
        private float[] colour;

        @Override
        public void loadColor(float r, float g, float b, float a) {
            // The colour is held until the next loadModelMatrix, which pairs it with that hex's y.
            colour = new float[]{r, g, b};
            super.loadColor(r, g, b, a);
        }

        @Override
        public void loadModelMatrix(float[] matrix) {
            // Element 13 of a column-major 4 x 4 OpenGL matrix is the y translation, the hex's
            // drawn height.
            colourAtY.put(matrix[13], colour);
            super.loadModelMatrix(matrix);
        }

        float[] colourAt(LevelHex hex) {
            // Returns null for a hex not drawn since the recorder was put in place.
            return colourAtY.get(hex.getPosition().y);
        }
    }
}
