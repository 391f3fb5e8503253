/*
 * Holds the GLSL program for vehicle quads. The vertex stage places each vertex with the MVP
 * matrix times the per-vehicle model matrix, and the fragment stage samples the vehicle texture,
 * drops nearly transparent texels and can fade toward white. Setters load the uniforms by name.
 */
package com.quavolio.hex.color.puzzle.background;

import com.quavolio.hex.color.puzzle.shaders.ShaderLoader;

public class VehicleShader extends ShaderLoader {
    private int locationColor;
    private int locationMatrix;

    private static final String vertexShaderCode =
            "uniform mat4 uMVPMatrix;" +
            "attribute vec4 vPosition;" +
            "attribute vec2 textureCoords;" +
            "uniform mat4 modelMat;" +
            "varying vec4 passcolor;" +
            "varying vec2 passtxtCoords;" +

                    "void main() {" +
                    "passtxtCoords=textureCoords;" +
                    "  gl_Position = uMVPMatrix  * modelMat* vPosition;}";



    /**
     * Texels with alpha below 0.01 are discarded; when constant is 1, mix moves the colour toward
     * white by transition, e.g. 0.25 keeps three quarters of the texel colour.
     */
    private static final String fragmentShaderCode =
                          "precision mediump float;" +
                          "uniform vec4 vColor;" +
                          "varying vec4 passcolor;"+
                          "varying vec2 passtxtCoords;"+
                          "uniform sampler2D texture;"+
                          "uniform int constant;"+
                          "uniform float transition;"+

                          "void main() {" +
                          "vec4 textureColor  =  texture2D(texture,passtxtCoords);" +
                          "if(textureColor.w<0.01){discard;}" +
                          "if(constant==1){" +
                          "textureColor=mix(textureColor,vec4(1.0,1.0,1.0,1.0),transition);" +
                          "};"+
                          "  gl_FragColor =textureColor ;}";


    public VehicleShader() {
         super(vertexShaderCode,fragmentShaderCode);
        // Locations for vColor and uMVPMatrix are looked up once here; the other setters query
        // their location on each call.
        locationColor = getUniformLocation( "vColor");
        locationMatrix = getUniformLocation("uMVPMatrix");
    }


    public void loadMVPMatrix(float[] matrix) {
        loadMatrix(locationMatrix, matrix);
    }

    public void loadModelMatrix(float[] matrix){
        loadMatrix(getUniformLocation("modelMat"),matrix);
    }

    /**
     * A value of 1 enables the white fade driven by loadTransition; any other value leaves texels
     * unchanged.
     */
    public void loadQuadConstant(int constant){
        loadInt(getUniformLocation("constant"),constant);
    }

    /**
     * textureUnit is a texture unit index, not a texture id; render passes 0 for
     * GL_TEXTURE0.
     */
    public void loadTextureUnits(String name, int textureUnit) {
        loadInt(getUniformLocation(name),textureUnit);
    }


    public void loadColor(float r,float g,float b,float a) {
        loadVector4f(locationColor,r,g,b,a);
    }

    public void  loadTransition(float transition){
        loadFloat(getUniformLocation("transition"),transition);

    }
    
}
