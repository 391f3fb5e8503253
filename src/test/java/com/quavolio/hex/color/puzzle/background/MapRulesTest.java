/*
 * Each test stores a levels-complete count, builds one map piece (VehicleMaker, TunnelMaker,
 * VehicleManager, LevelHexRenderer or PlayLevel) and checks what it produces. Frames are stepped
 * by hand through frame, which updates the shared TouchInput before the map renders, so a touch
 * sent with finger or driver.touch takes effect on the next frame. Private maps and the hex shader
 * are reached by reflection through GameDriver's field and declared.
 */
package com.quavolio.hex.color.puzzle.background;

import static com.quavolio.hex.color.puzzle.GameDriver.declared;
import static com.quavolio.hex.color.puzzle.GameDriver.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.quavolio.hex.color.puzzle.GameDriver;
import com.quavolio.hex.color.puzzle.R;
import com.quavolio.hex.color.puzzle.dilogebox.PlayLevel;
import com.quavolio.hex.color.puzzle.fontMeshCreator.FontType;
import com.quavolio.hex.color.puzzle.fontRendering.TextMaster;
import com.quavolio.hex.color.puzzle.hex.LevelHex;
import com.quavolio.hex.color.puzzle.hex.LevelHexRenderer;
import com.quavolio.hex.color.puzzle.hex.LevelHexShader;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.input.TouchInput;
import com.quavolio.hex.color.puzzle.quickquad.QuickQuad;
import com.quavolio.hex.color.puzzle.touch.TouchPoint;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The rules the level map rests on, by stored progress (levels complete).
 */
@RunWith(RobolectricTestRunner.class)
public class MapRulesTest {

    /**
     * Seven tunnel y values indexed by tier; tunnel vehicles are expected at the value plus 0.38,
     * and the scroll limits reuse the same numbers.
     */
    private static final float[] TUNNELS = {9.2f, 21.42f, 33.63f, 45.3f, 57.3f, 69.3f, 79.8f};
    /**
     * RGB expectations on a 0-255 scale, in the order won, open, locked.
     */
    private static final int[][] WON_OPEN_LOCKED = {{131, 191, 145}, {240, 102, 106}, {89, 15, 34}};
    /**
     * Road textures present at every progress; a name ending in b marks the other direction.
     */
    private static final String[] ALWAYS = {"police", "tracker", "car2f", "car3f", "cars1f", "carsf",
            "policeb", "trackerb", "car2b", "car3b", "cars1b", "carsb"};

    private GameDriver driver;
    private TouchPoint touchPoint;
    private TouchInput touchInput;
    /**
     * Filled by driver.touchPoint with projection times view and passed to every render call.
     */
    private final float[] mvp = new float[16];
    /**
     * The last pixel y sent by finger, so each drag step moves on from where the finger is.
     */
    private int fingerY;

    @Before
    public void setUp() {
        TextMaster.init();
        driver = new GameDriver();
        touchPoint = driver.touchPoint(mvp);
        touchInput = new TouchInput(driver.game);
    }

    /**
     * Reads the stored progress back, so a store that fails shows up here rather than as a wrong
     * map later.
     */
    private void progress(int levelsComplete) {
        driver.game.getPreferences().getLevel().setLevelWin(levelsComplete);
        assertEquals(levelsComplete, driver.game.getPreferences().getLevel().getLevelComplete());
    }

    /** The vehicles of a private texture-to-vehicle map, by texture name. */
    @SuppressWarnings("unchecked")
    private static Map<String, Vehicle> vehicles(Object maker, String mapField) {
        // Keyed by texture name so the expected names can be compared as a sorted set; two
        // textures with the same name would collapse into one entry.
        Map<String, Vehicle> byName = new TreeMap<>();
        for (Map.Entry<Texture, Vehicle> e : ((Map<Texture, Vehicle>) field(maker, mapField)).entrySet()) {
            byName.put((String) field(e.getKey(), "fileName"), e.getValue());
        }
        return byName;
    }

    /** The map's 199 hexes as the level map lays them out. */
    private static List<LevelHex> hexes() {
        List<LevelHex> hexes = new ArrayList<>();
        // Hexes start at -0.1 and sit 0.3 apart, with an extra gap of 3 before every multiple of
        // 30. For example, level 29 lands at -0.1 + 28 * 0.3 = 8.3 and level 30 at 8.6 + 3 = 11.6.
        float y = -0.1f;
        for (int level = 1; level <= 199; level++) {
            if (level % 30 == 0) y += 3;
            hexes.add(new LevelHex(new Vector3f(0, y, 10f), new Vector3f(0, 0, 0), 0.1f, 30f, 0.01f, level));
            y += 0.3f;
        }
        return hexes;
    }

