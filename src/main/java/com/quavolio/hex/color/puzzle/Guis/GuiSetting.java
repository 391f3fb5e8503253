package com.quavolio.hex.color.puzzle.Guis;

import com.quavolio.hex.color.puzzle.input.TouchInput;

/**
 * Called every frame: updateWhileShown while shown, updateWhileHidden while hidden.
 */
public interface GuiSetting {

    void updateWhileShown(float delta);
    void updateWhileHidden(float delta);
    boolean checkForClick(TouchInput touchInput);
    boolean isRender();
    void setRender(boolean render);
}
