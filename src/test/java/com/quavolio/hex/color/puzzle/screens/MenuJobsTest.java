/*
 * Runs MainGame onto the map or into level 1 and checks the menus through taps at fixed screen
 * coordinates. It covers the hex shop with paid, unpaid and unpriced purchases, the settings gear
 * with its music, sound, about and exit buttons, the about box, and the cost and refund of a life
 * when the app is paused in a level and resumed. Purchases go through StoreForTests, which is
 * emptied before and after each test. State is read from private fields by reflection, from shared
 * preferences and from Robolectric's shadow of the sound pool.
 */
package com.quavolio.hex.color.puzzle.screens;

import static com.quavolio.hex.color.puzzle.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.SoundPool;
import android.os.SystemClock;

import com.android.billingclient.api.BillingClient.SkuType;
import com.android.billingclient.api.StoreForTests;
import com.quavolio.hex.color.puzzle.GameDriver;
import com.quavolio.hex.color.puzzle.Guis.GuiPrice;
import com.quavolio.hex.color.puzzle.Guis.SettingManager;
import com.quavolio.hex.color.puzzle.R;
import com.quavolio.hex.color.puzzle.dilogebox.AboutDialogueBox;
import com.quavolio.hex.color.puzzle.dilogebox.DilogeBoxRender;
import com.quavolio.hex.color.puzzle.dilogebox.HexPrice;
import com.quavolio.hex.color.puzzle.fontMeshCreator.GUIText;
import com.quavolio.hex.color.puzzle.fontRendering.TextMaster;
import com.quavolio.hex.color.puzzle.framework.Screen;
import com.quavolio.hex.color.puzzle.impl.LevelScreen;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.quickquad.QuickQuad;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The shop, settings, about, and pause and return, through MainGame as it starts.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

    // HexPrice's packs, top to bottom, and their prices in the stand-in store
    private static final String[] PACKS = {"first_hex_price", "second_hex_price", "third_hex_price",
            "forth_hex_price", "fifth_hex_price_new", "six_hex_price_new", "seven_hex_price"};
    /**
     * PRICES[i] is the price of PACKS[i], and the shop lists its labels in the same order.
     */
    private static final String[] PRICES = {"$0.99", "$1.99", "$2.99", "$4.99", "$6.99", "$9.99", "$17.99"};

    private GameDriver driver;

    @Before
    @After
    public void emptyTheStore() {
        StoreForTests.reset();
    }

    private static void stockTheStore() {
        for (int i = 0; i < PACKS.length; i++) {
            StoreForTests.addProduct(PACKS[i], PRICES[i], SkuType.INAPP);
        }
    }

    private void startOnTheMap() {
        driver = new GameDriver().startOnMap();
    }

    private void enterLevelOne() {
        // Level 1 is entered directly through its loading screen, without tapping through the map.
        driver.game.setScreen(new TempScreen(driver.game, TempScreen.LevelScreen, 1));
        until(() -> screen() instanceof LevelScreen);
    }

    private Screen screen() {
        return driver.game.getCurrentScreen();
    }

    private void until(BooleanSupplier done) {
        assertTrue(driver.framesUntil(done, 8000));
    }

    private int hex() {
        return driver.game.getPreferences().getHexCurrency().getLeftCurrency();
    }

    private static List<GUIText> loadedTexts() {
        List<GUIText> all = new ArrayList<>();
        TextMaster.texts.values().forEach(all::addAll);
        return all;
    }

    /** The map's hex counter: a top-bar text (z under 2; the level labels are at 9.9). */
    private static boolean counterShows(String amount) {
        // A text with a parent is left out, as is any at z 2 or more, so a level label with the
        // same number does not count.
        return loadedTexts().stream().anyMatch(t -> t.getTextString().equals(amount)
                && !t.isHasParent() && t.getPositionText().z < 2);
    }

    /** The price labels of the shop, top to bottom. */
    private static List<String> priceLabels(HexPrice shop) {
        List<String> labels = new ArrayList<>();
        for (GUIText text : shop.getDilogeBoxRender().getDilogeBox().getGuiTexts()) {
            if (text instanceof GuiPrice) {
                labels.add(text.getTextString());
            }
        }
        return labels;
    }

    /** Taps the hex counter and lets the shop slide in. */
    private HexPrice openTheShop() {
        HexPrice shop = field(screen(), "hexPrice");
        // This is the hex counter in the top bar; the shop counts as open only once its slide-in
        // has completed.
        driver.tap(0.305f, 0.839f);
        until(shop.getDilogeBoxRender()::isRenderComplete);
        return shop;
    }

    /** Taps the centre of pack row (0 = top), as HexPrice lays out its colliders. */
    private void tapPack(int row) {
        // Midpoint of the row's two collider edges: row 0 gives (0.4597 + 0.55295) / 2 = 0.50633,
        // and row 1 gives (0.27702 + 0.38244) / 2 = 0.32973.
        driver.tap(-0.2169f, (0.4597f - 0.18268f * row + 0.55295f - 0.17051f * row) / 2);
    }

    private void tapShopClose() {
        driver.tap(-0.343f, 0.613f);
    }

    @Test
    public void theHexCounterOpensTheShopWhereAPaidPackAddsItsHexAndAnUnpaidOneNothing() {
        stockTheStore();
        startOnTheMap();
        HexPrice shop = openTheShop();
        // With the store stocked, the seven labels are the store's prices in pack order.
        assertEquals(List.of(PRICES), priceLabels(shop));

        StoreForTests.setPaid(true);
        // The second pack, paid, adds 50: 20 + 50 = 70, and the map's counter text changes to
        // match.
        tapPack(1);
        assertEquals(70, hex());
        assertTrue(counterShows("70"));

        StoreForTests.setPaid(false);
        tapPack(0);
        assertEquals(70, hex());

        tapShopClose();
        assertFalse(shop.getDilogeBoxRender().isRender());
    }

    @Test
    public void withNoPricesTheShopSaysErrorAndBuysNothingUntilTheStoreAnswersOnTheNextShowing() {
        StoreForTests.setPaid(true);
        startOnTheMap();
        HexPrice shop = openTheShop();
        // An empty store gives Error on all seven labels, and a paid tap on the first pack still
        // adds nothing, leaving the first-run 20.
        assertEquals(List.of("Error", "Error", "Error", "Error", "Error", "Error", "Error"), priceLabels(shop));
        tapPack(0);
        assertEquals(20, hex());
        tapShopClose();
        // The shop must be fully closed before it opens again, so the next showing is a fresh one.
        until(() -> !shop.getDilogeBoxRender().isRenderComplete());

        // the shop asks the store again when it shows once more with no prices
        stockTheStore();
        openTheShop();
        assertEquals(List.of(PRICES), priceLabels(shop));
        tapPack(2);
        assertEquals(120, hex());
    }

    /**
     * HexPrice's setHexCurrencyGui, buildDialogBox and makeHexPrice make the map's counter, the
     * shop's counter, pack sizes and labels; each is loaded when made, so it is drawn from the
     * first showing, not only once the amount changes or the app returns from a pause.
     */
    @Test
    public void theHexCounterAndTheShopsTextsAreDrawnFromTheFirstShowing() {
        stockTheStore();
        startOnTheMap();
        assertTrue(counterShows("20"));
        HexPrice shop = openTheShop();
        List<GUIText> loaded = loadedTexts();
        for (GUIText text : shop.getDilogeBoxRender().getDilogeBox().getGuiTexts()) {
            // Each text of the shop, counter and pack sizes included, must be among TextMaster's
            // loaded texts on this first opening.
            assertTrue(text.getTextString(), loaded.contains(text));
        }
    }

    /** A shown settings button slides out to (x, y), and takes taps once there. */
    private void assertReaches(QuickQuad quad, float x, float y) {
        assertTrue(quad.isRender());
        // Both axes must settle within 1e-5 of the target, so a button still sliding fails once
        // until's limit runs out.
        until(() -> Math.abs(quad.getPosition().x - x) < 1e-5f && Math.abs(quad.getPosition().y - y) < 1e-5f);
    }

    private int clicksHeard() {
        SoundPool pool = field(driver.game.getAudio(), "soundPool");
        // Robolectric's shadow of the private SoundPool records each playback of a resource, so
        // the count rises by one for each click sound.
        return Shadows.shadowOf(pool).getResourcePlaybacks(R.raw.click).size();
    }

    @Test
    public void theGearShowsMusicSoundAboutOnTheMapAndExitInALevelAndTheTogglesActAtOnceAndAreStored() {
        startOnTheMap();
        SettingManager settings = field(screen(), "settingManager");
        // closed again before it has opened: every button slides back
        driver.tap(0.355f, -0.591f);
        driver.tap(0.355f, -0.591f);
        // (0.35, -0.6) is the gear's own place, where each button rests when the menu is closed.
        assertReaches(settings.getMusic().getQuad(), 0.35f, -0.6f);
        assertReaches(settings.getSound().getQuad(), 0.35f, -0.6f);
        assertReaches(settings.getAbout().getQuad(), 0.35f, -0.6f);

        // A third tap opens the menu: music above the gear, sound to its left, about above and to
        // the left, and exit hidden on the map.
        driver.tap(0.355f, -0.591f);
        assertReaches(settings.getMusic().getQuad(), 0.35f, -0.4f);
        assertReaches(settings.getSound().getQuad(), 0.15f, -0.6f);
        assertReaches(settings.getAbout().getQuad(), 0.15f, -0.4f);
        assertFalse(settings.getExit().getQuad().isRender());

        int clicks = clicksHeard();
        // The music button mutes at once and stops the main music, with one click heard; the
        // second tap unmutes and restarts it.
        driver.tap(0.356f, -0.393f);
        assertTrue(driver.game.getGameMusic().isMuted());
        assertFalse(driver.game.getMainMusic().isPlaying());
        assertEquals(clicks + 1, clicksHeard());
        driver.tap(0.356f, -0.393f);
        assertFalse(driver.game.getGameMusic().isMuted());
        assertTrue(driver.game.getMainMusic().isPlaying());

        // With sounds muted, the next music tap mutes music again but adds no click.
        driver.tap(0.153f, -0.590f);
        assertTrue(driver.game.getGameSounds().isMuted());
        clicks = clicksHeard();
        driver.tap(0.356f, -0.393f);
        assertFalse(driver.game.getMainMusic().isPlaying());
        assertEquals(clicks, clicksHeard());

        enterLevelOne();
        assertFalse(driver.game.getGameMusic().getLevelMusic().isPlaying());
        settings = field(screen(), "settingManager");
        // In a level the gear sits at the top left and opens below and to the right, with exit in
        // place of about.
        driver.tap(-0.389f, 0.809f);
        assertReaches(settings.getMusic().getQuad(), -0.4f, 0.6f);
        assertReaches(settings.getSound().getQuad(), -0.2f, 0.8f);
        assertReaches(settings.getExit().getQuad(), -0.2f, 0.6f);
        assertFalse(settings.getAbout().getQuad().isRender());

        GameDriver next = new GameDriver();
        // A new game reads both mutes back from storage, which shows the toggles were stored.
        assertTrue(next.game.getGameMusic().isMuted());
        assertTrue(next.game.getGameSounds().isMuted());
    }

    @Test
    public void aboutOpensFromTheSettingsOnTheMapAndCloses() {
        startOnTheMap();
        DilogeBoxRender about = ((AboutDialogueBox) field(screen(), "aboutDialogueBox")).getDilogeBoxRender();
        SettingManager settings = field(screen(), "settingManager");
        driver.tap(0.355f, -0.591f);
        assertReaches(settings.getAbout().getQuad(), 0.15f, -0.4f);
        // About rests at (0.15, -0.4) once the gear is open; its box renders at once, and the test
        // waits for it to finish sliding in before tapping its close button.
        driver.tap(0.147f, -0.393f);
        assertTrue(about.isRender());
        until(about::isRenderComplete);
        driver.tap(-0.391f, 0.395f);
        assertFalse(about.isRender());
    }

    private static long stored(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).getLong(name, 0);
    }

    @Test
    public void leavingAStartedLevelCostsALifeThatComingBackRefundsThroughTheLoadingScreen() {
        // three lives with the next one due in ten minutes, and no boot-clock deadline stored yet
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("First_Time", 0).edit().putBoolean("First_Time", false).commit();
        app.getSharedPreferences("left_lives", 0).edit().putInt("left_lives", 3).commit();
        // The deadline is System.currentTimeMillis plus 600000 ms on the wall clock; the pause
        // below writes total_remaining_time against the boot clock.
        app.getSharedPreferences("last_remaining_time_clock", 0).edit()
                .putLong("last_remaining_time_clock", System.currentTimeMillis() + 600000).commit();
        startOnTheMap();
        enterLevelOne();
        Screen level = screen();
        // Tapping the level starts it without taking a life yet, so the count is still 3.
        driver.tap(0f, 0.23f);
        assertEquals(3, driver.game.getPreferences().getLive().getLeftLive());

        // Pausing inside a started level takes the life, 3 - 1 = 2, frees the level's font
        // texture, and stores the deadline against SystemClock.elapsedRealtime.
        driver.controller.pause();
        assertEquals(2, driver.game.getPreferences().getLive().getLeftLive());
        Texture font = field(level, "textureSans");
        assertEquals(0, font.getTextureId());
        long deadline = stored("total_remaining_time") - SystemClock.elapsedRealtime();
        // The stored deadline is at most 600000 ms ahead, less up to 10000 ms for the time that
        // has passed since it was written.
        assertTrue(String.valueOf(deadline), deadline > 590000 && deadline <= 600000);

        driver.controller.resume();
        driver.surface();
        // resume and then surface bring up the return's loading screen first, which hands back to
        // the same level object.
        assertTrue(screen() instanceof PauseTempScreen);
        until(() -> screen() == level);
        // Coming back refunds the life, 2 + 1 = 3, reloads the font and texts, and plays the
        // level's music rather than the main music.
        assertEquals(3, driver.game.getPreferences().getLive().getLeftLive());
        assertNotEquals(0, font.getTextureId());
        assertFalse(loadedTexts().isEmpty());
        assertTrue(driver.game.getGameMusic().getLevelMusic().isPlaying());
        assertFalse(driver.game.getGameMusic().getMainMusic().isPlaying());

        // with music muted, the loading screen of a return plays nothing
        driver.game.getGameMusic().setMuted(true);
        driver.controller.pause();
        driver.controller.resume();
        driver.surface();
        assertTrue(screen() instanceof PauseTempScreen);
        driver.frames(1);
        assertFalse(driver.game.getGameMusic().getMainMusic().isPlaying());
    }
}
