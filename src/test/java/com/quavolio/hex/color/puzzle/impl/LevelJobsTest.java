package com.quavolio.hex.color.puzzle.impl;

import static com.quavolio.hex.color.puzzle.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;

import com.android.billingclient.api.StoreForTests;
import com.quavolio.hex.color.puzzle.GameDriver;
import com.quavolio.hex.color.puzzle.R;
import com.quavolio.hex.color.puzzle.dilogebox.DilogeBoxRender;
import com.quavolio.hex.color.puzzle.dilogebox.HintBox;
import com.quavolio.hex.color.puzzle.dilogebox.OutOfMoves;
import com.quavolio.hex.color.puzzle.dilogebox.PlayLevel;
import com.quavolio.hex.color.puzzle.fontMeshCreator.GUIText;
import com.quavolio.hex.color.puzzle.hex.Hex;
import com.quavolio.hex.color.puzzle.hex.HexRenderer;
import com.quavolio.hex.color.puzzle.preferences.Preferences;
import com.quavolio.hex.color.puzzle.quadrender.Quad;
import com.quavolio.hex.color.puzzle.screens.LevelInfoScreen;
import com.quavolio.hex.color.puzzle.screens.TempScreen;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A level played through MainGame as it starts: play, win, lose, exit and hint. Taps go to the buttons'
 * collider centres (world units, from the code); the level 1 hex sits at (0, 0.23).
 */
@RunWith(RobolectricTestRunner.class)
public class LevelJobsTest {

    private GameDriver driver;
    private MainGame game;
    private LevelScreen screen;

    @Before
    @After
    public void resetStatics() {
        StoreForTests.reset();
        OutOfMoves.rewarded = false;
    }

    @Test
    public void aTapTurnsTheHexByTheRotatorsStepAndCostsAMoveWithSoundUnlessMuted() {
        start();
        driver.tap(0, -0.4f); // level 1 on the map (level 2 is scrolled to y -0.1)
        PlayLevel play = field(game.getCurrentScreen(), "playLevel");
        assertEquals(1, play.getLevelNumber());
        press(play.getDilogeBoxRender(), 0.018f, -0.29f); // GO
        screen = await(LevelScreen.class);
        Hex hex = hexesOnBoard().get(0);
        GUIText counter = field(screen, "guiLevelText");
        assertEquals("2", counter.getTextString());
        ShadowSoundPool sounds = sounds();
        sounds.clearPlayed();

        turn(0, 0.23f);
        assertEquals(180f, hex.getRotaion(), 0);
        assertEquals(1, board().getTotalLeftMove());
        assertEquals("1", counter.getTextString());
        assertTrue(sounds.wasResourcePlayed(R.raw.rotatehexnew));

        flipRotator();
        assertTrue(sounds.wasResourcePlayed(R.raw.click));
        game.getGameSounds().setMuted(true);
        sounds.clearPlayed();
        turn(0, 0.23f);
        assertEquals(120f, hex.getRotaion(), 0);
        assertEquals("0", counter.getTextString());
        assertFalse(sounds.wasResourcePlayed(R.raw.rotatehexnew));
    }

    @Test
    public void theLastMoveStandingEveryHexUprightWinsAndNextStoresItAndOffersTheNextLevel() {
        start();
        level(2); // level 1 counts as won on a first run, so level 2 is the open one
        ShadowSoundPool sounds = sounds();
        sounds.clearPlayed();
        flipRotator();
        turn(0, 0.15f);
        turn(0, 0.15f);
        end();
        DilogeBoxRender win = dialog("winDialogeBox");
        assertTrue(win.isRender());
        assertTrue(sounds.wasResourcePlayed(R.raw.hooting));
        driver.frames(120); // the first burst climbs 80 frames, then bursts
        assertTrue(sounds.wasResourcePlayed(R.raw.firewoks));
        assertEquals(5, lives());

        driver.tap(0.018f, -0.387f); // a touch shows the box at once
        press(win, 0.018f, -0.387f); // Next
        assertEquals(2, game.getPreferences().getLevel().getLevelComplete());
        assertEquals(2, new Preferences(RuntimeEnvironment.getApplication()).getLevel().getLevelComplete());
        LevelInfoScreen map = await(LevelInfoScreen.class);
        driver.frames(2);
        PlayLevel next = field(map, "playLevel");
        assertTrue(next.getDilogeBoxRender().isRender());
        assertEquals(3, next.getLevelNumber());
    }

