/*
 * Shows a modal dialog announcing infinity lives, with a level label, a coloured level hex, a
 * retry button and a close button, and turns taps on it into a retry flag or a screen change. The
 * constructor builds every quad and text once. The caller sets the label and hex colour through
 * setGui(level), then calls render each frame. render draws the dialog through DilogeBoxRender and
 * its background, then checks the retry and close buttons. The caller polls isRetry and clears it
 * with reset or setRetry(false).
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
import com.quavolio.hex.color.puzzle.screens.TempScreen;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector2f;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfinityRetry {
    private static final String TAG = "InfinityRetry";
    private DilogeBoxRender dilogeBoxRender;
    private BackgroundRenderer backgroundRenderer;
    private Game game;

    private QuickQuad quickQuadHexLevel;

    private GUIText guiTextLevelNumber;

    private FontType fontType;

    private QuickQuad quickQuadRetry;
    /**
     * Latches to true when the retry quad is tapped. render never clears it; only reset() or
     * setRetry(false) do.
     */
    private boolean retry = false;

    private QuickQuad quickQuadClose;

    /**
     * Colours for the level hex, chosen in setGui. Each channel is given as an integer and passed
     * through Color.normalizeColorValue.
     */
    private Vector3f winColor = new Vector3f(Color.normalizeColorValue(131), Color.normalizeColorValue(191), Color.normalizeColorValue(145));
    private Vector3f openLevelColor = new Vector3f(Color.normalizeColorValue(240), Color.normalizeColorValue(102), Color.normalizeColorValue(106));
    private Vector3f lockedLevelColor = new Vector3f(Color.normalizeColorValue(89), Color.normalizeColorValue(15), Color.normalizeColorValue(34));

    private TouchInput touchInput;

    public InfinityRetry(Game game, FontType fontType, TouchInput touchInput) {
        this.game = game;
        this.touchInput = touchInput;
        this.fontType = fontType;
        // Fields are assigned first because buildDialogBox reads game and fontType.
        buildDialogBox();
        backgroundRenderer = new BackgroundRenderer(game);
    }

    /**
     * Taps are only acted on after DilogeBoxRender reports isRenderComplete, so touches on a
     * dialog that is not fully shown are ignored.
     */
    public void render(float[] mat, float elapsedTime) {
        dilogeBoxRender.render(mat, elapsedTime);
        renderBackground(mat, elapsedTime);
        closeHandle();
    }

    /**
     * Releases the same resources as dispose; reload() calls reload on both renderers afterwards.
     */
    public void pause() {
        dilogeBoxRender.dispose();

        backgroundRenderer.dispose();
    }

    public void dispose() {
        dilogeBoxRender.dispose();

        backgroundRenderer.dispose();
    }

    public void reload() {
        dilogeBoxRender.reload();

        backgroundRenderer.reload();

    }

    /**
     * Every quad and text is parented at the origin. Each text starts with setRender(false), so
     * nothing here makes it visible.
     */
    private void buildDialogBox() {
        List<GUIText> textList = new ArrayList<>();
        Vector3f parentPosition = new Vector3f(0, 0, 0);

        // Kept as a field because setGui replaces the "Level 1" placeholder with the real level
        // number.
        guiTextLevelNumber = new GUIText("Level 1", 5F, fontType, new Vector2f(0.5f, 0.5f), 1f, true,
                new Vector3f(0.02f, 0.05f, 1.742f + 0.04f), 0.32f, true);
        guiTextLevelNumber.setExtraPadding(0.015f);
        guiTextLevelNumber.setWidth(0.5f);
        guiTextLevelNumber.setEdge(0.15f);
        guiTextLevelNumber.setParentPosition(new Vector3f(0, 0, 0));
        guiTextLevelNumber.setColour(1f, 1f, 1f);
        guiTextLevelNumber.setRender(false);
        textList.add(guiTextLevelNumber);

        GUIText guiTextInfinityLives = new GUIText("Congratulations you have infinity lives.", 5F, fontType, new Vector2f(0.5f, 0.5f), 1.5f, true,
                new Vector3f(0.16f, -0.36f, 1.742f + 0.04f), 0.2f, true);
        guiTextInfinityLives.setWidth(0.5f);
        guiTextInfinityLives.setEdge(0.15f);
        guiTextInfinityLives.setExtraPadding(0.013f);
        guiTextInfinityLives.setParentPosition(new Vector3f(0, 0, 0));
        guiTextInfinityLives.setColour(1.0f, 0.5f, 0.5f);
        guiTextInfinityLives.setRender(false);
        textList.add(guiTextInfinityLives);

        GUIText guiTextRetry = new GUIText("Retry", 5F, fontType, new Vector2f(0.5f, 0.5f), 1f, true,
                new Vector3f(0.06f, -0.52f, 1.742f + 0.04f), 0.2f, true);
        guiTextRetry.setWidth(0.5f);
        guiTextRetry.setEdge(0.15f);
        guiTextRetry.setExtraPadding(0.03f);
        guiTextRetry.setParentPosition(new Vector3f(0, 0, 0));
        guiTextRetry.setColour(1f, 1f, 1f);
        guiTextRetry.setRender(false);
        textList.add(guiTextRetry);


        Map<Texture, QuickQuad> quickQuadMap = new HashMap<>();

        quickQuadClose = new QuickQuad(new Vector3f(-0.38f, 0.38f, 1.70f), new Vector3f(0.1f, 0.1f, 0.1f), 180, true);
        quickQuadClose.setParentPosition(parentPosition);
        addToHashMapQuickQuadAndTexture(quickQuadMap, quickQuadClose, "close");
        // Collider bounds are given as fixed numbers and are not derived from the quad's position
        // or scale. Moving or resizing the quad needs a matching change here.
        quickQuadClose.setRectCollider(new RectCollider(-0.41891894f, 0.34864864f, -0.33783782f, 0.42567566f));

        QuickQuad quickQuadDilogeBox = new QuickQuad(new Vector3f(0.03f, 0.00f, 1.8f), new Vector3f(0.9f, 0.9f, 0.9f), 180, true);
        quickQuadDilogeBox.setParentPosition(parentPosition);
        addToHashMapQuickQuadAndTexture(quickQuadMap, quickQuadDilogeBox, "dialogebox");

        quickQuadHexLevel = new QuickQuad(new Vector3f(0.01f, -0.01f, 1.786f), new Vector3f(0.3f, 0.3f, 0.3f), 180, true);
        quickQuadHexLevel.setParentPosition(parentPosition);
        addToHashMapQuickQuadAndTexture(quickQuadMap, quickQuadHexLevel, "hexlevelnumber");

        quickQuadRetry = new QuickQuad(new Vector3f(0.02f, -0.36f, 1.785f), new Vector3f(0.26f, 0.26f, 0.26f), 180, true);
        quickQuadRetry.setParentPosition(parentPosition);
        addToHashMapQuickQuadAndTexture(quickQuadMap, quickQuadRetry, "retry");
        RectCollider rectCollider = new RectCollider(-0.09729732f, -0.39459452f, 0.1581081f, -0.30810806f);
        quickQuadRetry.setRectCollider(rectCollider);

        // DilogeBox receives the quads keyed by their textures, plus the text list.
        // DilogeBoxRender draws that box.
        DilogeBox dilogeBox = new DilogeBox(quickQuadMap, textList);
        dilogeBoxRender = new DilogeBoxRender(game, dilogeBox);

    }


    /**
     * Picks the hex colour by comparing level with the completed count. For example, with
     * levelComplete = 4: level 3 gets winColor, level 5 (4 + 1) gets openLevelColor, and level 6
     * gets lockedLevelColor.
     */
    public void setGui(int level) {
        setGuiTextLevel(level);
        quickQuadHexLevel.setQuadConstant(2);
        int levelCompleteNumber = game.getPreferences().getLevel().getLevelComplete();
        if (level <= levelCompleteNumber) {
            quickQuadHexLevel.setColor(winColor);

        }
        else if (level == (levelCompleteNumber + 1)) {
            quickQuadHexLevel.setColor(openLevelColor);
        } else {
            quickQuadHexLevel.setColor(lockedLevelColor);
        }
    }

    /**
     * Uses the same remove, setTextString, loadText sequence as every other runtime text change in
     * these dialogs.
     */
    private void setGuiTextLevel(int level) {
        String levelNumber = Integer.toString(level);
        guiTextLevelNumber.remove();
        guiTextLevelNumber.setTextString("Level " + levelNumber);
        guiTextLevelNumber.loadText();
    }

    /**
     * game must really be a GLGame, or the cast throws ClassCastException. Each call builds a new
     * Texture from the name and uses it as the map key.
     */
    private void addToHashMapQuickQuadAndTexture(Map<Texture, QuickQuad> hashMap, QuickQuad quickQuad, String name) {
        hashMap.put(new Texture((GLGame) game, name), quickQuad);
    }

    public DilogeBoxRender getDilogeBoxRender() {
        return dilogeBoxRender;
    }


    /**
     * The background is drawn only while the dialog renders. The retry tap is checked only once
     * rendering is complete, and a tap only ever sets retry to true.
     */
    private void renderBackground(float[] mat, float elapsedTime) {
        if (dilogeBoxRender.isRender()) {
            backgroundRenderer.render(mat, elapsedTime);
            if (dilogeBoxRender.isRenderComplete()) {
                if (quickQuadRetry.handleGuiTouch(touchInput)) {
                    retry = true;
                }
            }
        }
    }

    public void reset() {
        retry = false;
    }

    public boolean isRetry() {
        return retry;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    /**
     * A close tap replaces the current screen with a new TempScreen in LevelInfoScreen mode. The
     * retry flag is left as it is.
     */
    private void closeHandle() {
        if (dilogeBoxRender.isRenderComplete()) {
            if (quickQuadClose.handleGuiTouch(touchInput)) {
                game.setScreen(new TempScreen(game, TempScreen.LevelInfoScreen));
            }
        }
    }
}
