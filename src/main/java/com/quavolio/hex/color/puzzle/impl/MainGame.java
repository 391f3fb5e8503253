package com.quavolio.hex.color.puzzle.impl;

import com.quavolio.hex.color.puzzle.framework.Screen;
import com.quavolio.hex.color.puzzle.main.GameRenderer;
import com.quavolio.hex.color.puzzle.screens.TempScreen;

/**
 * The launcher activity: it starts on the loading screen that opens the level map.
 */
public class MainGame extends GLGame {

    @Override
    public Screen getStartScreen() {
        return new TempScreen(this, TempScreen.LevelInfoScreen);
    }

    /**
     * The perspective projection of the 3-D scene, which GameRenderer fills when resized.
     */
    public static float[] getProjectionMatrix() {
        return GameRenderer.getProjectionMatrix();
    }
}