    private void frame(LevelHexRenderer map) {
        // Touch state is updated before rendering so render acts on the touches dispatched since
        // the last frame.
        touchInput.updateTouchEvents(touchPoint);
        map.render(mvp, 0.01f, 3, touchInput);
    }

    private void finger(int action, int pixelY) {
        fingerY = pixelY;
        // The finger sits at the view's horizontal middle with zero times and meta state; only y
        // varies.
        MotionEvent event = MotionEvent.obtain(0, 0, action, driver.view().getWidth() / 2f, pixelY, 0);
        driver.view().dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags the finger by pixels each frame (1000 px move the map by about 1 world unit). */
    private void drag(LevelHexRenderer map, int pixels, int frames) {
        // Starts at pixel y 5000, and each move adds the step to the last y; for example, 70 steps
        // of 250 end at 22500.
        finger(MotionEvent.ACTION_DOWN, 5000);
        frame(map);
        for (int i = 0; i < frames; i++) {
            finger(MotionEvent.ACTION_MOVE, fingerY + pixels);
            frame(map);
        }
        // Released where the last move left it, so the release adds no further movement.
        finger(MotionEvent.ACTION_UP, fingerY);
        frame(map);
    }

    @Test
    public void eachThirtyLevelsFrom28AddThreeVehicleKindsEachWayToTheRoad() {
        // Values on each side of the unlock steps: 28, 58, 88, 118, 148 and 178 begin a step, 27,
        // 57, 147 and 177 sit just before one, and 199 is past the last.
        for (int complete : new int[]{1, 27, 28, 57, 58, 88, 118, 147, 148, 177, 178, 199}) {
            progress(complete);
            // For example, 88 gives 3 * ((88 - 28) / 30 + 1) = 9, and both 178 and 199 reach the
            // cap of 3 * 6 = 18.
            int unlocked = complete < 28 ? 0 : 3 * Math.min(6, (complete - 28) / 30 + 1);
            List<String> expected = new ArrayList<>(List.of(ALWAYS));
            for (int n = 1; n <= unlocked; n++) {
                expected.add("fvehicle" + n);
                expected.add("bvehicle" + n);
            }
            // A new maker is built on each pass so it works from the progress just stored.
            Map<String, Vehicle> road = vehicles(new VehicleMaker(driver.game), "vehiclesMap");
            assertEquals("at " + complete, new TreeSet<>(expected), road.keySet());
            // A vehicle faces front exactly when its texture name neither starts nor ends with b,
            // so fvehicleN does and bvehicleN does not.
            road.forEach((name, vehicle) -> assertEquals(name,
                    !name.startsWith("b") && !name.endsWith("b"), vehicle.isFrontDirection()));
        }
    }

    @Test
    public void theTunnelOfTheCurrentTierHoldsItsThreeVehiclesAndNamesTheNextTier() {
        FontType font = new FontType(1, R.raw.signedsansfont, driver.game);
        for (int complete : new int[]{1, 27, 28, 57, 58, 88, 118, 148, 177, 178}) {
            progress(complete);
            // Called before each TunnelMaker, because the hint is read as the first text under
            // this font.
            TextMaster.init();
            Map<String, Vehicle> tunnel = vehicles(new TunnelMaker(driver.game, font), "textureVehicleMap");
            // For example, 148 gives (148 - 28) / 30 + 1 = 5 and 178 gives 6.
            int tier = complete < 28 ? 0 : (complete - 28) / 30 + 1;
            Map<String, Float> expected = new TreeMap<>();
            Map<String, Float> actual = new TreeMap<>();
            // From tier 6 on, the tunnel is expected to be empty. Below that it holds the next
            // three kinds at the tunnel's y plus 0.38; tier 1, for example, holds fvehicle4 to
            // fvehicle6.
            if (tier < 6) {
                for (int n = 1; n <= 3; n++) expected.put("fvehicle" + (3 * tier + n), TUNNELS[tier] + 0.38f);
            }
            tunnel.forEach((name, vehicle) -> actual.put(name, vehicle.getPosition().y));
            assertEquals("at " + complete, expected, actual);

            String hint = TextMaster.texts.get(font).get(0).getTextString();
            // The hint names the level that starts the next tier, 28 + 30 * tier; tier 2 names 88.
            assertTrue(hint, tier < 6 ? hint.startsWith("Reach level " + (28 + 30 * tier) + " ")
                    : hint.startsWith("You are Rotate Hex Master"));
        }
    }

    /**
     * Only y and direction vary between the test vehicles.
     */
    private static Vehicle at(float y, boolean front) {
        return new Vehicle(new Vector3f(0.1f, y, 14f), new Vector3f(1, 1, 1), 180f, front);
    }

    @Test
    public void aVehicleGoesOnlyIntoAFreeAreaOfItsWayAndToTheSafeValueWhenAllAreTaken() {
        VehicleManager manager = new VehicleManager();
        // Areas 2 to 6 are taken forward; a vehicle exactly on area 1's edge (1.4) takes nothing.
        for (float y : new float[]{1.4f, -2.075f, 3.425f, -3.425f, 4.775f, -4.775f}) {
            manager.areaUpdater(at(y, true));
        }
        for (int i = 0; i < 30; i++) {
            // Repeated 30 times, so a placement that lands outside area 1 only now and then is
            // still caught. The backward way was never filled, so it still places.
            float forward = manager.placeVehicleForword();
            assertTrue("forward y " + forward, forward > 1.849f && forward < 2.301f);
            assertNotEquals(10f, manager.placeVehicleBackword(), 0f);
        }
        // With area 1 also taken, forward placement falls back to 10 while backward placement is
        // unaffected.
        manager.areaUpdater(at(2.075f, true));
        assertEquals(10f, manager.placeVehicleForword(), 0f);
        assertNotEquals(10f, manager.placeVehicleBackword(), 0f);

        // The same six areas are taken backward, this time using 2.075 for area 1 instead of the
        // edge value.
        for (float y : new float[]{2.075f, -2.075f, 3.425f, -3.425f, 4.775f, -4.775f}) {
            manager.areaUpdater(at(y, false));
        }
        assertEquals(10f, manager.placeVehicleBackword(), 0f);
        // Clears the taken areas for both ways, so neither placement falls back to 10 any more.
        manager.recreateAreaInfo();
        assertNotEquals(10f, manager.placeVehicleForword(), 0f);
        assertNotEquals(10f, manager.placeVehicleBackword(), 0f);
    }

    @Test
    public void theMapOpensAtTheNextLevelAndScrollsNoFurtherThanTheTunnelOfItsTier() {
        // With no progress stored, the map opens at its top, and dragging the other way leaves the
        // tracker just below 0, less than 0.25 past it.
        LevelHexRenderer top = new LevelHexRenderer(driver.game, hexes(), touchPoint);
        frame(top);
        drag(top, -250, 6);
        assertTrue("top " + top.getCurrentPosTracker(), top.getCurrentPosTracker() < 0
                && top.getCurrentPosTracker() > -0.25f);

        int[] completes = {27, 28, 57, 58, 88, 118, 148, 177, 178};
        // Each limit is the tunnel of the progress's tier, so 28 and 57 share 21.42, while 177 and
        // 178 step from 69.3 to 79.8.
        float[] limits = {9.2f, 21.42f, 21.42f, 33.63f, 45.3f, 57.3f, 69.3f, 69.3f, 79.8f};
        for (int i = 0; i < completes.length; i++) {
            progress(completes[i]);
            List<LevelHex> hexes = hexes();
            // The level after the progress sits at list index completes[i], because index 0 holds
            // level 1. Its y is read before the map is built because the first frame shifts every
            // hex.
            float next = hexes.get(completes[i]).getPosition().y;
            LevelHexRenderer map = new LevelHexRenderer(driver.game, hexes, touchPoint);
            frame(map);
            assertEquals(-0.1f, hexes.get(completes[i]).getPosition().y, 1e-4f);
            // The tracker holds the shift applied to the hexes, so the next level lands at -0.1.
            // At 28, for example, level 29 at 8.3 gives -8.4.
            assertEquals(-next - 0.1f, map.getCurrentPosTracker(), 1e-4f);

            // About 17.5 units of drag in all, more than the distance from the opening position to
            // the limit in every case, so the tracker must stop within 0.25 of -limit.
            drag(map, 250, 70);
            float tracker = map.getCurrentPosTracker();
            assertTrue("at " + completes[i] + ": " + tracker, tracker >= -limits[i] && tracker < -limits[i] + 0.25f);
        }
    }

    /** Records the colour the map gives each hex. */
    private static class ColourShader extends LevelHexShader {
        /**
         * Holds the colour from the latest loadColor call; colourOf reads it right after loading
         * one hex.
         */
        Vector3f colour;

        @Override
        public void loadColor(float r, float g, float b, float a) {
            colour = new Vector3f(r, g, b);
        }
    }

    private static Vector3f colourOf(LevelHexRenderer map, ColourShader shader, int level) {
        // Only the level number matters to the colour; the position is arbitrary.
        map.loadColorToHex(0, new LevelHex(new Vector3f(0, 0, 10f), new Vector3f(0, 0, 0), 0.1f, 30f, 0.01f, level));
        return shader.colour;
    }

    private static void assertColour(String what, int[] rgb, Vector3f colour) {
        // Expectations are divided by 255 and compared within 1e-3, which is under half of one
        // 1/255 step.
        assertEquals(what, rgb[0] / 255f, colour.x, 1e-3f);
        assertEquals(what, rgb[1] / 255f, colour.y, 1e-3f);
        assertEquals(what, rgb[2] / 255f, colour.z, 1e-3f);
    }

    @Test
    public void aHexIsWonUpToTheProgressOpenOnePastItAndLockedBeyond() throws Exception {
        // With 27 complete, level 27 is won, 28 open and 29 locked, so each level picks its row of
        // WON_OPEN_LOCKED at level - 27.
        progress(27);
        LevelHexRenderer map = new LevelHexRenderer(driver.game, hexes(), touchPoint);
        ColourShader shader = new ColourShader();
        // The private shader is swapped for ColourShader so the colour chosen for each hex can be
        // read.
        declared(LevelHexRenderer.class, "hexShader").set(map, shader);
        PlayLevel dialog = new PlayLevel(driver.game, new FontType(1, R.raw.signedsansfont, driver.game), touchInput);
        for (int level = 27; level <= 29; level++) {
            assertColour("map " + level, WON_OPEN_LOCKED[level - 27], colourOf(map, shader, level));
            dialog.renderPlayDialogue(level);
            QuickQuad hex = null;
            for (QuickQuad quad : dialog.getDilogeBoxRender().getDilogeBox().getTextureQuickQuadMap().values()) {
                if (quad.getQuadConstant() == 2) hex = quad; // the dialog's level-number hex
            }
            // The dialog's level hex must carry the same colour the map gives that level.
            assertColour("dialog " + level, WON_OPEN_LOCKED[level - 27], hex.getColor());
        }
    }

    private void tap(LevelHexRenderer map, float worldY) {
        driver.touch(MotionEvent.ACTION_DOWN, 0, worldY);
        // Press and release each get their own frame.
        frame(map);
        driver.touch(MotionEvent.ACTION_UP, 0, worldY);
        frame(map);
    }

    @Test
    public void onlyALevelUpToOnePastTheProgressOpensThePlayDialog() {
        progress(27);
        List<LevelHex> hexes = hexes();
        LevelHexRenderer map = new LevelHexRenderer(driver.game, hexes, touchPoint);
        frame(map);
        for (int level = 26; level <= 29; level++) {
            // List index level - 1 holds that level's hex. Its y is read after the first frame has
            // shifted the map, so the tap hits the hex where it is drawn.
            tap(map, hexes.get(level - 1).getPosition().y);
            // Levels up to the progress plus one (28) open the dialog; 29 does not.
            assertEquals("level " + level, level <= 28, map.isPlayLevel());
            if (level <= 28) {
                assertEquals(level, map.getPlayLevelHex().getLevelNumber());
                // Closed again so the next tap starts with no dialog open.
                map.setPlayLevel(false);
            }
        }
        // While a dialog is open the map takes no taps.
        map.setDisableTouch(true);
        // Index 27 is level 28, which the loop showed would otherwise open the dialog.
        tap(map, hexes.get(27).getPosition().y);
        assertFalse(map.isPlayLevel());
    }

    // Needs the fix in LevelHexRenderer.render (see the report): with all 199 levels won the
    // first frame reads hexes.get(199) and throws IndexOutOfBoundsException.
    @Test
    public void withEveryLevelWonTheMapOpensAtTheLastLevel() {
        // With all 199 levels won there is no next level. The map is expected to open on level 199
        // and place it between -4 and 3.
        progress(199);
        List<LevelHex> hexes = hexes();
        LevelHexRenderer map = new LevelHexRenderer(driver.game, hexes, touchPoint);
        frame(map);
        float last = hexes.get(198).getPosition().y;
        assertTrue("level 199 at " + last, last > -4 && last < 3);
    }
}
