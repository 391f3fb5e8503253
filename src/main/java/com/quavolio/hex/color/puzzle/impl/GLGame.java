package com.quavolio.hex.color.puzzle.impl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.quavolio.hex.color.puzzle.audios.GameMusic;
import com.quavolio.hex.color.puzzle.audios.GameSounds;
import com.quavolio.hex.color.puzzle.billingmodule.billing.BillingManager;
import com.quavolio.hex.color.puzzle.framework.Audio;
import com.quavolio.hex.color.puzzle.framework.FileIO;
import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.framework.Graphics;
import com.quavolio.hex.color.puzzle.framework.Input;
import com.quavolio.hex.color.puzzle.framework.Music;
import com.quavolio.hex.color.puzzle.framework.Screen;
import com.quavolio.hex.color.puzzle.physics.RectCollider;
import com.quavolio.hex.color.puzzle.preferences.Preferences;
import com.quavolio.hex.color.puzzle.screens.PauseTempScreen;

import java.util.Arrays;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's activity: it owns the GL view and is its renderer, and drives the current screen
 * once a frame. Subclasses name the start screen.
 */
public abstract class GLGame extends Activity implements Game, GLSurfaceView.Renderer {

    private GLSurfaceView glView;
    private GLGraphics glGraphics;
    private Audio audio;
    private Input input;
    private FileIO fileIO;
    private Screen screen;
    private Preferences preferences;
    private GameMusic gameMusic;
    private GameSounds gameSounds;
    private BillingManager billingManager;
    private final Object stateChanged = new Object();
    private boolean paused = false;
    private long startTime = System.nanoTime();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glView = new GLSurfaceView(this);
        glView.setEGLContextClientVersion(2);
        glView.setRenderer(this);
        setContentView(glView);

        glGraphics = new GLGraphics(glView);
        RectCollider.game = this;
        fileIO = new AndroidFileIO(this);
        audio = new AndroidAudio(this);
        input = new AndroidInput(glView);
        preferences = new Preferences(this);
        gameMusic = new GameMusic(this);
        gameSounds = new GameSounds(this);
        billingManager = new BillingManager(this);
        billingManager.startServiceConnection(this::onBillingClientSetupFinished);
    }

    @Override
    public void onResume() {
        super.onResume();
        glView.onResume();
    }

    /**
     * The first surface starts the start screen; a surface made again after a pause brings the
     * paused screen back through a loading screen that reloads its GL resources.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        synchronized (stateChanged) {
            if (screen == null) {
                screen = getStartScreen();
            } else if (paused) {
                screen = new PauseTempScreen(this, screen);
            }
            paused = false;
            startTime = System.nanoTime();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        synchronized (stateChanged) {
            if (screen == null || paused) {
                return;
            }
            float deltaTime = (System.nanoTime() - startTime) / 1000000000.0f;
            startTime = System.nanoTime();
            preferences.getLive().updateLive();
            screen.update(deltaTime);
            screen.present(deltaTime);
        }
    }

    /**
     * Pauses the screen here, without waiting for the GL thread, and stores the lives timers.
     */
    @Override
    public void onPause() {
        synchronized (stateChanged) {
            if (screen != null && !paused) {
                screen.pause();
                if (isFinishing()) {
                    screen.dispose();
                }
            }
            paused = true;
        }
        preferences.getLive().storeTotalRemainingTime();
        glView.onPause();
        super.onPause();
    }

    /**
     * Asks the store for the products whose prices the shop and the out-of-moves dialog show.
     */
    public void onBillingClientSetupFinished() {
        billingManager.querySkuDetails(Arrays.asList("first_hex_price", "second_hex_price",
                "third_hex_price", "forth_hex_price", "fifth_hex_price_new", "six_hex_price_new",
                "seven_hex_price", "free_live"));
    }

    public GLGraphics getGLGraphics() {
        return glGraphics;
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public FileIO getFileIO() {
        return fileIO;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public Music getMainMusic() {
        return gameMusic.getMainMusic();
    }

    @Override
    public GameMusic getGameMusic() {
        return gameMusic;
    }

    @Override
    public GameSounds getGameSounds() {
        return gameSounds;
    }

    @Override
    public Graphics getGraphics() {
        return glGraphics;
    }

    /**
     * Pauses and disposes the current screen, then resumes and updates the new one.
     */
    @Override
    public void setScreen(Screen screen) {
        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        screen.update(0);
        this.screen = screen;
    }

    @Override
    public Screen getCurrentScreen() {
        return screen;
    }

    /**
     * Only swaps the screen; the loading screens resume the screen they hand over themselves.
     */
    @Override
    public void setCurrentScreen(Screen currentScreen) {
        this.screen = currentScreen;
    }

    @Override
    public Preferences getPreferences() {
        return preferences;
    }

    @Override
    public BillingManager getBillingManager() {
        return billingManager;
    }
}
