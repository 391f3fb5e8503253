package com.quavolio.hex.color.puzzle.quadrender;

import com.quavolio.hex.color.puzzle.shaders.ShaderLoader;

/**
 * SmoothShader class is used to pass and compile vertex and fragment shader code to the graphics card.
 * it is used as part of the smooth fade effect.
 */

public class SmoothShader extends ShaderLoader {

    /**
     * Stores the String code for vertex shader (executed on each vertices)
     */
    private static final String vertexShaderCode =
            "uniform mat4 uMVPMatrix;" +
                    "attribute vec4 vPosition;" +

                    "uniform mat4 modelMat;" +
                    "void main() {" +
                    "  gl_Position = uMVPMatrix  * modelMat* vPosition;" +
                    "}";

    /**
     * Stores the String code for fragment shader code (executed on each pixel)
     * */
    private static final String fragmentShaderCode =
            "precision mediump float;" +
                    "uniform vec4 vColor;" +

                    "uniform float transition;" +
                    "void main() {" +
                    "  gl_FragColor = vColor ;" +
                    "}";

    // color variable index to handle vColor
    // locationMatrix variable index to handle MVP matrix
    private int locationMatrix, locationColor;

    /**
     * Constructor
     * */
    public SmoothShader() {
        // Compiles the flat-colour program: each vertex goes through modelMat first, then
        // uMVPMatrix, and every fragment takes vColor unchanged, so its alpha alone sets how much
        // the quad covers.
        super(vertexShaderCode, fragmentShaderCode);
        // Locations are cached once per program, while modelMat and transition are looked up on
        // every load call. A new SmoothShader is needed after context loss because these handles
        // belong to the old program.
        locationColor = getUniformLocation("vColor");
        locationMatrix = getUniformLocation("uMVPMatrix");
    }


    /**
     * loadMVPMatrix passes the Model-View-Projection matrix (Camera matrix) onto the shader
     * to transform the vPositionValues from machine/world values to it's actual location on the screen.
     * @param matrix the defined camera matrix
     * */
    public void loadMVPMatrix(float matrix[]) {
        loadMatrix(locationMatrix, matrix);
    }

    /**
     * loadModelMatrix passes the modelMatrix values onto the shader which handles the scaling, rotation
     * and translation of the quad in the 3D space.
     * @param matrix the defined model matrix constructed from maths.java file
     * */
    public void loadModelMatrix(float matrix[]) {
        // modelMat is applied to vPosition before uMVPMatrix, so scale, rotation and translation
        // happen in model space.
        loadMatrix(getUniformLocation("modelMat"), matrix);
    }

    /**
     * loadColor handles passing the color values from java to shader so that the color of the fragment
     * can be changed.
     * @param x red component
     * @param y green component
     * @param z Blue component
     * @param w alpha value
     * */
    public void loadColor(float x, float y, float z, float w) {
        // w is the alpha used by the blend function in SmoothRenderer: 1 fully covers the scene, 0
        // lets it show through completely.
        loadVector4f(locationColor, x, y, z, w);
    }

    /**
     * loadTransition() sends the transition value from java to the shader's transition uniform.
     * @param value transition value
     * */
    public void loadTransition(float value) {
        loadFloat(getUniformLocation("transition"), value);
    }
}
