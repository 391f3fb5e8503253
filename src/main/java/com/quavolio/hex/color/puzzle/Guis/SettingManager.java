/*
 * Builds the settings menu, lays out its buttons for one of two screens, and runs them each frame.
 * A tap on the settings button's rectangle flips its clicked state, and that state switches every
 * button between shown and hidden; updateGuiSetting then runs the matching slide or turn. Each
 * button's texture and quad go into one map that the QuickQuadMasterRenderer draws, reloads and
 * disposes. The constructor creates the buttons, registers them, then moves them all to one start
 * point before any update captures it.
 */
package com.quavolio.hex.color.puzzle.Guis;

import android.util.Log;

import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.input.TouchInput;
import com.quavolio.hex.color.puzzle.quickquad.QuickQuad;
import com.quavolio.hex.color.puzzle.quickquad.QuickQuadMasterRenderer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SettingManager {
    private static final String TAG = "SettingManager";
    private boolean canChangeSetting = false;
    private Game game;
    private Map<Texture, QuickQuad> textureQuadMap;
    private QuickQuadMasterRenderer quickQuadMasterRenderer;
    private Music music;
    private Sound sound;
    private About about;
    private Exit exit;
    private Setting setting;
    private boolean levelInfoScreen;
    private TouchInput touchInput;

    public SettingManager(Game game, TouchInput touchInput, boolean levelInfoScreen) {
        this.game = game;
        this.touchInput = touchInput;
        this.levelInfoScreen = levelInfoScreen;
        // On the level info screen the exit quad's render flag is turned off and the other buttons
        // spread up and left from a bottom-right start. On the other screen the about quad is
        // switched off instead, and the rest spread down and right from a top-left start.
        if (levelInfoScreen){
            exit = new Exit(game, 0, 0);
            exit.getQuad().setRender(false);
            setting = new Setting(game,true);
            about = new About(game, -0.2f, 0.2f);
            music = new Music(game, 0, 0.2f,true);
            sound = new Sound(game, -0.2f, 0,true);
        }else {
            about = new About(game, 0, 0);
            about.getQuad().setRender(false);
            exit = new Exit(game, 0.2f, -0.2f);
            setting = new Setting(game,false);
            music = new Music(game, 0, -0.2f,false);
            sound = new Sound(game, 0.2f, 0,false);
        }
        // Keyed by each button's own Texture object; a key equal to one already present would
        // replace that entry and drop its quad.
        textureQuadMap = new HashMap<Texture, QuickQuad>();
        addToQuickQuadMap();
        // Must run before the first updateWhileShown, because each button captures its home
        // position from its quad at that call.
        addInitialPosition();
        quickQuadMasterRenderer = new QuickQuadMasterRenderer(game, textureQuadMap);
    }

    public void render(float[] matrix, float delta) {
        quickQuadMasterRenderer.render(matrix, delta);
        // Drawing comes before the tap check and the updates, so each frame shows the positions
        // from the previous update.
        checkSettingClicked();
        updateUi(delta);
    }

    public void reload() {
        quickQuadMasterRenderer.reloadMasterQuadRenderer();
    }

    public void dispose() {
        quickQuadMasterRenderer.diposeMasterQuadRenderer();
    }

    private void addToQuickQuadMap() {
        textureQuadMap.put(setting.getTexture(), setting.getQuad());
        textureQuadMap.put(exit.getTexture(), exit.getQuad());
        textureQuadMap.put(about.getTexture(), about.getQuad());
        textureQuadMap.put(sound.getTexture(), sound.getQuad());
        textureQuadMap.put(music.getTexture(), music.getQuad());
    }

    private void addInitialPosition() {
        Iterator it = textureQuadMap.values().iterator();
        float posX;
        float posY;
        if (levelInfoScreen){
             posX=0.35f;
             posY=-0.6f;
        }else {
             posX=-0.4f;
             posY=0.8f;
        }
        while (it.hasNext()) {
            QuickQuad quad = (QuickQuad) it.next();
            if (!setting.getQuad().equals(quad)) {
                // All quads share one starting spot; only the settings quad gets depth 4.5 instead
                // of 5.
                quad.setPositionValues(posX, posY, 5);
                quad.setScale(0.12f, 0.12f, 0.001f);
            } else {
                quad.setPositionValues(posX, posY, 4.5f);
                quad.setScale(0.12f, 0.12f, 0.001f);
            }
        }
    }

    private void checkSettingClicked() {
        // The settings button's own checkForClick is bypassed; its rectangle is tested directly.
        if (setting.getRectCollider().checkCollisionForTouch(touchInput)) {
            setting.setClicked();
            Log.d(TAG, "checkSettingClicked: "+setting.isClicked());
            setUpUi();
        }
    }

    private void setUpUi() {
        if (setting.isClicked()) {
            sound.setRender(true);
            music.setRender(true);
            about.setRender(true);
            exit.setRender(true);
            setting.setRender(true);

            // canChangeSetting mirrors setting.isClicked after every tap.
            canChangeSetting = true;
        } else {
            sound.setRender(false);
            music.setRender(false);
            about.setRender(false);
            exit.setRender(false);
            setting.setRender(false);

            canChangeSetting = false;
        }
    }

    private void updateUi(float delta) {
        updateGuiSetting(music, delta);
        updateGuiSetting(sound, delta);
        updateGuiSetting(about, delta);
        updateGuiSetting(exit, delta);
        updateGuiSetting(setting,delta);

        // Only music and sound taps are checked here; Music applies its toggle inside
        // checkForClick, so the result is not needed.
        music.checkForClick(touchInput);
        sound.checkForClick(touchInput);
    }

    private void updateGuiSetting(GuiSetting guiSetting, float delta) {
        if (guiSetting.isRender()) {
            guiSetting.updateWhileShown(delta);
        } else {
            guiSetting.updateWhileHidden(delta);
        }
    }

    public Music getMusic() {
        return music;
    }

    public Sound getSound() {
        return sound;
    }

    public boolean isCanChangeSetting() {
        return canChangeSetting;
    }

    public About getAbout() {
        return about;
    }

    public Exit getExit() {
        return exit;
    }
}
