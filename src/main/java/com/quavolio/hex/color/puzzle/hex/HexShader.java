/*
 * Wraps a textured GLSL program for drawing hexes. The vertex shader places each vertex by
 * uMVPMatrix times modelMat and remaps texture coordinates, and the fragment shader outputs the
 * sampled texture color. The constructor hands both sources to ShaderLoader and caches the vColor
 * and uMVPMatrix locations. The modelMat and sampler locations are looked up by name on every load
 * call.
 */
package com.quavolio.hex.color.puzzle.hex;

import com.quavolio.hex.color.puzzle.shaders.ShaderLoader;

public class HexShader extends ShaderLoader
{
    private static final String TAG = "QuadShader";

    /**
     * The texture remap mirrors U: x = -1 gives 1.0 and x = 1 gives 0.0. V is 1.5 - y/2, so y = 1
     * gives 1.0 and y = -1 gives 2.0.
     */
    private static final String vertexShaderCode =
            // This matrix member variable provides a hook to manipulate
            // the coordinates of the objects that use this vertex shader
            "uniform mat4 uMVPMatrix;"

            + "attribute vec4 vPosition;"
            + "attribute vec2 textureCoords;"
            + "uniform mat4 modelMat;"
            + "varying vec4 passcolor;"
            + "varying vec2 passtxtCoords;"

            + "void main() {"
            + "passcolor=vPosition;"
            + "passtxtCoords=vec2(-(textureCoords.x/2.0)+0.5,1.0-(textureCoords.y/2.0)+0.5); "
            // the matrix must be included as a modifier of gl_Position
            + " gl_Position = uMVPMatrix "
            + " * modelMat"
            + "* vPosition;"
            + "}";
    /**
     * The output color is taken only from the texture sample at the remapped coordinates.
     */
    private static final String fragmentShaderCode =
            "precision mediump float;"
            + "uniform vec4 vColor;"
            + "varying vec4 passcolor;"
            + "varying vec2 passtxtCoords;"
            + "uniform sampler2D texture;"
            + "void main() {" +
            "vec4 textureColor  =  texture2D(texture,passtxtCoords); "
            +" gl_FragColor =textureColor ;" +
            "}";


    private int locationMatrix;
    private int locationColor;

    /**
     * The super call must come first, because the uniform lookups below run against the program it
     * builds.
     */
    public HexShader() {
        super(vertexShaderCode, fragmentShaderCode);
        locationColor=getUniformLocation("vColor");
        locationMatrix=getUniformLocation("uMVPMatrix");

    }

    public void loadMVPMatrix(float[] matrix) {
        loadMatrix(locationMatrix, matrix);
    }

    public void loadModelMatrix(float[] matrix) {
        // The location is looked up again on every call, so a per-hex draw loop pays for one
        // lookup per hex.
        loadMatrix(getUniformLocation("modelMat"), matrix);
    }

    public void loadTextureUnits(String name, int unit) {
        loadInt(getUniformLocation(name), unit);
    }

    public void loadColor(float r, float g, float b, float a) {
        loadVector4f(locationColor, r, g, b, a);
    }

}
