/*
 * Shows a loading quad on a coloured background while handing control back to a screen that was
 * put aside, then makes that screen current again. The constructor sets up orthographic projection
 * and view matrices, the loading quad renderer and a SmoothRenderer, and leaves only the main
 * music playing. Each present() draws both renderers. loadScreen() then resumes the held screen
 * once smoothRenderer.isFadeOut() is false. setScreen() switches to it once more than 100 ms have
 * passed and fadeIn() returns true. The startLoading and screenLoaded flags limit the hand-off to
 * a single pass.
 */
package com.quavolio.hex.color.puzzle.screens;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.framework.Music;
import com.quavolio.hex.color.puzzle.framework.Screen;
import com.quavolio.hex.color.puzzle.impl.AndroidAudio;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.GLGraphics;
import com.quavolio.hex.color.puzzle.impl.LevelScreen;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.quadrender.Quad;
import com.quavolio.hex.color.puzzle.quadrender.QuadRender;
import com.quavolio.hex.color.puzzle.quadrender.SmoothRenderer;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

public class PauseTempScreen extends Screen{

    private static final String TAG = "TempScreen";
    Quad uiLoading;

    private float[] projectionMatrix = new float[16];
    private float[] viewMatrix = new float[16]; //eye position
    private float[] mMVPMatrix = new float[16];
    private float[] pMVPMatrix = new float[16];
    private float[] bMVPMatrix = new float[16];
    private double previousframetime = 0;
    private double fps = 0;
    private int frame = 0;
    private boolean startLoading = true;
    private boolean screenLoaded = false;
    private boolean activateLoadingTime = false;


    //declare render quad objects
    private QuadRender loadingRenderer;
    private Game game;
    private Screen pausedScreen;

    private GLGraphics glGraphics;

    private SmoothRenderer smoothRenderer;

    /**
     * Start time, in milliseconds, for the 100 ms wait in setScreen(). It is reset on the first
     * frame, after the hand-off and in resume().
     */
    private double loadingtime;
    private Screen nextScreen;
    private int levelCompleteNumber;
    public static final int LevelInfoScreen = 0;
    public static final int LevelScreen = 1;

    public PauseTempScreen(Game game, Screen pausedScreen){
        super(game);
        this.game = game;
        this.pausedScreen = pausedScreen;
        loadTempScreen();
    }

    private void loadTempScreen() {
        glGraphics = ((GLGame)game).getGLGraphics();
        // Width over height: for example, 1080 by 1920 gives 0.5625, so x spans -0.5625 to 0.5625
        // while y spans -1 to 1.
        float aspectRatio = (float) glGraphics.getWidth() / glGraphics.getHeight();

        Matrix.orthoM(projectionMatrix, 0, -aspectRatio, aspectRatio, -1f, 1f, 3f, 70f);

        //camera position
        Matrix.setLookAtM(viewMatrix, 0, 0f, 0f, -5f, 0f, 0f, 0f, 0f, 1f, 0f);

        // The camera sits at z = -5 looking toward the origin, so a quad at z = 10 is 15 units
        // ahead, inside the 3 to 70 depth range given to orthoM.
        uiLoading = new Quad(new Vector3f(0, 0, 10), new Vector3f(0.5f, 0.5f, 0.5f), 180);

        Texture loadingTexture = new Texture((GLGame)game, "loading");
        loadingRenderer = new QuadRender(game, loadingTexture, uiLoading);
        smoothRenderer = new SmoothRenderer(game);

        previousframetime = System.currentTimeMillis();
        loadingtime = System.currentTimeMillis();
        // Every playing track is paused first, so only the main music plays here, unless muted.
        pauseMusic();
        if(!game.getGameMusic().isMuted())
            game.getGameMusic().getMainMusic().play();
    }

    @Override
    public void update(float deltaTime) {

    }

