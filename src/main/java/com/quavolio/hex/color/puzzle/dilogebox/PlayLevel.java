/*
 * Shows the level-start dialog: buildDialogBox assembles three texts and four textured quads into
 * a DilogeBox, renderPlayDialogue fills in the chosen level and turns the box on, and each render
 * call draws the box and the background, then checks the play area. A tap on that area latches
 * playLevel until the caller clears it with setPlayLevel, and getLevelNumber reports which level
 * was last shown. checkForClose is a separate query that reports a tap outside the box or on the
 * close button.
 */
package com.quavolio.hex.color.puzzle.dilogebox;

import com.quavolio.hex.color.puzzle.fontMeshCreator.FontType;
import com.quavolio.hex.color.puzzle.fontMeshCreator.GUIText;
import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.input.TouchInput;
import com.quavolio.hex.color.puzzle.maths.Color;
import com.quavolio.hex.color.puzzle.physics.RectCollider;
import com.quavolio.hex.color.puzzle.quadrender.BackgroundRenderer;
import com.quavolio.hex.color.puzzle.quickquad.QuickQuad;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector2f;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayLevel {
    private static final String TAG = "PlayLevel";
    private Game game;
    private DilogeBoxRender dilogeBoxRender;
    private FontType fontType;
    private GUIText guiTextLevelNumber;
    private QuickQuad quickQuadStar,quickQuadStar2,quickQuadClose,quickQuadBack,quickQuadHexLevelNumber,quickQuadPlayButton;
    private float rotation = 0;
    /**
     * The play button quad has no collider of its own; this separate rectangle is the only area
     * that starts a level.
     */
    private RectCollider playTouchCollider;
    /**
     * Holds the level passed to renderPlayDialogue, so a caller that sees playLevel can ask which
     * level to start.
     */
    private int levelNumber = 0;
    /**
     * Set to true by a play tap and never reset here; the caller clears it with
     * setPlayLevel(false).
     */
    private boolean playLevel = false;
    private TouchInput touchInput;
    private BackgroundRenderer backgroundRenderer;
    /**
     * Tint for levels at or below the completed count; renderPlayDialogue chooses among this,
     * openLevelColor and lockedLevelColor.
     */
    private Vector3f winColor = new Vector3f(Color.normalizeColorValue(131), Color.normalizeColorValue(191),
            Color.normalizeColorValue(145));
    private Vector3f openLevelColor = new Vector3f(Color.normalizeColorValue(240), Color.normalizeColorValue(102),
            Color.normalizeColorValue(106));
    private Vector3f lockedLevelColor = new Vector3f(Color.normalizeColorValue(89), Color.normalizeColorValue(15),
            Color.normalizeColorValue(34));

    public PlayLevel(Game game, FontType fontType, TouchInput touchInput) {
        this.game = game;
        this.touchInput = touchInput;
        this.fontType = fontType;
        buildDialogBox();
        backgroundRenderer = new BackgroundRenderer(game);
    }

    public void render(float[] projectionViewMatrix, float dt) {
        dilogeBoxRender.render(projectionViewMatrix,dt);
        renderBackground(projectionViewMatrix,dt);
    }
    public void pause(){
        dilogeBoxRender.dispose();
        backgroundRenderer.dispose();
    }
    public void dispose(){
        dilogeBoxRender.dispose();
        backgroundRenderer.dispose();
    }
    public void reload(){
        dilogeBoxRender.reload();
        backgroundRenderer.reload();
    }

    /**
     * Texts are added in a fixed order (title, number, then "GO"), which renderPlayDialogue relies
     * on when it rewrites the first two by index.
     */
    private void buildDialogBox(){
        List<GUIText> guiTextList = new ArrayList<>();
        Vector3f parentPos = new Vector3f(0,0,0);
        GUIText levelTitleText = new GUIText("Level" , 5, fontType,
                new Vector2f(0.5f, 0.5f), 1f,true, new Vector3f(0.020f, 0.0f, 1.782f), 0.32f, true);
        levelTitleText.setExtraPadding(0.015f);
        levelTitleText.setWidth(0.5f);
        levelTitleText.setEdge(0.15f);
        levelTitleText.setParentPosition(new Vector3f(0,0,0));
        levelTitleText.setColour(1f, 1f, 1f);
        levelTitleText.setRender(false);
        levelTitleText.loadText();
        guiTextList.add(levelTitleText);

        // "1" is only a placeholder; renderPlayDialogue replaces it with the real level number
        // before the box is shown.
        guiTextLevelNumber = new GUIText("1" , 8, fontType, new Vector2f(0.5f, 0.5f), 0.5f,
                true, new Vector3f(-0.187f, -0.30f, 1.782f), 0.40f, true);
        guiTextLevelNumber.setWidth(0.5f);
        guiTextLevelNumber.setEdge(0.05f);
        guiTextLevelNumber.setExtraPadding(0.01f);
        guiTextLevelNumber.setParentPosition(new Vector3f(0,0,0));
        guiTextLevelNumber.setColour(1f, 1f, 1f);
        guiTextLevelNumber.setRender(false);
        guiTextList.add(guiTextLevelNumber);
        guiTextLevelNumber.loadText();

        GUIText textPlay = new GUIText("GO" , 8, fontType,
                new Vector2f(0.5f, 0.5f), 0.5f,true, new Vector3f(-0.07f, -0.45f, 1.782f), 0.2f, true);
        textPlay.setWidth(0.5f);
        textPlay.setEdge(0.15f);
        textPlay.setExtraPadding(0.01f);
        textPlay.setParentPosition(new Vector3f(0,0,0));
        textPlay.setColour(1f, 1f, 1f);
        textPlay.setRender(false);
        textPlay.loadText();
        guiTextList.add(textPlay);

        // Iteration order of this HashMap is unspecified, so each quad's own z value, not
        // insertion order, keeps the layout consistent.
        HashMap<Texture, QuickQuad> textureQuickQuadMap = new HashMap<>();

        quickQuadClose = new QuickQuad(new Vector3f(-0.325f, 0.340f, 1.78f),
                new Vector3f(0.1f,0.1f,0.1f),180,true);
        quickQuadClose.setParentPosition(parentPos);
        addToHashMapQuickQuadAndTexture(textureQuickQuadMap,quickQuadClose,"close");
        // Collider bounds are fixed numbers independent of the quad's position, so moving the
        // close button also needs this rectangle changed.
        RectCollider collider =  new RectCollider(-0.3581081f, 0.31216213f, -0.2837838f, 0.3878378f);
        quickQuadClose.setRectCollider(collider);

        quickQuadBack = new QuickQuad(new Vector3f(0.03f,0.00f,1.8f),
                new Vector3f(0.8f,0.8f,0.8f),180,true);
        quickQuadBack.setParentPosition(parentPos);
        addToHashMapQuickQuadAndTexture(textureQuickQuadMap,quickQuadBack,"dialogebox");
        // checkForClose treats any touch outside this rectangle as a request to close, so it
        // should cover the whole visible panel.
        collider =  new RectCollider(-0.3527027f, -0.3675675f, 0.3918919f, 0.38108107f);
        quickQuadBack.setRectCollider(collider);

        quickQuadHexLevelNumber = new QuickQuad(new Vector3f(0.010f, 0.0f, 1.786f),
                new Vector3f(0.4f,0.4f,0.4f),180,true);
        quickQuadHexLevelNumber.setParentPosition(parentPos);
        addToHashMapQuickQuadAndTexture(textureQuickQuadMap,quickQuadHexLevelNumber,"hexlevelnumber");

        quickQuadPlayButton = new QuickQuad(new Vector3f(0.020f, -0.3f, 1.785f),
                new Vector3f(0.3f,0.3f,0.3f),180,true);
        quickQuadPlayButton.setParentPosition(parentPos);
        addToHashMapQuickQuadAndTexture(textureQuickQuadMap,quickQuadPlayButton,"playbutton");

        // Bounds are fixed numbers rather than derived from quickQuadPlayButton's position and
        // scale.
        playTouchCollider = new RectCollider(-0.114864886f, -0.3405405f, 0.14999999f, -0.24189185f);

        DilogeBox dilogeBox = new DilogeBox(textureQuickQuadMap,guiTextList);
        dilogeBoxRender = new DilogeBoxRender(game,dilogeBox);
    }


    /**
     * Each call loads a new Texture by name and maps it to the given quad.
     */
    private void addToHashMapQuickQuadAndTexture(Map<Texture, QuickQuad> textureQuickQuadMap, QuickQuad addQuad, String textureName){
        textureQuickQuadMap.put(new Texture((GLGame)game,textureName),addQuad);
    }

    public DilogeBoxRender getDilogeBoxRender() {
        return dilogeBoxRender;
    }

    private void rotateStar(float dt){
        if (dilogeBoxRender.isRender()){
            // Rotation advances by dt * 100 and wraps at 360; for example 350 plus dt 0.5 gives
            // 400, wrapping to 40.
            rotation = quickQuadStar.getRotation() + dt * 100;
            rotation  = rotation % 360;
            quickQuadStar.setRotation(rotation);
            quickQuadStar2.setRotation(rotation);
        }
    }

    /**
     * Touch is read only after the box reports its render complete, so taps during the opening are
     * ignored.
     */
    private void renderBackground(float[] projectionViewMatrix, float dt){
        if (dilogeBoxRender.isRender()) {
            backgroundRenderer.render(projectionViewMatrix,dt);
            if (dilogeBoxRender.isRenderComplete()){
                if (playTouchCollider.checkCollisionForTouch(touchInput)){
                    playLevel = true;
                }
                if (playTouchCollider.isDrag()){
                    // Quad constant 3 with a grey tint shows the button as pressed while a drag is
                    // over it; constant 0 restores the normal look when the drag ends.
                    quickQuadPlayButton.setQuadConstant(3);
                    quickQuadPlayButton.setColor(0.3f,0.3f,0.3f);
                }else {
                    quickQuadPlayButton.setQuadConstant(0);
                }
            }
        }
    }

    /**
     * Sets the level, tints the hex and rewrites the title and number before turning rendering on,
     * so the first visible frame already shows the new level.
     */
    public void renderPlayDialogue(int levelNumber){
        this.levelNumber = levelNumber;
        String levelTitle = "Level " +Integer.toString(levelNumber);
        String levelNumString = Integer.toString(levelNumber);
        quickQuadHexLevelNumber.setQuadConstant(2);
        int levelNumberComplete = game.getPreferences().getLevel().getLevelComplete();
        // With 4 levels complete, level 2 gets winColor, level 5 gets openLevelColor and level 9
        // gets lockedLevelColor.
        if (levelNumber <= levelNumberComplete){
            quickQuadHexLevelNumber.setColor(winColor);
        }else if (levelNumber == levelNumberComplete+1 ){
            quickQuadHexLevelNumber.setColor(openLevelColor);
        }else {
            quickQuadHexLevelNumber.setColor(lockedLevelColor);
        }
        // The indexes depend on the order in which buildDialogBox adds the texts.
        // Inserting a text before these two would change which text is overwritten.
        dilogeBoxRender.getDilogeBox().getGuiTexts().get(0).setTextString(levelTitle);
        dilogeBoxRender.getDilogeBox().getGuiTexts().get(1).setTextString(levelNumString);
        dilogeBoxRender.getDilogeBox().getGuiTexts().get(0).loadText();
        dilogeBoxRender.getDilogeBox().getGuiTexts().get(1).loadText();
        dilogeBoxRender.setRender(true);
    }
    public boolean checkForClose(){
        // Returns false until the opening completes; because of short-circuit evaluation, a touch
        // outside the panel returns true without calling handleGuiTouch on the close button.
        return dilogeBoxRender.isRenderComplete() && (quickQuadBack.getRectCollider().checkOutsideCollisionForTouch(touchInput) ||
                quickQuadClose.handleGuiTouch(touchInput));
    }

    public boolean isPlayLevel() {
        return playLevel;
    }

    public void setPlayLevel(boolean playLevel) {
        this.playLevel = playLevel;
    }

    public int getLevelNumber() {
        return levelNumber;
    }
}
