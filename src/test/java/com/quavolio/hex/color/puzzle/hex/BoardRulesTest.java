/*
 * Tests build hex boards from level data and play them by touch, checking rotations, remaining
 * moves, win and loss, and lives. Each test starts a new GameDriver. The touch point and every
 * render share the mvp array, and touchInput turns the driver's touches into board input. A turn
 * taps the hex's centre, then runs ten rounds of delivering touches and rendering with the given
 * step angle, so the turn has finished before anything is checked.
 */
package com.quavolio.hex.color.puzzle.hex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.quavolio.hex.color.puzzle.GameDriver;
import com.quavolio.hex.color.puzzle.framework.Level;
import com.quavolio.hex.color.puzzle.input.TouchInput;
import com.quavolio.hex.color.puzzle.levels.LevelStarter;
import com.quavolio.hex.color.puzzle.levels.Levels;
import com.quavolio.hex.color.puzzle.touch.TouchPoint;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest {

    private GameDriver driver;
    private TouchInput touchInput;
    private TouchPoint touchPoint;
    private final float[] mvp = new float[16];

    @Before
    public void setUp() {
        driver = new GameDriver();
        touchPoint = driver.touchPoint(mvp);
        touchInput = new TouchInput(driver.game);
    }

    private HexRenderer board(int levelNumber) {
        Level level = new LevelStarter(driver.game, levelNumber).getLevel();
        return new HexRenderer(driver.game, level.getTexture(), level.getHexes(), touchInput);
    }

    /**
     * Taps the hex's centre and lets the board animate the turn.
     */
    private void turn(HexRenderer board, Hex hex, int step) {
        Vector3f centre = hex.getModelMatrixPosition();
        driver.touch(MotionEvent.ACTION_DOWN, centre.x, centre.y);
        driver.touch(MotionEvent.ACTION_UP, centre.x, centre.y);
        for (int i = 0; i < 10; i++) {
            touchInput.updateTouchEvents(touchPoint);
            // The step sets the turn's direction and size: on level 3, a step of 60 takes the
            // first hex from 240 to 300.
            board.render(mvp, 0.1f, step);
        }
    }

    @Test
    public void everyLevelBuildsItsHexesColourAndPicture() {
        // Levels 1 to 200 must each have hexes, a colour and a loaded texture with a non-zero id.
        for (int n = 1; n <= 200; n++) {
            Levels level = new Levels(driver.game, n);
            assertFalse("level " + n, level.getHexes().isEmpty());
            assertNotNull("level " + n, level.getColor());
            assertNotEquals("level " + n, 0, level.getTexture().getTextureId());
        }
        // These start angles drive the move counts below: level 1's hex starts at 120, and level
        // 3's two hexes at 240 and 120.
        assertEquals(120f, new Levels(driver.game, 1).getHexes().get(0).getRotaion(), 0);
        assertEquals(120f, new Levels(driver.game, 2).getHexes().get(0).getRotaion(), 0);
        assertEquals(240f, new Levels(driver.game, 3).getHexes().get(0).getRotaion(), 0);
        assertEquals(120f, new Levels(driver.game, 3).getHexes().get(1).getRotaion(), 0);
    }

    @Test
    public void theMovesAreTheSumOfEachHexsTurnsToUpright() {
        HexRenderer board = board(3);
        // Upright is 0 or 360. 240 needs two 60-degree turns up to 360, and 120 needs two down to
        // 0, so 4 moves.
        assertEquals(4, board.getTotalLeftMove());
        Hex first = board.hexes.get(0);
        turn(board, first, 60);
        assertEquals(300f, first.getRotaion(), 0);
        assertEquals(3, board.getTotalLeftMove());
        // Recounting from the board now gives 300 → 1 and 120 → 2, the same 3 that remain.
        assertEquals(3, new HexMoveCount(board.hexes).getInitialMove());
        assertTrue(board.isGame_started());
    }

    @Test
    public void turningTheLastWrongHexUprightWithTheLastMoveWins() {
        HexRenderer board = board(1);
        Hex hex = board.hexes.get(0);
        // 120 − 60 = 60, still off upright, so the game goes on.
        turn(board, hex, -60);
        assertFalse(board.isGameEnd());
        turn(board, hex, -60);
        assertTrue(board.isGameEnd());
        assertTrue(board.isGameWin());
        // A win costs no life; the count stays at 5.
        assertEquals(5, driver.game.getPreferences().getLive().getLeftLive());
    }

    @Test
    public void aHexTurnedBelowZeroNeedsTheTurnsOfTheSameAngleTheOtherWay() {
        HexRenderer board = board(3);
        turn(board, board.hexes.get(0), 60);
        for (int i = 0; i < 3; i++) {
            // 120 → 60 → 0 → −60 spends the fourth and last move with the hex off upright, so the
            // game is lost.
            turn(board, board.hexes.get(1), -60);
        }
        assertEquals(-60f, board.hexes.get(1).getRotaion(), 0);
        assertTrue(board.isGameEnd());
        assertFalse(board.isGameWin());

        board = board(3);
        turn(board, board.hexes.get(0), 60);
        // Here the first hex ends at 360 and the second at 0, both upright, after exactly four
        // moves.
        turn(board, board.hexes.get(0), 60);
        turn(board, board.hexes.get(1), -60);
        turn(board, board.hexes.get(1), -60);
        assertTrue(board.isGameEnd());
        assertTrue(board.isGameWin());
    }

    @Test
    public void aWrongLastMoveLosesOneLifeOnceAndResetAndRestartRecount() {
        HexRenderer board = board(1);
        Hex hex = board.hexes.get(0);
        turn(board, hex, 60);
        turn(board, hex, 60);
        assertTrue(board.isGameEnd());
        assertFalse(board.isGameWin());
        // A further tap after the loss must not take a second life: 5 − 1 = 4.
        turn(board, hex, 60);
        assertEquals(4, driver.game.getPreferences().getLive().getLeftLive());

        // reset keeps the hex where it stopped (240) but restores the two moves and clears the
        // end.
        board.reset();
        assertFalse(board.isGameEnd());
        assertEquals(240f, hex.getRotaion(), 0);
        assertEquals(2, board.getTotalLeftMove());

        // restart also returns the hex to its starting 120 and marks the game as not started.
        board.restart();
        assertEquals(120f, hex.getRotaion(), 0);
        assertEquals(2, board.getTotalLeftMove());
        assertFalse(board.isGame_started());
    }
}
