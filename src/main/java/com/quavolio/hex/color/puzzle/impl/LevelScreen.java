/*
 * Runs one puzzle level on an OpenGL ES surface. The constructor builds the level through
 * LevelStarter and LevelGenerator, sets an orthographic projection and a camera, and creates the
 * move text, textured quads, dialogue boxes, settings panel and tutorial. It also switches
 * background music to the level track. Each present call feeds touches to the level and rotator,
 * draws every layer, then runs the dialogue state machine and the music/exit checks. pause
 * releases GL resources and takes a life when a started, unfinished game is left; a later resume
 * rebuilds them and hands that life back.
 */
package com.quavolio.hex.color.puzzle.impl;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.quavolio.hex.color.puzzle.Guis.SettingManager;
import com.quavolio.hex.color.puzzle.R;
import com.quavolio.hex.color.puzzle.dilogebox.ExitDialogueBox;
import com.quavolio.hex.color.puzzle.dilogebox.HexPrice;
import com.quavolio.hex.color.puzzle.dilogebox.InfinityRetry;
import com.quavolio.hex.color.puzzle.dilogebox.OutOfMoves;
import com.quavolio.hex.color.puzzle.dilogebox.RetryDialogueBox;
import com.quavolio.hex.color.puzzle.dilogebox.WinDialogeBox;
import com.quavolio.hex.color.puzzle.fontMeshCreator.FontType;
import com.quavolio.hex.color.puzzle.fontMeshCreator.GUIText;
import com.quavolio.hex.color.puzzle.fontRendering.TextMaster;
import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.framework.Music;
import com.quavolio.hex.color.puzzle.framework.Screen;
import com.quavolio.hex.color.puzzle.hex.Rotator;
import com.quavolio.hex.color.puzzle.input.TouchInput;
import com.quavolio.hex.color.puzzle.levels.LevelStarter;
import com.quavolio.hex.color.puzzle.levels.Tutorial;
import com.quavolio.hex.color.puzzle.quadrender.LevelQuadInfo;
import com.quavolio.hex.color.puzzle.quadrender.MasterQuadRenderer;
import com.quavolio.hex.color.puzzle.quadrender.Quad;
import com.quavolio.hex.color.puzzle.quadrender.QuadRender;
import com.quavolio.hex.color.puzzle.quadrender.SmoothRenderer;
import com.quavolio.hex.color.puzzle.screens.TempScreen;
import com.quavolio.hex.color.puzzle.shape.Triangle;
import com.quavolio.hex.color.puzzle.touch.TouchPoint;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector2f;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevelScreen extends Screen {

    private static final String TAG = "LevelScreen";

    private GLGraphics glGraphics;
    private float[] projectionMatrix = new float[16];
    private float[] viewMatrix = new float[16];
    /**
     * Recomputed every frame as projection times view, and passed to every renderer and dialogue.
     */
    private float[] mMVPMatrix = new float[16];
    private float[] qMVPMatrix = new float[16];

    private MasterQuadRenderer masterQuadRenderer;
    private List<QuadRender> quadRenders;
    private List<GUIText> guiTexts;
    private GUIText guiLevelText, moveCount;
    private FontType fontType;
    private TouchInput touchInput;
    private TouchPoint touchPoint;
    private WinDialogeBox winDialogeBox;
    private OutOfMoves outOfMoves;
    private RetryDialogueBox retryDialogueBox;
    private InfinityRetry infinityRetry;
    private HexPrice hexPrice;
    private ExitDialogueBox exitDialogueBox;
    private SmoothRenderer smoothRenderer;

    /**
     * Latch set once the end-of-game dialogue has been opened, so the win/loss branch runs only
     * once per game end; reset() clears it when the board is restarted.
     */
    private boolean gameEnd = false;

    private SettingManager settingManager;

    private Texture textureSans;
    private Quad moveBack;
    /**
     * Quads drawn by masterQuadRenderer, keyed by their texture; it is filled before the renderer
     * is created from it in the constructor.
     */
    private Map<Texture, Quad> textureQuadMap;
    private Tutorial tutorial;

    private final int levelNumber;
    /**
     * resumed stays false until resume has run once, so the first resume skips reloading what the
     * constructor just built. exit is set when the player confirms leaving through the exit
     * dialogue, which already took a life, so pause skips taking another.
     */
    private boolean resumed = false,exit=false;
    private Music levelMusic;


    LevelGenerator levelGenerator;

    private Vector3f color;
    private Triangle triangle;
    private Rotator rotator;

    /**
     * Builds the level first, because the move text needs the level's move count. Clearing and
     * re-initialising TextMaster drops text registered by the previous screen.
     */
    public LevelScreen(Game game, int levelNumber) {
        super(game);
        this.levelNumber = levelNumber;

        glGraphics = ((GLGame) game).getGLGraphics();
        quadRenders = new ArrayList<>();
        touchInput = new TouchInput(game);
        rotator = new Rotator(game);
        textureQuadMap = new HashMap<>();
        TextMaster.removeAll();
        TextMaster.init();
        LevelStarter starter = new LevelStarter(game, levelNumber);
        this.color = starter.getLevel().getColor();
        levelGenerator = new LevelGenerator(starter);

        // Keeps square pixels: for a 1080x1920 surface ratio is 0.5625, so x spans -0.5625..0.5625
        // while y spans -1..1, with depth from 3 to 70.
        float ratio = (float) glGraphics.getWidth() / glGraphics.getHeight();
        Matrix.orthoM(projectionMatrix, 0, -ratio, ratio, -1f, 1f, 3, 70);

        // Set the camera position
        Matrix.setLookAtM(viewMatrix, 0, 0.0f, 0.0f, -5.0f, 0.0f, 0.0f, 0.0f, 0f, 1.0f, 0.0f);

        // Gets the same projection and view matrices the scene is drawn with, so touches and drawn
        // quads share one space.
        touchPoint = new TouchPoint(game, projectionMatrix, viewMatrix);
        textureSans = new Texture(((GLGame) game), "signedsans");
        fontType = new FontType(textureSans.getTextureId(), R.raw.signedsansfont, game.getFileIO().getActivityContext());
        guiTexts = new ArrayList<>();
        // Must run before guiLevelText is built, since that text reads getTotalLeftMove from the
        // generated level.
        levelGenerator.generateLevel(game, touchInput, fontType);

        // Text showing the moves left
        guiLevelText = new GUIText(Integer.toString(levelGenerator.getHexRenderer().getTotalLeftMove()), 3, fontType, new Vector2f(0.5f, 0.5f), 0.5f, true, new Vector3f(-0.30f, 0.26f, 10f), 0.6f);
        guiLevelText.setEdge(0.1f);
        guiLevelText.setColour(1, 1, 1);
        guiLevelText.loadText();

        guiTexts.add(guiLevelText);

        // Background of the move counter
        moveBack = new Quad(new Vector3f(0f, 0.8f, 15f), new Vector3f(0.2f,0.2f,0.2f), 180);
        // The move-counter backing gets its own QuadRender rather than going through the master
        // renderer's map.
        addToQuadRender(moveBack, "backmove");


        addBackgroundQuad();

        addHintUi();

        addSettingUi();

        // Created only after addBackgroundQuad and addHintUi have filled textureQuadMap.
        masterQuadRenderer = new MasterQuadRenderer(game, textureQuadMap);

        // Dialogue boxes shown when the level ends or on exit
        winDialogeBox = new WinDialogeBox(game, fontType, touchInput);
        outOfMoves = new OutOfMoves(game, fontType, touchInput);
        retryDialogueBox = new RetryDialogueBox(game, fontType, touchInput);
        infinityRetry = new InfinityRetry(game, fontType, touchInput);
        hexPrice = new HexPrice(game, fontType, touchInput);
        exitDialogueBox = new ExitDialogueBox(game, fontType, touchInput);

        hexPrice.setLevelScreen(true);

        smoothRenderer = new SmoothRenderer(game);
        settingManager = new SettingManager(game, touchInput, false);

        tutorial = new Tutorial(levelGenerator.getHintBox(), rotator, levelNumber, game);


        // Pauses any other playing track, then starts the level track at volume 0.4 unless game
        // music is muted. Looping is set in every case, so a later play also loops.
        for(Music music:AndroidAudio.musicList)
        {
            if(music.isPlaying())
            {
                music.pause();
            }
        }
        levelMusic = game.getGameMusic().getLevelMusic();

        if(!levelMusic.isPlaying() && !game.getGameMusic().isMuted()){
        levelMusic.play();
        levelMusic.setVolume(0.4f);
        }

        levelMusic.setLooping(true);

    }

    @Override
    public void present(float deltaTime) {
        // glClearColor comes after glClear, so the level colour takes effect from the next frame's
        // clear onward.
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glClearColor(color.getX(), color.getY(), color.getZ(), 1f);
        GLES20.glViewport(0, 0, glGraphics.getWidth(), glGraphics.getHeight());

        // Update touch and calculation
        touchInput.updateTouchEvents(touchPoint);
        game.getInput().clearTouchEvents();


        Matrix.multiplyMM(mMVPMatrix, 0, projectionMatrix, 0, viewMatrix, 0);

        // The level reads the rotator's angle before rotator.update runs, so it uses the angle
        // from the previous frame.
        levelGenerator.updateLevel(mMVPMatrix, deltaTime,rotator.getAngle());
        rotator.update(mMVPMatrix, deltaTime, touchInput);

        updateLevelText();

        // Draw order: separate quad renderers, master quads, end-of-game dialogues, settings,
        // tutorial, all text, exit dialogue, and the smooth renderer last.
        for (QuadRender quad : quadRenders)
            quad.render(mMVPMatrix, deltaTime);

        masterQuadRenderer.render(mMVPMatrix, deltaTime);

        gameCompleteDialoges(mMVPMatrix, deltaTime);

        settingManager.render(mMVPMatrix, deltaTime);

        tutorial.render(mMVPMatrix, deltaTime);

        TextMaster.render(mMVPMatrix);

        checkTouch(touchInput);


        exitDialogueBox.render(mMVPMatrix, deltaTime);



        checkForMusic();



        smoothRenderer.render(mMVPMatrix, deltaTime);
    }


    /**
     * Left empty; all per-frame work happens in present.
     */
    @Override
    public void update(float deltaTime) {

    }

    /**
     * Releases GL textures, shaders, renderers, dialogues and level resources, and pauses the
     * level music.
     */
    @Override
    public void pause() {

        Texture.disposeTexture();
        textureSans.dispose();
        TextMaster.getRenderer().getShader().deleteShader();

        masterQuadRenderer.diposeMasterQuadRenderer();

        for (GUIText text : guiTexts)
            if (text != null)
              TextMaster.removeText(text);

        for(QuadRender render:quadRenders){
            render.diposeQuadRenderer();
        }

        winDialogeBox.dispose();
        outOfMoves.dispose();
        retryDialogueBox.dispose();

        levelGenerator.disposeLevel();

        infinityRetry.dispose();

        hexPrice.dispose();

        TextMaster.removeAll();

        // Leaving a game that is started but not ended costs a life, unless the exit dialogue
        // already took one.
        if (levelGenerator.getHexRenderer().isGame_started() && !levelGenerator.getHexRenderer().isGameEnd()) {
            Log.d(TAG, "resume: life decreased");
            if(!exit) {
                game.getPreferences().getLive().decreaseLive();
            }
        }


        smoothRenderer.diposeSmoothRenderer();

        settingManager.dispose();

        exitDialogueBox.dispose();

        tutorial.dispose();

        if(levelMusic.isPlaying()) {
            levelMusic.pause();
        }
    }

    /**
     * Resource rebuilding runs only from the second call on. The order matters: the text shader
     * and TextMaster are reset before text reloads, and textureSans is reloaded before fontType
     * receives its new atlas id.
     */
    @Override
    public void resume() {

        if(resumed)
        {

            TextMaster.getRenderer().getShader().deleteShader();
            TextMaster.removeAll();
            TextMaster.init();

            levelGenerator.reloadLevel();

            rotator.reloadRotator();

            textureSans.reload();

            fontType.setTextureAtlas(textureSans.getTextureId());

            // Each text is rebound to the refreshed font and its mesh rebuilt.
            for (GUIText text : guiTexts) {
                text.setFont(fontType);
                text.loadText();
            }

            for (QuadRender quad : quadRenders) {
                quad.reloadQuadRenderer();
            }
            masterQuadRenderer.reloadMasterQuadRenderer();

            winDialogeBox.reload();

            outOfMoves.reload();

            retryDialogueBox.reload();



            infinityRetry.reload();

            hexPrice.reload();

            // Mirrors the condition pause used to take a life, so a running game paused and
            // resumed keeps its life count.
            if (levelGenerator.getHexRenderer().isGame_started() && !levelGenerator.getHexRenderer().isGameEnd()) {
                Log.d(TAG, "resume: life Increased");
                game.getPreferences().getLive().increaseLive();
            }



            smoothRenderer.reloadSmoothRenderer();

            settingManager.reload();

            exitDialogueBox.reload();

            tutorial.reload();

        }

        resumed = true;

       // Restarts the level track on every resume, including the first, unless the settings music
       // is muted.
       if(!levelMusic.isPlaying() && !settingManager.getMusic().isMuted()) {
            levelMusic.play();
        }


    }

    /**
     * Like pause, but it also deletes the font atlas textures and disposes the rotator. It does
     * not change lives.
     */
    @Override
    public void dispose() {


        textureSans.dispose(); //Clean the textures stored in the OpenGL ES memory
        TextMaster.getRenderer().getShader().deleteShader();
        masterQuadRenderer.diposeMasterQuadRenderer();


         // Deletes the atlas of every font TextMaster currently lists; this is done before
         // TextMaster.removeAll.
         for(FontType fontType: TextMaster.texts.keySet()){
             int[] atlasIds = { fontType.getTextureAtlas() };
             GLES20.glDeleteTextures(1, atlasIds, 0);
         }

        TextMaster.removeAll();

        for(QuadRender render:quadRenders){
            render.diposeQuadRenderer();
        }

        winDialogeBox.dispose();
        outOfMoves.dispose();
        retryDialogueBox.dispose();
        levelGenerator.disposeLevel();
        infinityRetry.dispose();
        hexPrice.dispose();
        smoothRenderer.diposeSmoothRenderer();
        rotator.disposeRotator();
        settingManager.dispose();
        exitDialogueBox.dispose();
        tutorial.dispose();

        if(levelMusic.isPlaying()) {
            levelMusic.pause();
        }
    }

    /**
     * Rebuilds the counter each frame: with 7 moves left the old mesh is removed and "7" is
     * loaded. A count of -1 or lower leaves the last shown text.
     */
    public void updateLevelText(){
        if(levelGenerator.getHexRenderer().getTotalLeftMove()>-1) {
            guiLevelText.remove();
            guiLevelText.setTextString(Integer.toString(levelGenerator.getHexRenderer().getTotalLeftMove()));
            guiLevelText.loadText();
        }

    }

    /**
     * Each call creates its own Texture and QuadRender, which pause, resume and dispose iterate
     * over.
     */
    private void addToQuadRender(Quad quad,String nameOfTexture)
    {
        Texture texture = new Texture(((GLGame) game), nameOfTexture);
        QuadRender quadRender = new QuadRender(game, texture, quad);
        quadRenders.add(quadRender);
    }

    /**
     * Places the hint icon at z=19 with its larger backing (0.14 against 0.1) at z=20. With the
     * camera at z=-5 looking toward +z, the icon is 24 units away and the backing 25, so depth
     * testing keeps the icon in front.
     */
    private void addHintUi(){

        addToQuadTextureMap(new Quad(new Vector3f(0.4f, 0.8f, 19f), new Vector3f(0.1f, 0.1f, 0.1f), 180,2),"hint");

        addToQuadTextureMap(new Quad(new Vector3f(0.4f, 0.8f, 20f), new Vector3f(0.14f, 0.14f, 0.14f), 180),"uibackhint");
    }

    private void addSettingUi(){

    }


    /**
     * Full-size background quad at the shared background position.
     */
    private void addBackgroundQuad(){

        addToQuadTextureMap(new Quad(LevelQuadInfo.positionBackground, new Vector3f(1.0f, 1.0f, 1.0f), 180), "backgroundshadow");
    }
    /**
     * Stores the quad for masterQuadRenderer, so the map must be filled before the constructor
     * builds that renderer.
     */
    private void addToQuadTextureMap(Quad quad,String textureName){
        Texture texture = new Texture(((GLGame) game), textureName);
        textureQuadMap.put(texture,quad);
    }


    /**
     * Runs every frame. On the first frame the game ends it opens the win box with a sound and a
     * locked board, the infinity-retry box, or the out-of-moves box. It then handles requests for
     * extra moves, renders the dialogues, and acts on their buttons.
     */
    private void gameCompleteDialoges(float[] mvpMatrix, float deltaTime) {

        Log.d(TAG, "gameCompleteDialoges: called game end= " + levelGenerator.getHexRenderer().isGameEnd());
        if (levelGenerator.getHexRenderer().isGameEnd() && !gameEnd) {
            Log.d(TAG, "gameCompleteDialoges: called");


            // The win box also locks board touches. For a loss, players with infinite lives get
            // the retry box; others get the out-of-moves box.
            if (levelGenerator.getHexRenderer().isGameWin()) {
                if(!game.getGameSounds().isMuted()) {
                    game.getGameSounds().getHootingSound().play(1.0f);
                }
                winDialogeBox.getDilogeBoxRender().setRender(true);
                winDialogeBox.setGui(levelNumber);
                levelGenerator.getHexRenderer().setDisableTouch(true);
            } else {
                if(game.getPreferences().getLive().isInfinityLives()) {
                    infinityRetry.setGui(levelNumber);
                    infinityRetry.getDilogeBoxRender().setRender(true);
                }
                else {
                    outOfMoves.getDilogeBoxRender().setRender(true);
                    outOfMoves.setGui(levelNumber);
                }
            }
            gameEnd = true;
        }

        // An extra chance comes from the out-of-moves request or from the static rewarded flag.
        if (outOfMoves.isMoreChance() || OutOfMoves.rewarded) {
            Log.d(TAG, "gameCompleteDialoges: called");

            // Paying costs 5 hex currency: with 7 held, 2 remain, a life is added and the board
            // resets. With 4 held, the else branch opens the price box instead.
            if (game.getPreferences().getHexCurrency().getLeftCurrency() >= 5 && outOfMoves.isMoreChance()) {
                if (hexPrice.getDilogeBoxRender().isRender()) {
                    hexPrice.getDilogeBoxRender().setRender(false);
                    outOfMoves.setDisableTouch(false);
                }
                game.getPreferences().getHexCurrency().deductCurrency(5);
                game.getPreferences().getLive().increaseLive();
                outOfMoves.getDilogeBoxRender().setRender(false);
                outOfMoves.setMoreChance(false);
                levelGenerator.getHexRenderer().reset();
                reset();
            }

            else if(OutOfMoves.rewarded){

                if(hexPrice.getDilogeBoxRender().isRender())
                {
                    hexPrice.getDilogeBoxRender().setRender(false);
                    outOfMoves.setDisableTouch(false);
                }

                game.getPreferences().getLive().increaseLive();
                outOfMoves.getDilogeBoxRender().setRender(false);
                outOfMoves.setMoreChance(false);
                levelGenerator.getHexRenderer().reset();
                reset();

                OutOfMoves.rewarded=false;

            }

            else {
                hexPrice.getDilogeBoxRender().setRender(true);
                outOfMoves.setDisableTouch(true);
                outOfMoves.setMoreChance(false);
            }
        }




        // Re-enables the out-of-moves box once the price box has been closed by any path.
        if(!hexPrice.getDilogeBoxRender().isRender() && outOfMoves.isDisableTouch()) {
            outOfMoves.setDisableTouch(false);
        }




        // Dialogues are drawn before their results are read, so the checks below act on this
        // frame's clicks.
        winDialogeBox.render(mvpMatrix, deltaTime);
        outOfMoves.render(mvpMatrix, deltaTime);
        retryDialogueBox.render(mvpMatrix, deltaTime,outOfMoves);
        infinityRetry.render(mvpMatrix, deltaTime);
        hexPrice.render(mvpMatrix, deltaTime);

        // Infinity retry hides its box, clears the latch and restarts the board.
        if (infinityRetry.isRetry()) {
            infinityRetry.getDilogeBoxRender().setRender(false);
            reset();
            levelGenerator.getHexRenderer().restart();
            infinityRetry.reset();
        }

        if (retryDialogueBox.checkForClose()) {
            game.setScreen(new TempScreen(game, TempScreen.LevelInfoScreen));
        }

        // After infinite lives are bought from the retry box, the board restarts the same way.
        if (retryDialogueBox.activateInfinityLives(hexPrice)) {
            retryDialogueBox.getDilogeBoxRender().setRender(false);
            reset();
            levelGenerator.getHexRenderer().restart();
            retryDialogueBox.reset();
        }



        // With zero lives left, retry sends the player to the level info screen instead of
        // restarting.
        if (retryDialogueBox.isRetry()) {
            if (game.getPreferences().getLive().getLeftLive() == 0) {
                game.setScreen(new TempScreen(game, TempScreen.LevelInfoScreen));
            } else {
                retryDialogueBox.getDilogeBoxRender().setRender(false);//Retry
                reset();
                levelGenerator.getHexRenderer().restart();
                retryDialogueBox.reset();
            }
        }



        // Records the win for this level and opens the level info screen in its won state.
        if (winDialogeBox.isLevelWin()) {
            game.getPreferences().getLevel().setLevelWin(levelNumber);
            game.setScreen(new TempScreen(game, TempScreen.LevelInfoScreen, levelNumber, true));
        }
    }

    /**
     * Only logs the latest touch-down coordinates; it changes no state.
     */
    private void checkTouch(TouchInput touchInput){
        Log.d(TAG, "checkTouch:   x=  "+touchInput.getTouchDownCoords().x+"  y= "+touchInput.getTouchDownCoords().y+" z= "+touchInput.getTouchDownCoords().z);

    }

    /**
     * Clears only the latch; callers reset or restart the board themselves.
     */
    private void reset() {
        gameEnd = false;
    }


    /**
     * Restarts the level track whenever it stops while game music is unmuted. While settings can
     * change, it applies the settings mute to every track and handles the exit button.
     */
    private void checkForMusic(){
        if(!levelMusic.isPlaying() && !game.getGameMusic().isMuted()){
            levelMusic.play();}

        if(settingManager.isCanChangeSetting()) {
            if (settingManager.getMusic().isMuted()) {
                for (Music music : AndroidAudio.musicList) {
                    if (music.isPlaying()) {
                        music.pause();
                    }
                }
            } else if (!levelMusic.isPlaying()){
                levelMusic.play();
            }


            // Before the game starts, exit leaves right away, and pause takes no life because the
            // game is not started. After that, it opens the confirm dialogue and locks the board.
            if(settingManager.getExit().checkForClick(touchInput)){
                if(!levelGenerator.getHexRenderer().isGame_started()){
                    game.setScreen(new TempScreen(game,TempScreen.LevelInfoScreen));
                }
                else {
                    exitDialogueBox.getDilogeBoxRender().setRender(true);
                    levelGenerator.getHexRenderer().setDisableTouch(true);
                }
            }
        }
        if(exitDialogueBox.getDilogeBoxRender().isRender()){

            if(exitDialogueBox.checkForClose()){
                exitDialogueBox.getDilogeBoxRender().setRender(false);
                levelGenerator.getHexRenderer().setDisableTouch(false);
            }
            // Yes takes a life now and sets exit so the check in pause does not take a second one.
            // Close and No hide the dialogue and unlock the board.
            if(exitDialogueBox.checkForYes()){
                game.getPreferences().getLive().decreaseLive();
                exit=true;
                game.setScreen(new TempScreen(game,TempScreen.LevelInfoScreen));
            }
            if(exitDialogueBox.checkForNo()){
                exitDialogueBox.getDilogeBoxRender().setRender(false);
                levelGenerator.getHexRenderer().setDisableTouch(false);
            }
        }
    }
}
