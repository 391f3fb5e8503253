/*
 * Shows a loading quad on a coloured background while building the next screen, either a
 * LevelInfoScreen or a LevelScreen, and then makes it current. The constructors record which
 * screen to build and its level numbers. They then set up orthographic projection and view
 * matrices, a TouchPoint, the loading quad renderer and a SmoothRenderer, pause every playing
 * track and start the main music. Each present() draws both renderers and pauses level music.
 * loadScreen() builds and resumes the next screen once smoothRenderer.isFadeOut() is false.
 * setScreen() makes it current once more than 100 ms have passed and fadeIn() returns true.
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
import com.quavolio.hex.color.puzzle.touch.TouchPoint;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

public class TempScreen extends Screen{

    private static final String TAG = "TempScreen";
    Quad uiLoading;

    private float[] projectionMatrix = new float[16];
    private float[] viewMatrix = new float[16]; //eye position
    private float[] mMVPMatrix = new float[16];
    private float[] pMVPMatrix = new float[16];
    private float[] bMVPMatrix = new float[16];
    private double previousframetime = 0;
    private double fps = 0;
    private boolean startScreen = false;
    private int frame = 0;
    private boolean startLoading = true;
    private boolean screenLoaded = false;
    private boolean levelComplete = false;
    private boolean activateLoadingTime = false;


    //declare render quad objects
    private QuadRender loadingRenderer;
    private Game game;

    private GLGraphics glGraphics;

    private SmoothRenderer smoothRenderer;

    private double loadingtime;
    private Screen nextScreen;
    private int levelCompleteNumber;
    private int levelNumber;
    public static final int LevelInfoScreen = 0;
    public static final int LevelScreen = 1;
    /**
     * Only LevelInfoScreen (0) and LevelScreen (1) are acted on. With any other value,
     * loadScreen() builds nothing, screenLoaded stays false and setScreen() never switches.
     */
    private int screenConstant;
    private TouchPoint touchPoint;

    /**
     * levelNumber stays 0 and levelComplete stays false. A LevelScreen request here therefore
     * loads level 0, and an info request uses LevelInfoScreen(game).
     */
    public TempScreen(Game game, int screenConstant){
        super(game);
        this.game = game;
        this.screenConstant = screenConstant;
        loadTempScreen();
    }

    /**
     * levelNumber is read only on the LevelScreen path, and levelComplete stays false.
     */
    public TempScreen(Game game, int screenConstant, int levelNumber){
        super(game);
        this.game = game;
        this.screenConstant = screenConstant;
        this.levelNumber = levelNumber;
        loadTempScreen();
    }

    /**
     * With levelComplete true, the LevelInfoScreen path passes levelCompleteNumber to the info
     * screen. The LevelScreen path ignores both values.
     */
    public TempScreen(Game game, int screenConstant, int levelCompleteNumber, boolean levelComplete){
        super(game);
        this.game = game;
        this.screenConstant = screenConstant;
        this.levelCompleteNumber = levelCompleteNumber;
        this.levelComplete = levelComplete;
        loadTempScreen();
    }

    private void loadTempScreen(){
        glGraphics = ((GLGame)game).getGLGraphics();
        // Width over height: for example, 1080 by 1920 gives 0.5625, so x spans -0.5625 to 0.5625
        // while y spans -1 to 1.
        float aspectRatio = (float) glGraphics.getWidth() / glGraphics.getHeight();

        Matrix.orthoM(projectionMatrix, 0, -aspectRatio, aspectRatio, -1f, 1f, 3f, 70f);

        //camera position
        Matrix.setLookAtM(viewMatrix, 0, 0f, 0f, -5f, 0f, 0f, 0f, 0f, 1f, 0f);

        touchPoint = new TouchPoint(game, projectionMatrix,viewMatrix);
        // The camera sits at z = -5 looking toward the origin, so a quad at z = 10 is 15 units
        // ahead, inside the 3 to 70 depth range given to orthoM.
        uiLoading = new Quad(new Vector3f(0, 0, 10), new Vector3f(0.5f, 0.5f, 0.5f), 180);

        Texture loadingTexture = new Texture((GLGame)game, "loading");
        loadingRenderer = new QuadRender(game, loadingTexture, uiLoading);
        smoothRenderer = new SmoothRenderer(game);

        previousframetime = System.currentTimeMillis();
        loadingtime = System.currentTimeMillis();

        // Every playing track is paused first, so playMusic() leaves only the main music running
        // unless sound is muted.
        for(Music m: AndroidAudio.musicList){
            if(m.isPlaying()){
                m.pause();
            }
        }
        playMusic();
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

        // loadingRenderer gets its own copy, a separate array from the one smoothRenderer receives.
        pMVPMatrix = mMVPMatrix.clone();

            loadingRenderer.render(pMVPMatrix, deltaTime);

        smoothRenderer.render(mMVPMatrix, deltaTime);
        // Level music is paused on every frame this screen draws, so no level track plays under
        // the loading quad.
        if(game.getGameMusic().getLevelMusic().isPlaying()){
            game.getGameMusic().getLevelMusic().pause();
        }
        // The renderers draw first. Then loadScreen() may build the next screen, and setScreen()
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
        loadingRenderer.reloadQuadRenderer();
        smoothRenderer.reloadSmoothRenderer();
        // Once the next screen exists, it is resumed along with this one and the 100 ms wait
        // starts over.
        if(!startLoading){
            nextScreen.resume();
            loadingtime = System.currentTimeMillis();
        }
        // Runs after the renderers reload, and starts main music only if it is stopped and sound
        // is not muted.
        playMusic();

    }

    @Override
    public void dispose() {
        loadingRenderer.diposeQuadRenderer();
        smoothRenderer.diposeSmoothRenderer();
        pauseMusic();
    }

    public void updateFPS(){
        double currentframetime = System.currentTimeMillis();
        // Counts present() calls per second. The window advances by exactly 1000 ms, so after a
        // 3500 ms stall the next three calls each log and reset.
        if((currentframetime - previousframetime) > 1000){
            Log.d(TAG, "updateFPS: = "+fps);
            fps = 0;
            previousframetime += 1000;

        }
        fps++;

    }

    private void loadScreen(){
        // These are two separate checks rather than else-if. Because the constants differ, at most
        // one branch runs per call.
        if(screenConstant == TempScreen.LevelInfoScreen){
        // Builds only after the fade-out has ended, and only once, because startLoading is cleared
        // below.
        if(!smoothRenderer.isFadeOut() && startLoading){

                if(nextScreen!=null){
                    Log.d(TAG, "loadScreen: called");
                    nextScreen.pause();
                    nextScreen.dispose();
                }
            // For example, the three-number constructor given 5 and true leads here to
            // LevelInfoScreen(game, 5). Otherwise the plain LevelInfoScreen(game) is built.
            if(levelComplete){
                nextScreen =  new LevelInfoScreen(game, levelCompleteNumber);
            }else{
                nextScreen = new LevelInfoScreen(game);
            }
            Log.d(TAG, "loadScreen: called level infoscreen");

            // The new screen is resumed and run once with a zero time step before the game
            // switches to it.
            nextScreen.resume();
                nextScreen.update(0f);

            screenLoaded = true;
                startLoading = false;
                // Restarts the clock so setScreen() waits more than 100 ms from this build.
                loadingtime = System.currentTimeMillis();

        }

        }
        if(screenConstant == TempScreen.LevelScreen){
            if(!smoothRenderer.isFadeOut() && startLoading){
                Log.d(TAG, "updateFPS: called");
                if(nextScreen!=null){
                    Log.d(TAG, "loadScreen: called");
                    nextScreen.pause();
                    nextScreen.dispose();
                }

                    // levelNumber is 0 unless the two-number constructor set it.
                    nextScreen = new LevelScreen(game, levelNumber);
                    nextScreen.resume();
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
                    // Level music is paused once more right before the new screen becomes current.
                    if(game.getGameMusic().getLevelMusic().isPlaying()){
                        game.getGameMusic().getLevelMusic().pause();
                    }
                    game .setCurrentScreen(nextScreen);
                }

            }
        }

    }

    private void setColorForQuad(Quad q, float r, float g, float b, float a){
        q.setColor(r, g, b);
        q.setAlpha(a);
    }

private void playMusic(){
    // Called from the constructor and from resume(). It starts main music only if it is not
    // already playing and sound is not muted.
    if(!game.getGameMusic().getMainMusic().isPlaying()){
        if(!game.getGameMusic().isMuted()){
            game.getGameMusic().getMainMusic().play();
        }
    }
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
