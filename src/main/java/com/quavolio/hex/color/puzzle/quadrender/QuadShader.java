/*
 * Compiles a vertex and fragment shader pair through ShaderLoader and offers setters for its
 * uniforms. The vertex shader places each vertex at uMVPMatrix * modelMat * vPosition and passes
 * the texture coordinates on. The fragment shader samples the texture and drops texels with alpha
 * below 0.01. It then picks its output by the int constant: 1 mixes the texel toward white by
 * transition, and 2 replaces it with vColor. The vColor and uMVPMatrix locations are cached at
 * construction, and the other uniforms are looked up on every load call.
 */
package com.quavolio.hex.color.puzzle.quadrender;

import com.quavolio.hex.color.puzzle.shaders.ShaderLoader;

public class QuadShader extends ShaderLoader {
    private static final String TAG = "QuadShader";

    private static final String vertexShaderCode =
            "uniform mat4 uMVPMatrix;" +
                    "attribute vec4 vPosition;" +

                    "attribute vec2 textureCoords;" +
                    "uniform mat4 modelMat;" +
                    "varying vec4 passcolor;" +
                    "varying vec2 passtxtCoords;" +
                    "void main() {" +
                    "passtxtCoords=textureCoords;" +
                    "  gl_Position = uMVPMatrix  * modelMat* vPosition;" +
                    "}";

    /**
     * The discard runs before the constant checks, so even in flat-color mode the texture's
     * transparent areas stay cut out and act as a mask.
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
                    "if(textureColor.w<0.01){" +
                    "discard;" +
                    "}" +

                    "if(constant==1){" +
                    "textureColor=mix(textureColor,vec4(1.0,1.0,1.0,1.0),transition);" +
                    "}" +


                    "if(constant==2){" +
                    "textureColor=vColor;" +
                    "}" +

                    "  gl_FragColor =textureColor ;" +
                    "}";

    /**
     * Location of uMVPMatrix, fetched once in the constructor.
     */
    private int locationMatrix;

    private int locationColor;

    public QuadShader() {
        super(vertexShaderCode, fragmentShaderCode);
        locationColor = getUniformLocation("vColor");


        locationMatrix = getUniformLocation("uMVPMatrix");


    }

    public void loadMVPMatrix(float matrix[]) {
        loadMatrix(locationMatrix, matrix);
    }


    public void loadModelMatrix(float matrix[]) {
        // The model matrix is applied to the vertex first, then the MVP matrix.
        loadMatrix(getUniformLocation("modelMat"), matrix);
    }

    public void loadQuadConstant(int cons){
        loadInt(getUniformLocation("constant"),cons);
    }
    /**
     * The unit is a texture unit index, such as 0 for GL_TEXTURE0.
     */
    public void loadTextureUnits(String name,int unit){
        loadInt(getUniformLocation(name),unit);
    }

    public void loadColor(float x, float y, float z, float w) {
        loadVector4f(locationColor, x, y, z, w);
    }

    /**
     * This only changes the output when the constant is 1: 0 keeps the texel, 1 gives white and
     * 0.5 gives halfway between them.
     */
    public void loadTransition(float value) {
        loadFloat(getUniformLocation("transition"), value);
    }


}
