package com.quavolio.hex.color.puzzle.fontMeshCreator;

/**
 * The mesh of one text: two floats per vertex and six vertices per drawn glyph.
 */
public class TextMeshData {

    private float[] vertexPositions;
    private float[] textureCoords;

    public TextMeshData(float[] vertexPositions, float[] textureCoords) {
        this.vertexPositions = vertexPositions;
        this.textureCoords = textureCoords;
    }

    public float[] getVertexPositions() {
        return vertexPositions;
    }

    public float[] getTextureCoords() {
        return textureCoords;
    }

    public int getVertexCount() {
        return vertexPositions.length / 2;
    }
}
