/*
 * Declares four methods taking a four-float color, a sampler name with an int, and two float-array
 * matrices.
 */
package com.quavolio.hex.color.puzzle.shaders;

public interface Shader {
    void loadColor(float a, float r, float g,float b);
    void loadTextureUnits(String sampler2D, int textureType);
    void loadMVPMatrix(float[] mvpMatrix);
    void loadModelMatrix(float[] modelMatrix);
}
