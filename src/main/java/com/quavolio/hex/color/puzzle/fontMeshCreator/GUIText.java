package com.quavolio.hex.color.puzzle.fontMeshCreator;

import com.quavolio.hex.color.puzzle.fontRendering.TextMaster;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector2f;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

/**
 * A text label: its string and layout settings, where and how it is drawn, and the mesh its font
 * built for it. It is drawn only while it is loaded into TextMaster.
 */
public class GUIText {

    private String textString;
    private float fontSize;
    private FontType font;
    /**
     * Goes to the shader's translation uniform, which the vertex shader does not use.
     */
    private Vector2f position;
    private float maxLineLength;
    private boolean centered;

    /**
     * World position of the text's mesh origin; the mesh is turned 180 degrees about y and scaled
     * by scale around it.
     */
    private Vector3f positionText;
    private float scale;

    /**
     * When set, FontRenderer moves the projected text by parentPosition and then by yPosLerp.
     */
    private boolean hasParent = false;
    private Vector3f parentPosition;
    private float yPosLerp = 0;

    private Vector3f colour = new Vector3f(0f, 0f, 0f);
    /**
     * Space added after every character, in mesh units.
     */
    private float extraPadding = 0;
    private float width = 0.5f;
    private float edge = 0.1f;
    private float borderWidth = 0f;
    private float borderEdge = 0.1f;
    private boolean render = true;

    private float[] vertexPositions;
    private float[] textureCoords;
    private int vertexCount;

    /**
     * A new text is loaded into TextMaster at once; callers change it with remove, setTextString
     * and loadText.
     */
    public GUIText(String text, float fontSize, FontType font, Vector2f position, float maxLineLength,
                   boolean centered, Vector3f positionText, float scale) {
        this.textString = text;
        this.fontSize = fontSize;
        this.font = font;
        this.position = position;
        this.maxLineLength = maxLineLength;
        this.centered = centered;
        this.positionText = positionText;
        this.scale = scale;
        loadText();
    }

    public GUIText(String text, float fontSize, FontType font, Vector2f position, float maxLineLength,
                   boolean centered, Vector3f positionText, float scale, boolean hasParent) {
        this(text, fontSize, font, position, maxLineLength, centered, positionText, scale);
        this.hasParent = hasParent;
    }

    /**
     * Builds the mesh with the current font and string and adds the text to TextMaster.
     */
    public void loadText() {
        TextMaster.loadText(this);
    }

    public void remove() {
        TextMaster.removeText(this);
    }

    /**
     * The mesh keeps the old string until loadText runs again.
     */
    public void setTextString(String textString) {
        this.textString = textString;
    }

    public String getTextString() {
        return textString;
    }

    public float getFontSize() {
        return fontSize;
    }

    public float getMaxLineLength() {
        return maxLineLength;
    }

    public boolean isCentered() {
        return centered;
    }

    public FontType getFont() {
        return font;
    }

    public void setFont(FontType font) {
        this.font = font;
    }

    public Vector2f getPosition() {
        return position;
    }

    public Vector3f getPositionText() {
        return positionText;
    }

    public void setPositionText(float x, float y, float z) {
        positionText.x = x;
        positionText.y = y;
        positionText.z = z;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public boolean isHasParent() {
        return hasParent;
    }

    public Vector3f getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(Vector3f parentPosition) {
        this.parentPosition = parentPosition;
    }

    public float getYposLerp() {
        return yPosLerp;
    }

    public void setYposLerp(float yPosLerp) {
        this.yPosLerp = yPosLerp;
    }

    public Vector3f getColour() {
        return colour;
    }

    public void setColour(float r, float g, float b) {
        colour.x = r;
        colour.y = g;
        colour.z = b;
    }

    public float getExtraPadding() {
        return extraPadding;
    }

    /**
     * Takes effect at the next loadText.
     */
    public void setExtraPadding(float extraPadding) {
        this.extraPadding = extraPadding;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getEdge() {
        return edge;
    }

    public void setEdge(float edge) {
        this.edge = edge;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public float getBorderEdge() {
        return borderEdge;
    }

    public void setBorderEdge(float borderEdge) {
        this.borderEdge = borderEdge;
    }

    public boolean isRender() {
        return render;
    }

    public void setRender(boolean render) {
        this.render = render;
    }

    public void setMeshInfo(float[] vertexPositions, float[] textureCoords, int vertexCount) {
        this.vertexPositions = vertexPositions;
        this.textureCoords = textureCoords;
        this.vertexCount = vertexCount;
    }

    public float[] getVertexPositions() {
        return vertexPositions;
    }

    public float[] getTextureCoords() {
        return textureCoords;
    }

    public int getVertexCount() {
        return vertexCount;
    }
}
