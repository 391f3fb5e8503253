/*
 * Holds the GLSL source for the highway shader program and small setters that upload its uniforms.
 * The vertex stage transforms each vertex by the shared MVP matrix times a per-segment model
 * matrix and passes the texture coordinates through. The fragment stage samples the texture, drops
 * nearly transparent texels and can fade the colour toward white. The vColor and uMVPMatrix
 * locations are cached at construction, while the other uniforms are looked up on every call.
 */
package com.quavolio.hex.color.puzzle.background;

import com.quavolio.hex.color.puzzle.shaders.ShaderLoader;

public class HighwayShader extends ShaderLoader {

    /**
     * The model matrix is applied to the vertex first and the MVP matrix second. Each segment is
     * therefore placed in world space before the shared camera transform.
     */
    private static final String vertexShaderCode =
            "uniform mat4 uMVPMatrix;" +//4x4 matirx
                    "attribute vec4 vPosition;" +//object vertices
                    "attribute vec2 textureCoords;" +
                    "uniform mat4 modelMat;" +
                    "varying vec4 passcolor;" +
                    "varying vec2 passtxtCoords;" +
                    "void main() {" +
                    "passtxtCoords=textureCoords;" +
                    "  gl_Position = uMVPMatrix  * modelMat* vPosition;" +
                    "}";
    /**
     * Texels with alpha below 0.0001 are discarded, so transparent parts of the road texture write
     * neither colour nor depth. When constant is 1, the colour is mixed toward opaque white by
     * transition: 0 keeps the texture, 0.5 is halfway and 1 gives pure white.
     */
    private static final String fragmentShaderCode =
            "precision mediump float;" +
                    "uniform vec4 vColor;" +
                    "varying vec4 passcolor;" +
                    "varying vec2 passtxtCoords;" +
                    "uniform sampler2D texture;" +
                    "uniform int constant;" +
                    "uniform float transition;" +
                    "void main() {" +
                    "vec4 textureColor  =  texture2D(texture,passtxtCoords);" +
                    "if(textureColor.w<0.0001){discard;}" +
                    "if(constant==1){textureColor=mix(textureColor,vec4(1.0,1.0,1.0,1.0),transition);};" +
                    "  gl_FragColor =textureColor ;" +
                    "}";
    private int locationColor;
    private int locationMatrix;

    public HighwayShader() {
        super(vertexShaderCode, fragmentShaderCode);
        locationColor = getUniformLocation("vColor");
        locationMatrix = getUniformLocation("uMVPMatrix");
    }

    public void loadMVPMatrix(float[] mvpMatrix){
        loadMatrix(locationMatrix,mvpMatrix);
    }

    public void loadModelMatrix(float[] modelMatrix){
        loadMatrix(getUniformLocation("modelMat"),modelMatrix);
    }

    public void loadQuadConstant(int value){
        loadInt(getUniformLocation("constant"),value);
    }


    public void loadTextureUnits(String name, int value){
        // Sets a sampler uniform to a texture unit index, for example 0 for GL_TEXTURE0.
        loadInt(getUniformLocation(name),value);
    }

    public void loadColor(float r,float g,float b,float a){
        loadVector4f(locationColor,r,g,b,a);
    }

    public void loadTransition(float t){
        loadFloat(getUniformLocation("transition"),t);
    }

}
