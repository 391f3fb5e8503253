/*
 * Holds the pieces of one dialog, a map from each texture to the quad drawn with it plus a list of
 * texts, which DilogeBoxRender reads every frame to position and show them.
 */
package com.quavolio.hex.color.puzzle.dilogebox;

import com.quavolio.hex.color.puzzle.fontMeshCreator.GUIText;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.quickquad.QuickQuad;

import java.util.List;
import java.util.Map;

public class DilogeBox {
    private Map<Texture, QuickQuad> textureQuickQuadMap;
    private List<GUIText> guiTexts;

    public DilogeBox(Map<Texture, QuickQuad> textureQuickQuadMap, List<GUIText> guiTexts) {
        this.textureQuickQuadMap=textureQuickQuadMap;
        this.guiTexts=guiTexts;
    }

    public Map<Texture, QuickQuad> getTextureQuickQuadMap() {
        return textureQuickQuadMap;
    }

    public List<GUIText> getGuiTexts() {
        return guiTexts;
    }
}
