package com.quavolio.hex.color.puzzle.impl;

import com.quavolio.hex.color.puzzle.dilogebox.HintBox;
import com.quavolio.hex.color.puzzle.fontMeshCreator.FontType;
import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.framework.Level;
import com.quavolio.hex.color.puzzle.hex.HexRenderer;
import com.quavolio.hex.color.puzzle.input.TouchInput;
import com.quavolio.hex.color.puzzle.levels.LevelStarter;
import com.quavolio.hex.color.puzzle.physics.RectCollider;

/**
 * Builds a level's board and its hint from the level that LevelStarter loads, and draws them each
 * frame for LevelScreen.
 */
public class LevelGenerator {

    private LevelStarter starter;
    private HexRenderer hexRenderer;
    private HintBox hintBox;
    private TouchInput touchInput;
    /**
     * The hint button that LevelScreen.addHintUi draws: its 0.14 backing centred on (0.4, 0.8).
     */
    private RectCollider hintButton = new RectCollider(0.33f, 0.73f, 0.47f, 0.87f);

    LevelGenerator(LevelStarter starter) {
        this.starter = starter;
    }

    /**
     * The board and the hint share the level's picture.
     */
    public void generateLevel(Game game, TouchInput touchInput, FontType fontType) {
        this.touchInput = touchInput;
        Level level = starter.getLevel();
        hexRenderer = new HexRenderer(game, level.getTexture(), level.getHexes(), touchInput);
        hintBox = new HintBox(game, fontType, touchInput, level.getTexture(), hexRenderer);
    }

    /**
     * Draws the board turning tapped hexes by angle, then the hint: a tap on the hint button shows
     * it and stops board touches until it closes itself.
     */
    public void updateLevel(float[] mvpMatrix, float deltaTime, int angle) {
        hexRenderer.render(mvpMatrix, deltaTime, angle);
        if (hintButton.checkCollisionForTouch(touchInput) && !hintBox.getDilogeBoxRender().isRender()) {
            hintBox.getDilogeBoxRender().setRender(true);
            hexRenderer.setDisableTouch(true);
        }
        hintBox.render(mvpMatrix, deltaTime);
    }

    public void reloadLevel() {
        hexRenderer.reloadHexRenderer();
        hintBox.reload();
    }

    public void disposeLevel() {
        hexRenderer.dispose();
        hintBox.dispose();
    }

    public HexRenderer getHexRenderer() {
        return hexRenderer;
    }

    public HintBox getHintBox() {
        return hintBox;
    }
}