    @Test
    public void outOfMovesSellsMoreMovesForFiveHexOpensTheShopWhenShortAndPlayFreeNeedsAPaidItem() {
        for (String item : new String[] {"first_hex_price", "second_hex_price", "third_hex_price", "forth_hex_price",
                "fifth_hex_price_new", "six_hex_price_new", "seven_hex_price", "free_live"}) {
            StoreForTests.addProduct(item, "$1", "inapp"); // the shop needs all its packs listed
        }
        start();
        level(1);
        DilogeBoxRender outOfMoves = dialog("outOfMoves");
        DilogeBoxRender shop = dialog("hexPrice");
        lose();
        assertEquals(4, lives());
        assertTrue(outOfMoves.isRender());

        press(outOfMoves, -0.155f, -0.351f); // Play Free, unpaid: nothing
        assertTrue(outOfMoves.isRender());
        assertEquals(4, lives());

        press(outOfMoves, -0.207f, -0.182f); // more moves for 5 hex
        assertFalse(outOfMoves.isRender());
        assertEquals(15, hexCurrency());
        assertEquals(5, lives());
        assertEquals(240f, hexesOnBoard().get(0).getRotaion(), 0);
        assertEquals(2, board().getTotalLeftMove());
        assertFalse(board().isGameEnd());

        game.getPreferences().getHexCurrency().setLeftCurrency(4);
        flipRotator();
        lose(); // back to 120
        assertEquals(4, lives());
        press(outOfMoves, -0.207f, -0.182f); // more moves, short of hex: the shop
        assertTrue(shop.isRender());
        assertTrue(outOfMoves.isRender());
        assertEquals(4, hexCurrency());
        press(shop, -0.343f, 0.613f); // the shop's close
        assertFalse(shop.isRender());

        StoreForTests.setPaid(true);
        press(outOfMoves, -0.155f, -0.351f); // Play Free, paid: the extra chance
        assertFalse(outOfMoves.isRender());
        assertFalse(OutOfMoves.rewarded);
        assertEquals(5, lives());
        assertEquals(4, hexCurrency());
        assertEquals(2, board().getTotalLeftMove());
    }

    @Test
    public void givingUpOffersRetryOrTheMap() {
        start();
        level(1);
        DilogeBoxRender outOfMoves = dialog("outOfMoves");
        DilogeBoxRender retry = dialog("retryDialogueBox");
        lose();
        assertEquals(4, lives());
        press(outOfMoves, 0.215f, -0.351f); // give up
        assertTrue(retry.isRender());
        assertFalse(outOfMoves.isRender());

        press(retry, 0.030f, -0.351f); // retry: the board starts over
        assertFalse(retry.isRender());
        assertEquals(120f, hexesOnBoard().get(0).getRotaion(), 0);
        assertEquals(2, board().getTotalLeftMove());
        assertFalse(board().isGame_started());
        assertEquals(4, lives());

        lose();
        assertEquals(3, lives());
        press(outOfMoves, 0.215f, -0.351f);
        press(retry, -0.39f, 0.403f); // close: back to the map
        await(LevelInfoScreen.class);
        assertEquals(3, lives());
    }

