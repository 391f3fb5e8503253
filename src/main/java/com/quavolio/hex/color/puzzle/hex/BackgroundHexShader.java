/*
 * Wraps a flat-colour shader whose fragment stage writes the vColor uniform unchanged. The load
 * methods set the matrices and colour on the program that ShaderLoader builds from the two
 * sources.
 */
package com.quavolio.hex.color.puzzle.hex;

import com.quavolio.hex.color.puzzle.shaders.ShaderLoader;

public class BackgroundHexShader extends ShaderLoader {
    private int locationMatrix;
    private int locationColor;
    /**
     * Only x and y of vPosition are used, with z forced to 0 and w to 1, so the renderers' 2-float
     * attribute is enough. gl_Position is uMVPMatrix times modelMat times that point.
     */
    private static final String vertexShaderCode= "uniform mat4 uMVPMatrix;" +
            "attribute vec4 vPosition;" +
            "uniform mat4 modelMat;"+
            "void main() {" +
            "vec4 passtxtCoords=vec4(vPosition.x,vPosition.y,0.0,1.0);" +
            "  gl_Position = uMVPMatrix " +
            " * modelMat"  +
            "*passtxtCoords;" +
            "}";

    private static final String fragmentShaderCode =

            "precision mediump float;" +
                    "uniform vec4 vColor;" +
                    "uniform float transition;" +
                    "void main() {" +
                    "  gl_FragColor = vColor ;" +
                    "}";

    public BackgroundHexShader()
    {
        super(BackgroundHexShader.vertexShaderCode,BackgroundHexShader.fragmentShaderCode);
        // The vColor and uMVPMatrix locations are looked up once here. modelMat and transition are
        // looked up again on every load call.
        locationColor=getUniformLocation("vColor");
        locationMatrix = getUniformLocation("uMVPMatrix");
    }
    public void loadMVPMatrix(float[] mvpMatrix)
    {
        loadMatrix(locationMatrix,mvpMatrix);
    }
    public void loadModelMatrix(float[] modelM)
    {
        loadMatrix(getUniformLocation("modelMat"),modelM);

    }

    public void loadColor(float r,float g,float b,float a)
    {
        loadVector4f(locationColor,r,g,b,a);
    }
    public void loadTransition(float trans)
    {
        loadFloat(getUniformLocation("transition"),trans);
    }
}
