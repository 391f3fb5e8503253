/*
 * Text element that carries a product identifier alongside the text, while layout and colour stay
 * with GUIText. Both constructors pass every argument straight to the matching superclass
 * constructor.
 */
package com.quavolio.hex.color.puzzle.Guis;

import com.quavolio.hex.color.puzzle.fontMeshCreator.FontType;
import com.quavolio.hex.color.puzzle.fontMeshCreator.GUIText;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector2f;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

public class GuiPrice extends GUIText {

    /**
     * Null until setProductId is called; neither constructor sets it.
     */
    private String productId;
    public GuiPrice(String text, float fontSize, FontType font, Vector2f position, float maxLineLength, boolean centered, Vector3f colour, float spacing) {
        super(text, fontSize, font, position, maxLineLength, centered, colour, spacing);
    }

    public GuiPrice(String text, float fontSize, FontType font, Vector2f position, float maxLineLength, boolean centered, Vector3f colour, float spacing, boolean borderEnabled) {
        super(text, fontSize, font, position, maxLineLength, centered, colour, spacing, borderEnabled);
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Any string is stored as given, including null.
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }
}