    @Test
    public void infiniteLivesFor69HexThenALossOpensInfinityRetryWhichRestartsFree() {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("First_Time", Context.MODE_PRIVATE).edit().putBoolean("First_Time", false).commit();
        context.getSharedPreferences("hex_currency", Context.MODE_PRIVATE).edit().putInt("hex_currency", 80).commit();
        // the last life, with the next one due in ten minutes
        context.getSharedPreferences("left_lives", Context.MODE_PRIVATE).edit().putInt("left_lives", 1).commit();
        context.getSharedPreferences("last_remaining_time_clock", Context.MODE_PRIVATE).edit()
                .putLong("last_remaining_time_clock", System.currentTimeMillis() + 600000).commit();
        start();
        level(1);
        DilogeBoxRender outOfMoves = dialog("outOfMoves");
        DilogeBoxRender retry = dialog("retryDialogueBox");
        DilogeBoxRender infinityRetry = dialog("infinityRetry");
        GUIText retryLabel = field(field(screen, "retryDialogueBox"), "retryText");
        lose();
        assertEquals(0, lives());
        press(outOfMoves, 0.215f, -0.351f); // give up
        assertEquals("Exit", retryLabel.getTextString());
        press(retry, -0.218f, -0.129f); // infinite lives for 69 hex
        assertFalse(retry.isRender());
        assertEquals(11, hexCurrency());
        assertTrue(game.getPreferences().getLive().isInfinityLives());
        assertEquals(5, lives());
        assertEquals(120f, hexesOnBoard().get(0).getRotaion(), 0);
        assertEquals(2, board().getTotalLeftMove());

        lose();
        assertTrue(infinityRetry.isRender());
        assertFalse(outOfMoves.isRender());
        assertEquals(5, lives());
        press(infinityRetry, 0.030f, -0.351f); // retry
        assertFalse(infinityRetry.isRender());
        assertEquals(120f, hexesOnBoard().get(0).getRotaion(), 0);
        assertEquals(2, board().getTotalLeftMove());
        assertEquals(5, lives());

        // the six hours are over: a loss and a give-up offer a retry again
        game.getPreferences().getLive().setInfinityLives(false);
        lose();
        press(outOfMoves, 0.215f, -0.351f);
        assertTrue(retry.isRender());
        assertEquals("Retry", retryLabel.getTextString());
    }

    @Test
    public void theExitIsFreeBeforeTheFirstMoveAndAfterItAsksAndCostsExactlyOneLife() {
        start();
        level(3); // 4 moves; hexes at (-0.156, -0.047) and (0.049, 0.096)
        driver.tap(-0.389f, 0.809f); // gear
        driver.tap(-0.201f, 0.607f); // exit
        await(LevelInfoScreen.class);
        assertEquals(5, lives());

        level(3);
        turn(0.049f, 0.096f);
        driver.tap(-0.389f, 0.809f);
        driver.tap(-0.201f, 0.607f);
        DilogeBoxRender exit = dialog("exitDialogueBox");
        assertTrue(exit.isRender());
        turn(0.049f, 0.096f); // the board takes no touch meanwhile
        assertEquals(3, board().getTotalLeftMove());
        press(exit, 0.135f, -0.143f); // no
        assertFalse(exit.isRender());
        turn(0.049f, 0.096f);
        assertEquals(2, board().getTotalLeftMove());

        until(() -> !exit.isRenderComplete()); // slid out
        driver.tap(-0.201f, 0.607f);
        assertTrue(exit.isRender());
        press(exit, 0, 0.6f); // outside the panel: close
        assertFalse(exit.isRender());
        turn(0.049f, 0.096f);
        assertEquals(1, board().getTotalLeftMove());

        until(() -> !exit.isRenderComplete());
        driver.tap(-0.201f, 0.607f);
        press(exit, -0.16f, -0.139f); // yes
        assertEquals(4, lives());
        await(LevelInfoScreen.class);
        assertEquals(4, lives());
    }

