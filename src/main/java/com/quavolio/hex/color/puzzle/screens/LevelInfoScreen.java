/*
 * Shows the level-select map: 199 numbered level hexes with their labels over a scrolling highway,
 * vehicle and tunnel background, with lives and currency panels at the top and dialog boxes for
 * buying, playing, settings and about. run() builds every renderer, texture and dialog once, and
 * present() then drives one frame in a fixed order: read touch, draw background and hexes, update
 * the dialogs, draw text, then the fade overlay. The dialogs share one switch: opening any of them
 * calls levelHexRenderer.setDisableTouch(true), and closing it sets it back to false. Confirming a
 * level with lives left waits for the fade-in and then hands over to TempScreen. pause() releases
 * GL and audio resources, and resume() rebuilds them on every call except the first.
 */
package com.quavolio.hex.color.puzzle.screens;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.quavolio.hex.color.puzzle.Guis.SettingManager;
import com.quavolio.hex.color.puzzle.R;
import com.quavolio.hex.color.puzzle.background.HighwayMaker;
import com.quavolio.hex.color.puzzle.background.TunnelMaker;
import com.quavolio.hex.color.puzzle.background.VehicleMaker;
import com.quavolio.hex.color.puzzle.dilogebox.AboutDialogueBox;
import com.quavolio.hex.color.puzzle.dilogebox.HexPrice;
import com.quavolio.hex.color.puzzle.dilogebox.LiveDialogueBox;
import com.quavolio.hex.color.puzzle.dilogebox.PlayLevel;
import com.quavolio.hex.color.puzzle.fontMeshCreator.FontType;
import com.quavolio.hex.color.puzzle.fontMeshCreator.GUIText;
import com.quavolio.hex.color.puzzle.fontRendering.TextMaster;
import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.framework.Music;
import com.quavolio.hex.color.puzzle.framework.Screen;
import com.quavolio.hex.color.puzzle.hex.LevelHex;
import com.quavolio.hex.color.puzzle.hex.LevelHexRenderer;
import com.quavolio.hex.color.puzzle.impl.AndroidAudio;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.GLGraphics;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.input.TouchInput;
import com.quavolio.hex.color.puzzle.maths.RectCollision;
import com.quavolio.hex.color.puzzle.physics.RectCollider;
import com.quavolio.hex.color.puzzle.quadrender.MasterQuadRenderer;
import com.quavolio.hex.color.puzzle.quadrender.Quad;
import com.quavolio.hex.color.puzzle.quadrender.SmoothRenderer;
import com.quavolio.hex.color.puzzle.quickquad.QuickQuad;
import com.quavolio.hex.color.puzzle.quickquad.QuickQuadMasterRenderer;
import com.quavolio.hex.color.puzzle.touch.TouchPoint;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector2f;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class LevelInfoScreen extends Screen {
    /**
     * Sets both the number of hexes built in run() and the upper bound for the next-level popup in
     * startLevel().
     */
    public static final int totalLevels=199; //199 level will be there
    private final static String TAG="LevelInfoScreen";
    private Game game;
    private GLGraphics glGraphics;
    /**
     * Orthographic projection filled in run(); together with viewMatrix it is multiplied into
     * mMVPMatrix each frame.
     */
    private  float[] projectionMatrix=new float[16];
    private float[] viewMatrix;
    private float[] mMVPMatrix=new float[16];
    /**
     * A copy of mMVPMatrix taken early in present() and used only for TextMaster.render.
     */
    private float[] pMVPMatrix=new float[16];
    private Texture textureSans;
    private FontType fontType;
    private List<GUIText> guiTexts,guiStaticTexts;
    private TouchPoint touchPoint;
    private TouchInput touchInput;
    private List<LevelHex> hexes;
    private LevelHexRenderer levelHexRenderer;
    private HighwayMaker highwayMaker;
    private VehicleMaker vehicleMaker;
    private TunnelMaker tunnelMaker;
    private QuickQuadMasterRenderer quickQuadMasterRenderer,quickQuadMasterRendererHeart;
    private Map<Texture,QuickQuad> textureQuickQuadMap;
    private Map<Texture,QuickQuad> textureQuickQuadMapHeart;
    private SmoothRenderer smoothRenderer;
    private HexPrice hexPrice;
    private LiveDialogueBox liveDialogueBox;
    private PlayLevel playLevel;
    private Map<Texture,Quad> textureUiQuadMap;
    private MasterQuadRenderer masterQuadRenderer;
    private Quad uiBackgroundHeart,uiBackgroundHexCurrency;
    /**
     * Each flag is true while its dialog is open; heartRenderer can pass control from the lives
     * dialog to the currency dialog by swapping them.
     */
    private boolean quickHexCurrencyRendering=false,quickHeartUiRendering=false;
    private LevelHex levelHexPlay;
    private SettingManager settingManager;
    private AboutDialogueBox aboutDialogueBox;
    private boolean hexCurrencyQuickQuadTouchOutSide=false;
    private float startPos=1;
    /**
     * Becomes true only after resume() has reloaded resources; readable through isAllset().
     */
    private boolean allset=false;
    /**
     * nextLevelPopUp is used once in startLevel and then cleared; startNewLevel triggers the
     * screen switch in present(); resumed makes resume() skip its first call.
     */
    private boolean nextLevelPopUp=false,startNewLevel=false,resumed=false;
    private int nextLevelForPopUp;
    public LevelInfoScreen(Game game) {
        super(game);
        this.game = game;
        run();
    }
    /**
     * Calls run() first so that playLevel exists before the popup flag is read, then queues a
     * popup for the level after the finished one; for example, levelNumber 5 queues level 6, while
     * 199 gives 200, which startLevel drops because it exceeds totalLevels.
     */
    public LevelInfoScreen(Game game,int levelNumber) {
        super(game);
        this.game = game;
        run();
        nextLevelForPopUp=levelNumber+1;
        nextLevelPopUp=true;
    }

    /**
     * The build order matters: fontType and guiTexts must exist before createLevelHexes adds
     * labels; hexPrice and liveDialogueBox must exist before initializeTopUiButtons calls their
     * setters; each texture map must be filled before the renderer that takes it is constructed.
     */
    public  void run(){
        
        guiStaticTexts=new ArrayList<>();
        textureQuickQuadMap=new HashMap<>();
        textureQuickQuadMapHeart=new HashMap<>();
        glGraphics= ((GLGame)game).getGLGraphics();

        // For example, 1080x1920 gives a ratio of 0.5625, so x spans -0.5625 to 0.5625 and y spans
        // -1 to 1, with near and far planes at 1 and 70.
        float ratio = (float) glGraphics.getWidth() / glGraphics.getHeight();
        Matrix.orthoM(projectionMatrix, 0, -ratio, ratio, -1, 1, 1, 70);
        viewMatrix=new float[16];
        // The camera sits at z = -5 and looks toward the origin with +y up, so smaller z values
        // are nearer the camera.
        Matrix.setLookAtM(viewMatrix,0, 0,0, -5, 0f, 0f, 0f, 0f, 1f, 0f);
        touchPoint=new TouchPoint(game,projectionMatrix,viewMatrix);
        touchPoint.calculateTouchDirection();
        TextMaster.init();
        textureSans=new Texture((GLGame) game,"signedsans");
        fontType=new FontType(textureSans.getTextureId(),R.raw.signedsansfont,game.getFileIO().getActivityContext());
        Log.d(TAG, "onSurfaceCreated:  called");
        guiTexts=new ArrayList<GUIText>();
        hexes = createLevelHexes(totalLevels);
        levelHexRenderer = new LevelHexRenderer(game, hexes,touchPoint);
        // Places the background quad in textureQuickQuadMap before quickQuadMasterRenderer
        // receives that map.
        addQuickBackgroundQuad(new Vector3f(0,0,0));
        touchInput=new TouchInput(game);
        highwayMaker=new HighwayMaker(game);
        vehicleMaker=new VehicleMaker(game);
        tunnelMaker=new TunnelMaker(game,fontType);
        quickQuadMasterRenderer=new QuickQuadMasterRenderer(game,textureQuickQuadMap);
        quickQuadMasterRendererHeart=new QuickQuadMasterRenderer(game,textureQuickQuadMapHeart);
        smoothRenderer=new SmoothRenderer(game);
        hexPrice=new HexPrice(game,fontType,touchInput);
        liveDialogueBox=new LiveDialogueBox(game,fontType,touchInput);
        playLevel=new PlayLevel(game,fontType,touchInput);
        aboutDialogueBox=new AboutDialogueBox(game,fontType,touchInput);
        textureUiQuadMap=new HashMap<>();
        initializeTopUiButtons();
        masterQuadRenderer = new MasterQuadRenderer(game,textureUiQuadMap);
        // Pauses any track still playing from a previous screen, then starts the main music unless
        // game music is muted.
        for(Music music:AndroidAudio.musicList){
            if(music.isPlaying()){
                music.pause();
            }
        }
        if (!game.getMainMusic().isPlaying() && !game.getGameMusic().isMuted()) {
            game.getMainMusic().play();
        }
        settingManager=new SettingManager(game,touchInput,true);

        Log.d(TAG, "LevelInfoScreen: all set");

    }
    @Override
    public void update(float deltaTime) {

    }

    @Override
    public void present(float deltaTime) {
        // glClearColor is set after glClear, so the white color takes effect at the next frame's
        // clear.
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        GLES20.glViewport(0, 0, glGraphics.getWidth(), glGraphics.getHeight());

        // Touch events are refreshed before any collider or dialog reads touchInput in this frame.
        touchInput.updateTouchEvents(touchPoint);
        Matrix.multiplyMM(mMVPMatrix, 0, projectionMatrix, 0, viewMatrix, 0);

        masterQuadRenderer.render(mMVPMatrix,deltaTime);
        pMVPMatrix = mMVPMatrix.clone();
        // Recomputes the touch ray after the touch update so that the hex renderer sees this
        // frame's touch.
        touchPoint.calculateTouchDirection();
        levelHexRenderer.render(mMVPMatrix,deltaTime,3,touchInput);
        highwayMaker.render(mMVPMatrix,deltaTime,levelHexRenderer);
        vehicleMaker.render(mMVPMatrix,deltaTime,levelHexRenderer);
        tunnelMaker.render(mMVPMatrix,deltaTime,levelHexRenderer);
        settingManager.render(mMVPMatrix,deltaTime);
        checkForAbout(mMVPMatrix,deltaTime);

        // Each frame adds getScrollDelta() to the label's stored y, so labels move by the running
        // total of those values. This runs before TextMaster.render so the labels are drawn at
        // this frame's position.
        setHexTextPos();
        // Order matters: heartRenderer can set quickHexCurrencyRendering, which
        // checkConditionForHexCurrency acts on in the next frame, and startLevel can open the
        // lives dialog when no lives are left.
        checkConditionForHexCurrency(mMVPMatrix,deltaTime);
        heartRenderer(mMVPMatrix,deltaTime);
        startLevel(mMVPMatrix,deltaTime);
        // Text is drawn after the labels have been moved and the dialogs updated, and before the
        // fade overlay drawn by smoothRenderer.
        TextMaster.render(pMVPMatrix);
        checkTouch(touchPoint.getTouchDirection());
        smoothRenderer.render(mMVPMatrix,deltaTime);
        // Set by startLevel once the fade-in has finished; the new screen receives the level
        // number held by playLevel.
        if(startNewLevel){
            game.setScreen(new TempScreen(game,TempScreen.LevelScreen,playLevel.getLevelNumber()));
        }
        checkForMusic();

        Log.d(TAG, "present: all set");



    }

    @Override
    public void pause() {
        Texture.disposeTexture();
        Log.d(TAG, "pause: started");
        textureSans.dispose();
        TextMaster.getRenderer().getShader().deleteShader();
        TextMaster.removeAll();
        highwayMaker.dispose();
        vehicleMaker.dispose();
        quickQuadMasterRenderer.diposeMasterQuadRenderer();
        quickQuadMasterRendererHeart.diposeMasterQuadRenderer();
        smoothRenderer.diposeSmoothRenderer();
        hexPrice.dispose();
        liveDialogueBox.dispose();
        playLevel.dispose();
        masterQuadRenderer.diposeMasterQuadRenderer();
        tunnelMaker.dispose();
        settingManager.dispose();
        aboutDialogueBox.dispose();

        game.getMainMusic().pause();

    }

    @Override
    public void resume() {
        if(resumed) {
            TextMaster.getRenderer().getShader().deleteShader();
            TextMaster.removeAll();
            TextMaster.init();
            levelHexRenderer.reloadHexRenderer();
            textureSans.reload();
            fontType.setTextureAtlas(textureSans.getTextureId());  //here we need to change the  texture atlas because it will be new after resume
            for (GUIText guiT : guiTexts) {
                guiT.setFont(fontType);
                guiT.loadText();  //load so a new vao,vbo will be assigned before every use.
            }
            for (GUIText guiT : guiStaticTexts) {
                guiT.setFont(fontType);
                guiT.loadText();  //load so a new vao,vbo will be assigned before every use.
            }


            highwayMaker.reload();
            vehicleMaker.reload();
            quickQuadMasterRenderer.reloadMasterQuadRenderer();
            quickQuadMasterRendererHeart.reloadMasterQuadRenderer();
            smoothRenderer.reloadSmoothRenderer();
            hexPrice.reload();
            liveDialogueBox.reload();
            playLevel.reload();
            masterQuadRenderer.reloadMasterQuadRenderer();
            allset=true;
            tunnelMaker.reload();

            settingManager.reload();

            aboutDialogueBox.reload();
            if (!game.getMainMusic().isPlaying() && !settingManager.getMusic().isMuted()) {
                game.getMainMusic().play();
            }
        }
        resumed=true;


    }

    @Override
    public void dispose() {
        pause();
    }
    /**
     * Only the level labels in guiTexts follow the scroll; for example, a label at y = 0.5 with a
     * scroll delta of 0.02 moves to 0.52.
     */
    private void setHexTextPos(){

        for(GUIText text:guiTexts){
            text.setPositionText(text.getPositionText().x,text.getPositionText().y+levelHexRenderer.getScrollDelta(),text.getPositionText().z);
        }
    }
    private void checkTouch(Vector3f touchDir){
        Log.d(TAG, "checkTouch:   x=  "+touchDir.x+"  y= "+touchDir.y+" z= "+touchDir.z);


    }
    /**
     * Builds hexes for levels 1 to size, stepping y by 0.3 per level and adding an extra 3 before
     * every level divisible by 30. Trace: level 1 is at -0.1 and level 29 at 8.3; y then steps to
     * 8.6, and level 30 lands at 11.6, which leaves a gap. Each hex gets a matching label in
     * guiTexts.
     */
    private List<LevelHex> createLevelHexes(int size){     //here we create level hex
        List<LevelHex> levelHexList = new ArrayList<LevelHex>();
        Random rand = new Random();
        int level = 1;
        float yPos=-0.1f;
        for(int i = 0; i < size; ++i){
            if(level%30==0){
                yPos=yPos+3;
            }
            levelHexList.add(new LevelHex(new Vector3f(0,yPos,10f),
                    new Vector3f(0,0,0),
                    0.1f,
                    30f,
                    0.01f,
                    level));

            String textLevel=Integer.toString(level);
            // The label sits 0.28 below its hex and at z 9.9 instead of 10, which places it nearer
            // the camera so it draws over the hex.
            GUIText levelText = new GUIText(textLevel, 2, fontType, new Vector2f(0.5f, 0.5f), 0.5f, true,new Vector3f(-0.146f,yPos-0.28f,9.9f), 0.3f);
            levelText.setExtraPadding(0.007f);
            levelText.setColour(1, 1, 1);
            guiTexts.add(levelText);
            yPos=(float)(yPos+0.3);

            level++;
        }

        return levelHexList;
    }
    /**
     * Builds a Quad with the same scale on all three axes.
     */
    private Quad quad(Vector3f position,float size,float rotate){
        return new Quad(position,new Vector3f(size,size,size),rotate);
    }
    /**
     * The quad sits at local z 1.8 with scale 1.2, offset by the parent position pos.
     */
    private void addQuickBackgroundQuad(Vector3f pos){
        QuickQuad quickQuad=new QuickQuad(new Vector3f(0,0,1.8f),new Vector3f(1.2f,1.2f,1.2f),0f,true);
        quickQuad.setParentPosition(pos);
            addToQuickQuadMasterRenderer(quickQuad,"quickquad");
    }
    /**
     * Each call loads a new Texture object, and that object is the map key, so the entry never
     * replaces another.
     */
    private void addToQuickQuadMasterRenderer(QuickQuad quad,String textureFile){
        Texture texture=new Texture((GLGame)game,textureFile);
        textureQuickQuadMap.put(texture,quad);

    }
    /**
     * Uses the same bounds as the RectCollider given to uiBackgroundHexCurrency in
     * initializeTopUiButtons.
     */
    private boolean checkHexCurrencyTouch(Vector3f touchPoint){
        return RectCollision.checkRectCollision(0.20540538f,0.79324317f,0.40540537f,0.88513505f,touchPoint);
    }
    private boolean exitQuickQuad(Vector3f touchPoint){

        return RectCollision.checkRectCollision(-0.42567566f,-0.5527026f,0.40405405f,0.5918918f,touchPoint);
    }
    /**
     * A touch on the currency panel opens the price dialog and blocks hex touches; while it is
     * open, a close request hides it and unblocks them. hexPrice.render runs every frame, and
     * setRender decides whether it shows.
     */
    private void checkConditionForHexCurrency(float[] mMVPMatrix,float deltaTime){
        if(uiBackgroundHexCurrency.getRectCollider().checkCollisionForTouch(touchInput) ){
            quickHexCurrencyRendering=true;
            hexPrice.getDilogeBoxRender().setRender(true);
            levelHexRenderer.setDisableTouch(true);
        }
        if(quickHexCurrencyRendering) {
            if (hexPrice.checkForClose()) {
                quickHexCurrencyRendering=false;
                hexPrice.getDilogeBoxRender().setRender(false);
                levelHexRenderer.setDisableTouch(false);
            }
        }
        hexPrice.render(mMVPMatrix,deltaTime);


    }
    private void addToQuickQuadMasterRendererHeart(QuickQuad quad,String textureFile){
        Texture texture=new Texture((GLGame)game,textureFile);
        textureQuickQuadMapHeart.put(texture,quad);

    }
    /**
     * Works like checkConditionForHexCurrency for the lives panel, and can also pass the user on
     * to the currency dialog.
     */
    private void heartRenderer(float[] mMVPMatrix,float deltaTime){
        if(uiBackgroundHeart.getRectCollider().checkCollisionForTouch(touchInput) ){
            quickHeartUiRendering=true;
            liveDialogueBox.getDilogeBoxRender().setRender(true);
            levelHexRenderer.setDisableTouch(true);

        }
        if(quickHeartUiRendering ) {

            if(liveDialogueBox.checkForClose()){
                quickHeartUiRendering=false;
                liveDialogueBox.getDilogeBoxRender().setRender(false);
                levelHexRenderer.setDisableTouch(false);

            }
            // When no lives can be bought, the lives box is swapped for the currency box. Hex
            // touches stay disabled until the currency box reports a close.
            if(!liveDialogueBox.buyLives()){
                hexPrice.getDilogeBoxRender().setRender(true);
                liveDialogueBox.getDilogeBoxRender().setRender(false);
                quickHeartUiRendering=false;
                quickHexCurrencyRendering=true;
            }


        }
        liveDialogueBox.render(mMVPMatrix,deltaTime);


    }
    /**
     * Builds the top bar: the lives panel is centered at x -0.3 and the currency panel at x 0.3,
     * both at y 0.84. The panels are at z 2 and their icons at 1.99, so the icons are nearer the
     * camera and pass the depth test over the panels.
     */
    private void initializeTopUiButtons(){
        // Starts hidden and is handed to liveDialogueBox, which controls when it is shown.
        QuickQuad infiniteLive=new QuickQuad(new Vector3f(-0.23000002f,0.84f,1.7f),new Vector3f(0.038f,0.038f,0.038f),180f);
        addToHashMapUIQuadAndTexture(infiniteLive,"infinitelives");
        infiniteLive.setRender(false);
        liveDialogueBox.setInfiniteQuickQuad(infiniteLive);

        uiBackgroundHeart=quad(new Vector3f(-0.3f,0.84f,2f),0.25f,180f);
        // Each call loads its own Texture, so the two panels using uibackground get separate map
        // entries instead of overwriting each other.
        addToHashMapUIQuadAndTexture(uiBackgroundHeart,"uibackground");
        // The four collider bounds bracket the panel center (-0.3, 0.84); this is the area that
        // heartRenderer tests for touches.
        uiBackgroundHeart.setRectCollider(new RectCollider(-0.40135136f,0.7905405f,-0.17432432f,0.8891891f));
        liveDialogueBox.setGuiTextLives(-0.3f,0.84f);
        addToHashMapUIQuadAndTexture(new Quad(new Vector3f(-0.23000002f,0.84f,1.99f),new Vector3f(0.07f,0.07f,0.07f),180f),"heartshadow"); //for shadow effect
        addToHashMapUIQuadAndTexture(new Quad(new Vector3f(-0.4f,0.84f,1.99f),new Vector3f(0.05f,0.05f,0.05f),180f),"add");


        uiBackgroundHexCurrency=quad(new Vector3f(0.3f,0.84f,2f),0.25f,180f);
        addToHashMapUIQuadAndTexture(uiBackgroundHexCurrency,"uibackground");
        uiBackgroundHexCurrency.setRectCollider(new RectCollider(0.20540538f,0.79324317f,0.40540537f,0.88513505f));
        hexPrice.setHexCurrencyGui(0.3f,0.84f);
        addToHashMapUIQuadAndTexture(new Quad(new Vector3f(0.37f,0.84f,1.99f),new Vector3f(0.07f,0.07f,0.07f),180f),"hexcurrency");
        addToHashMapUIQuadAndTexture(new Quad(new Vector3f(0.20000002f,0.84f,1.99f),new Vector3f(0.05f,0.05f,0.05f),180f),"add");

    }

    /**
     * True only once resume() has run its reload branch, or after setAllset changes it.
     */
    public boolean isAllset() {
        return allset;
    }

    public void setAllset(boolean allset) {
        this.allset = allset;
    }

    private void addToHashMapUIQuadAndTexture(Quad quad,String textureFile){
        Texture texture=new Texture((GLGame)game,textureFile);
        textureUiQuadMap.put(texture,quad);

    }
    /**
     * A general form of the two add helpers that fills whichever map is passed in.
     */
    private void addToHashMapQuickQuadAndTexture(Map<Texture,QuickQuad> map,QuickQuad quad,String textureFile){
        Texture texture=new Texture((GLGame)game,textureFile);
        map.put(texture,quad);

    }
    /**
     * Runs the play dialog's life cycle each frame: open it from a tapped hex or from the queued
     * next-level popup, close it on request, and once play is confirmed either send the user to
     * the lives dialog or start the fade.
     */
    private void startLevel(float[] mMVPMatrix,float deltaTime){
        playLevel.render(mMVPMatrix,deltaTime);

        levelHexPlay=levelHexRenderer.getPlayLevelHex();
        // The hex renderer's play flag is cleared as soon as it is read, so one tap opens the
        // dialog only once.
        if(levelHexRenderer.isPlayLevel()){
            playLevel.renderPlayDialogue(levelHexPlay.getLevelNumber());
            levelHexRenderer.setPlayLevel(false);
            levelHexRenderer.setDisableTouch(true);
        }
        if(nextLevelPopUp){
            // The popup opens only when the next level number is at most totalLevels; otherwise
            // the flag is just cleared.
            if(nextLevelForPopUp<=LevelInfoScreen.totalLevels){
                playLevel.renderPlayDialogue(nextLevelForPopUp);
                levelHexRenderer.setDisableTouch(true);
            }
            nextLevelPopUp=false;

        }
        if(playLevel.checkForClose()){
            playLevel.getDilogeBoxRender().setRender(false);
            levelHexRenderer.setDisableTouch(false);
        }
        if(playLevel.isPlayLevel()){
            // With no lives left, the play request is cancelled and the lives dialog opens in its
            // place, with hex touches still blocked.
            if(game.getPreferences().getLive().getLeftLive()==0){
                quickHeartUiRendering=true;
                liveDialogueBox.getDilogeBoxRender().setRender(true);
                levelHexRenderer.setDisableTouch(true);
                playLevel.setPlayLevel(false);
                playLevel.getDilogeBoxRender().setRender(false);
            }
            else if(smoothRenderer.fadeIn()){  //here we play the level
                startNewLevel=true;

            }
        }
    }
    /**
     * Reports whether this frame's touch falls inside the given collider.
     */
    private boolean checkForTouch(RectCollider rectCollider){
        return rectCollider.checkCollisionForTouch(touchInput);
    }
    /**
     * Starts the main music whenever it is stopped and game music is not muted. While settings can
     * be changed, the settings music mute either pauses every track or restarts the main music.
     */
    private void checkForMusic(){
        if(!game.getMainMusic().isPlaying() && !game.getGameMusic().isMuted()){
            game.getMainMusic().play();
        }
        if(settingManager.isCanChangeSetting()){
            if(settingManager.getMusic().isMuted()){
                for(Music music:AndroidAudio.musicList){
                    if(music.isPlaying()){
                        music.pause();
                    }
                }
            }
            else{
                if (!game.getMainMusic().isPlaying()) {
                    game.getMainMusic().play();
                }
            }
        }

    }
    /**
     * The about button responds only while settings can be changed; opening the about dialog
     * blocks hex touches until it is closed, and it is rendered every frame with its visibility
     * set by setRender.
     */
    private void checkForAbout(float[] mMVPMatrix,float deltaTime){

        if(settingManager.isCanChangeSetting()){
            if(settingManager.getAbout().checkForClick(touchInput)){
                aboutDialogueBox.getDilogeBoxRender().setRender(true);
                levelHexRenderer.setDisableTouch(true);
            }
        }
        if(aboutDialogueBox.checkForClose()){
            aboutDialogueBox.getDilogeBoxRender().setRender(false);
            levelHexRenderer.setDisableTouch(false);
        }
        aboutDialogueBox.render(mMVPMatrix,deltaTime);
    }








}