    @Override
    public void present(float deltaTime) {

        // Restarts the wait clock on the first frame, so time between construction and the first
        // draw is not counted.
        if(!activateLoadingTime){
            loadingtime = System.currentTimeMillis();
            activateLoadingTime = true;
        }
        Log.d(TAG, "present: called fadeOut: deltatime");
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // The clear colour is set after this frame's glClear, so it applies from the next frame's
        // clear onward.
        GLES20.glClearColor(1.0f, 0.9294117647f, 0.9450980392f, 1.0f);
        GLES20.glViewport(0,0, glGraphics.getWidth(), glGraphics.getHeight());

        //calculate view and projection matrix
        android.opengl.Matrix.multiplyMM(mMVPMatrix, 0, projectionMatrix, 0, viewMatrix, 0);

        // loadingRenderer gets its own copy, a separate array from the one passed to smoothRenderer.
        pMVPMatrix = mMVPMatrix.clone();

        loadingRenderer.render(pMVPMatrix, deltaTime);

        smoothRenderer.render(mMVPMatrix, deltaTime);
        // The renderers draw first. Then loadScreen() may resume the held screen, and setScreen()
        // may switch to it in the same frame.
        loadScreen();
        updateFPS();
        setScreen(deltaTime);
    }

    @Override
    public void pause() {
        smoothRenderer.diposeSmoothRenderer();
        pauseMusic();
    }

    @Override
    public void resume() {
        // Main music restarts only if it is not already playing and sound is not muted.
        if(!game.getGameMusic().getMainMusic().isPlaying() && !game.getGameMusic().isMuted()){
            game.getGameMusic().getMainMusic().play();
        }

        loadingRenderer.reloadQuadRenderer();
        smoothRenderer.reloadSmoothRenderer();
        // Once the hand-off has happened, the held screen is resumed too and the 100 ms wait
        // starts over.
        if(!startLoading){
            nextScreen.resume();
            loadingtime = System.currentTimeMillis();
        }


    }

    @Override
    public void dispose() {
        loadingRenderer.diposeQuadRenderer();
        smoothRenderer.diposeSmoothRenderer();
        pause();
    }

    public void updateFPS(){
        double currentframetime = System.currentTimeMillis();
        // Counts present() calls per second. Past 1000 ms the count is logged and reset, and the
        // window moves forward by exactly 1000 ms. After a 3500 ms stall, the next three calls
        // each log and reset.
        if((currentframetime - previousframetime) > 1000){
            Log.d(TAG, "updateFPS: = "+fps);
            fps = 0;
            previousframetime += 1000;

        }
        fps++;

    }

    private void loadScreen(){

        // Waits until the smooth renderer no longer reports a fade-out. startLoading then keeps
        // the hand-off to one pass.
        if(!smoothRenderer.isFadeOut()){
            if(startLoading){
                Log.d(TAG, "updateFPS: called");
                if(nextScreen!=null){
                    Log.d(TAG, "loadScreen: called");
                    nextScreen.pause();
                    nextScreen.dispose();
                }
                    nextScreen = pausedScreen;
                    nextScreen.resume();
                    // Runs one update with a zero time step before the game switches to this
                    // screen.
                    nextScreen.update(0f);
                Log.d(TAG, "screenLoaded: loaded");
                screenLoaded = true;
                startLoading = false;
                loadingtime = System.currentTimeMillis();
            }
        }


    }
    private void setScreen(float deltaTime){
        if(screenLoaded){
            // Checked every frame until both hold: more than 100 ms since loadingtime, and
            // fadeIn() returning true.
            if(System.currentTimeMillis() - loadingtime> 100){

                if(smoothRenderer.fadeIn()){
                    // A level plays only its own music from here on; the map keeps the main music.
                    if(nextScreen instanceof LevelScreen){
                        game.getGameMusic().getMainMusic().pause();
                    }
                    game.setCurrentScreen(nextScreen);
                }

            }
        }

    }

    private void setColorForQuad(Quad q, float r, float g, float b, float a){
        q.setColor(r, g, b);
        q.setAlpha(a);
    }

    private void pauseMusic(){
        // Walks the shared static AndroidAudio.musicList and pauses only the tracks that are
        // playing.
        for(Music music: AndroidAudio.musicList){
            if(music.isPlaying())
                music.pause();
        }
    }
}
