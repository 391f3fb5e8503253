package com.quavolio.hex.color.puzzle;

import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.quavolio.hex.color.puzzle.impl.MainGame;
import com.quavolio.hex.color.puzzle.screens.LevelInfoScreen;
import com.quavolio.hex.color.puzzle.touch.TouchPoint;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Test helper: builds the launcher activity under Robolectric, plays the GL thread's part and
 * touches the game view at world points of the screens' orthographic view.
 */
public class GameDriver {

    public final ActivityController<MainGame> controller;
    public final MainGame game;

    public GameDriver() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(MainGame.class).setup();
        game = controller.get();
    }

    public GLSurfaceView view() {
        return (GLSurfaceView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Creates and sizes the surface, as the GL thread does when the view gets one.
     */
    public GameDriver surface() {
        game.onSurfaceCreated(null, null);
        game.onSurfaceChanged(null, view().getWidth(), view().getHeight());
        return this;
    }

    /**
     * Creates the surface and draws frames until the loading screen has handed over to the level
     * map, asserting that it does within 10 s.
     */
    public GameDriver startOnMap() {
        surface();
        assertTrue("the level map within 10 s",
                framesUntil(() -> game.getCurrentScreen() instanceof LevelInfoScreen, 10000));
        return this;
    }

    /**
     * A TouchPoint over the screens' orthographic view; mvp receives projection times view.
     */
    public TouchPoint touchPoint(float[] mvp) {
        float[] projection = new float[16];
        float[] viewMatrix = new float[16];
        float ratio = (float) view().getWidth() / view().getHeight();
        Matrix.orthoM(projection, 0, -ratio, ratio, -1f, 1f, 3f, 70f);
        Matrix.setLookAtM(viewMatrix, 0, 0f, 0f, -5f, 0f, 0f, 0f, 0f, 1f, 0f);
        Matrix.multiplyMM(mvp, 0, projection, 0, viewMatrix, 0);
        return new TouchPoint(game, projection, viewMatrix);
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            game.onDrawFrame(null);
        }
    }

    /**
     * Draws frames until the wall clock has moved on by millis (the fades and loading waits run on
     * it).
     */
    public void framesFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            game.onDrawFrame(null);
            sleep(5);
        }
    }

    /**
     * Draws frames until the condition holds, for at most maxMillis of wall-clock time; tells
     * whether it came to hold.
     */
    public boolean framesUntil(BooleanSupplier condition, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            game.onDrawFrame(null);
            sleep(5);
        }
        return true;
    }

    public void touch(int action, float worldX, float worldY) {
        float w = view().getWidth();
        float h = view().getHeight();
        float px = (1 - worldX * h / w) * w / 2;
        float py = (1 - worldY) * h / 2;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
        view().dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A press and release at one world point, each seen by its own frame.
     */
    public void tap(float worldX, float worldY) {
        touch(MotionEvent.ACTION_DOWN, worldX, worldY);
        frames(1);
        touch(MotionEvent.ACTION_UP, worldX, worldY);
        frames(1);
    }

    /**
     * The value of a private field declared by the owner's own class.
     */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            return (T) declared(owner.getClass(), name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A field declared by type, made accessible (to be set by the caller).
     */
    public static Field declared(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
