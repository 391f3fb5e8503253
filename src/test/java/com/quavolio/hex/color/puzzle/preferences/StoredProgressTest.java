/*
 * Checks that Preferences writes its values to Android shared preferences, so a second Preferences
 * on the same context reads what the first changed. It also checks that Live regains lives with
 * time and keeps its count between 0 and 5. Robolectric's shadow clock is advanced so no real
 * waiting is needed.
 */
package com.quavolio.hex.color.puzzle.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StoredProgressTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstRunStoresFiveLivesAndTwentyHexForTheNextStart() {
        Preferences first = new Preferences(context);
        assertEquals(5, first.getLive().getLeftLive());
        assertEquals(20, first.getHexCurrency().getLeftCurrency());
        assertEquals(1, first.getLevel().getLevelComplete());

        first.getHexCurrency().deductCurrency(9);
        first.getHexCurrency().addHexCurrency(50);
        first.getLevel().setLevelWin(7);
        first.getLevel().setLevelWin(5);
        first.getLive().decreaseLive();

        Preferences second = new Preferences(context);
        // 20 - 9 + 50 = 61; the level stays 7 after setLevelWin(5), so a lower win does not lower
        // progress; one lost life leaves 4.
        assertEquals(61, second.getHexCurrency().getLeftCurrency());
        assertEquals(7, second.getLevel().getLevelComplete());
        assertEquals(4, second.getLive().getLeftLive());
    }

    @Test
    public void aLifeComesBackTwentyMinutesAfterTheDropFromFive() {
        Live live = new Preferences(context).getLive();
        live.decreaseLive();
        live.decreaseLive();
        assertEquals(3, live.getLeftLive());

        // Two losses from five start the wait: after 19 minutes nothing is back, and at minute 20
        // one life returns.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(19));
        live.updateLive();
        assertEquals(3, live.getLeftLive());

        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        live.updateLive();
        assertEquals(4, live.getLeftLive());

        ShadowSystemClock.advanceBy(Duration.ofMinutes(20));
        live.updateLive();
        // After a further 20 minutes one more life returns, and the second updateLive call leaves
        // the count at 5.
        live.updateLive();
        assertEquals(5, live.getLeftLive());
    }

    @Test
    public void livesStayBetweenZeroAndFive() {
        Live live = new Preferences(context).getLive();
        // increaseLive at 5 stays at 5, and seven losses from five stop at 0 without turning on
        // infinite lives.
        live.increaseLive();
        assertEquals(5, live.getLeftLive());
        for (int i = 0; i < 7; i++) {
            live.decreaseLive();
        }
        assertEquals(0, live.getLeftLive());
        assertFalse(live.isInfinityLives());
    }
}