    @Test
    public void theHintShowsThePictureForTwoSecondsAndTheTutorialHandLeadsToIt() {
        start();
        level(1);
        Quad hand = field(field(screen, "tutorial"), "tutorialQuad");
        assertAt(hand.getPosition(), 0.332f, 0.745f); // at the hint button
        HintBox hint = screen.levelGenerator.getHintBox();

        long shown = System.currentTimeMillis();
        driver.tap(0.4f, 0.8f);
        assertTrue(hint.getDilogeBoxRender().isRender());
        assertAt(hand.getPosition(), -0.06f, -0.65f); // at the rotator
        driver.framesFor(1200);
        assertTrue(hint.getDilogeBoxRender().isRender());
        turn(0, 0.23f); // no board touch under the hint
        assertEquals(2, board().getTotalLeftMove());
        driver.framesFor(shown + 2900 - System.currentTimeMillis());
        assertFalse(hint.getDilogeBoxRender().isRender());
        turn(0, 0.23f);
        assertEquals(1, board().getTotalLeftMove());

        flipRotator();
        assertAt(hand.getPosition(), 0, 0.193f); // at the hex
    }

    private void start() {
        driver = new GameDriver().startOnMap();
        game = driver.game;
        driver.frames(2);
    }

    /**
     * Opens the level as LevelInfoScreen does after GO.
     */
    private void level(int number) {
        game.setScreen(new TempScreen(game, TempScreen.LevelScreen, number));
        screen = await(LevelScreen.class);
    }

    private <T> T await(Class<T> type) {
        until(() -> type.isInstance(game.getCurrentScreen()));
        assertTrue(type.getSimpleName(), type.isInstance(game.getCurrentScreen()));
        return type.cast(game.getCurrentScreen());
    }

    /**
     * Draws frames until done holds, for at most 5 s (fades, slides and turns run on the wall clock).
     */
    private void until(BooleanSupplier done) {
        driver.framesUntil(done, 5000);
    }

    /**
     * Taps a dialog's button once the dialog has slid in (it takes touches only then), and lets the
     * screen act on the tap.
     */
    private void press(DilogeBoxRender dialog, float x, float y) {
        until(dialog::isRenderComplete);
        driver.tap(x, y);
        driver.frames(2);
    }

    /**
     * Taps a hex and lets its turn finish.
     */
    private void turn(float x, float y) {
        driver.tap(x, y);
        until(() -> hexesOnBoard().stream().allMatch(Hex::isAngleUpdated));
    }

    /**
     * Lets the board tell the end once the last turn is done.
     */
    private void end() {
        until(() -> board().isGameEnd());
        driver.frames(1);
    }

    private void flipRotator() {
        driver.tap(0, -0.59f);
        driver.frames(1);
    }

    /**
     * Spends level 1's two moves without standing its hex upright.
     */
    private void lose() {
        turn(0, 0.23f);
        turn(0, 0.23f);
        end();
        assertTrue(board().isGameEnd());
        assertFalse(board().isGameWin());
    }

    private HexRenderer board() {
        return screen.levelGenerator.getHexRenderer();
    }

    private List<Hex> hexesOnBoard() {
        return field(board(), "hexes");
    }

    private int lives() {
        return game.getPreferences().getLive().getLeftLive();
    }

    private int hexCurrency() {
        return game.getPreferences().getHexCurrency().getLeftCurrency();
    }

    /**
     * A dialog of the level screen, as it slides in and out.
     */
    private DilogeBoxRender dialog(String name) {
        Object dialog = field(screen, name);
        try {
            return (DilogeBoxRender) dialog.getClass().getMethod("getDilogeBoxRender").invoke(dialog);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private ShadowSoundPool sounds() {
        return shadowOf((SoundPool) field(game.getAudio(), "soundPool"));
    }

    private static void assertAt(Vector3f position, float x, float y) {
        assertEquals(x, position.x, 1e-3);
        assertEquals(y, position.y, 1e-3);
    }
}
