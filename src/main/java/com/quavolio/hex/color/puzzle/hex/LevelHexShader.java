/*
 * Builds a flat-color GLSL program for level hexes. The vertex shader places vertices by
 * uMVPMatrix times modelMat, and the fragment shader fills each pixel with the vColor uniform.
 * LevelHexRenderer sets that uniform per hex through loadColor. The vColor and uMVPMatrix
 * locations are cached when the object is built, and modelMat is looked up on every call.
 */
package com.quavolio.hex.color.puzzle.hex;

import com.quavolio.hex.color.puzzle.shaders.ShaderLoader;

public class LevelHexShader extends ShaderLoader
{
    /**
     * The remap sends -1..1 to 0..1 on both axes; for example, x = -1 gives 0.0 and x = 1 gives
     * 1.0.
     */
    private static final String vertexShaderCode =
            // This matrix member variable provides a hook to manipulate
            // the coordinates of the objects that use this vertex shader
            "uniform mat4 uMVPMatrix;"

            + "attribute vec4 vPosition;"
            + "attribute vec2 textureCoords;"
            + "uniform mat4 modelMat;"
            + "varying vec2 passtxtCoords;"

            + "void main() {"
            + "passtxtCoords=vec2((textureCoords.x/2.0)+0.5,(textureCoords.y/2.0)+0.5); "
            // the matrix must be included as a modifier of gl_Position
            + " gl_Position = uMVPMatrix "
            + " * modelMat"
            + "* vPosition;"
            + "}";
    /**
     * The output color comes only from vColor, so per-hex color is set on the CPU with a draw call
     * for each hex.
     */
    private static final String fragmentShaderCode =
            "precision mediump float;"
            + "uniform vec4 vColor;"
            + "varying vec2 passtxtCoords;"
            + "uniform sampler2D texture;"
            + "void main() {" +
            "  gl_FragColor =vColor ;" +
            "}";


    private int locationMatrix;
    private int locationColor;

    /**
     * The super call must come first, because the location lookups need the program it builds.
     */
    public LevelHexShader() {
        super(vertexShaderCode, fragmentShaderCode);
        locationColor=getUniformLocation("vColor");
        locationMatrix=getUniformLocation("uMVPMatrix");

    }

    public void loadMVPMatrix(float[] matrix) {
        loadMatrix(locationMatrix, matrix);
    }

    public void loadModelMatrix(float[] matrix) {
        // Called once per drawn hex, and the location is looked up again each time.
        loadMatrix(getUniformLocation("modelMat"), matrix);
    }

    public void loadTextureUnits(String name, int unit) {
        loadInt(getUniformLocation(name), unit);
    }

    public void loadColor(float r, float g, float b, float a) {
        loadVector4f(locationColor, r, g, b, a);
    }

}
