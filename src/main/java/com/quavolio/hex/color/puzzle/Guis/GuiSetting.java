package com.quavolio.hex.color.puzzle.Guis;

import com.quavolio.hex.color.puzzle.input.TouchInput;

/**
 * Called every frame: updatePositionr while shown, updatePositionXnr while hidden.
 */
public interface GuiSetting {

    void updatePositionr(float delta);
    void updatePositionXnr(float delta);
    boolean checkForClick(TouchInput touchInput);
    boolean isRender();
    void setRender(boolean render);
}
