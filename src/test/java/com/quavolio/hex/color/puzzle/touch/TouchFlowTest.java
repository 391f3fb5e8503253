package com.quavolio.hex.color.puzzle.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.quavolio.hex.color.puzzle.GameDriver;
import com.quavolio.hex.color.puzzle.input.TouchInput;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchFlowTest {

    private GameDriver driver;
    private TouchPoint touchPoint;

    @Before
    public void setUp() {
        driver = new GameDriver();
        touchPoint = driver.touchPoint(new float[16]);
    }

    @Test
    public void pixelMapsToWorldPointOfOrthographicView() {
        float w = driver.view().getWidth();
        float h = driver.view().getHeight();
        Vector3f world = touchPoint.calculateTouchDirection((1 - 0.2f * h / w) * w / 2, 0.25f * h);
        assertEquals(0.2f, world.x, 1e-4);
        assertEquals(0.5f, world.y, 1e-4);
        Vector3f corner = touchPoint.calculateTouchDirection(0, h);
        assertEquals(w / h, corner.x, 1e-4);
        assertEquals(-1f, corner.y, 1e-4);
    }

    @Test
    public void downDragUpReachTouchInputThroughTheViewsListener() {
        TouchInput touchInput = new TouchInput(driver.game);

        driver.touch(MotionEvent.ACTION_DOWN, 0.1f, 0.3f);
        assertTrue(driver.game.getInput().isTouchDown(0));
        touchInput.updateTouchEvents(touchPoint);
        assertTrue(touchInput.isTouchDown());
        assertEquals(0.3f, touchInput.getTouchDownCoords().y, 0.01);

        driver.touch(MotionEvent.ACTION_MOVE, -0.2f, 0.1f);
        touchInput.updateTouchEvents(touchPoint);
        assertFalse(touchInput.isTouchDown());
        assertTrue(touchInput.isTouchDrag());
        assertEquals(-0.2f, touchInput.getTouchDownCoords().x, 0.01);

        driver.touch(MotionEvent.ACTION_UP, -0.2f, 0.1f);
        assertFalse(driver.game.getInput().isTouchDown(0));
        touchInput.updateTouchEvents(touchPoint);
        assertTrue(touchInput.isTouchUp());
        assertFalse(touchInput.isTouchDrag());

        // the queue was drained: a frame with no new events reports no up
        touchInput.updateTouchEvents(touchPoint);
        assertFalse(touchInput.isTouchUp());
    }
}
