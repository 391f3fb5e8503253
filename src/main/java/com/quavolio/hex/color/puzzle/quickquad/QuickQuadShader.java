/*
 * Supplies the GLSL source for the quick-quad programs and wraps uniform uploads for matrices, the
 * mode constant, the sampler unit, the colour and the transition value. The vertex stage places
 * each vertex at uMVPMatrix*modelMat*vPosition. The fragment stage samples the texture and changes
 * the result according to the mode constant.
 */
package com.quavolio.hex.color.puzzle.quickquad;

import com.quavolio.hex.color.puzzle.shaders.ShaderLoader;

public class QuickQuadShader extends ShaderLoader {

    private static final String TAG = "QuadShader";

    /**
     * Only uMVPMatrix and vColor locations are cached in the constructor; the other uniforms are
     * looked up again by name on every load call.
     */
    private int locationMatrix;

    private int locationColor;

    private static final String vertexShaderCode =
            "uniform mat4 uMVPMatrix;" +
                    "attribute vec4 vPosition;" +
                    "attribute vec2 textureCoords;" +
                    "uniform mat4 modelMat;" +
                    "varying vec4 passcolor;" +
                    "varying vec2 passtxtCoords;" +
                    "void main() {" +
                    "passtxtCoords=textureCoords;" +
                    // The matrix must be included as a modifier of gl_Position.
                    // Note that the uMVPMatrix factor *must be first* in order
                    // for the matrix multiplication product to be correct.
                    "  gl_Position = uMVPMatrix *modelMat* vPosition;" +
                    "}";

    /**
     * Texels with alpha below 0.5 are discarded. Mode 1 blends toward white by the transition
     * amount, mode 2 outputs vColor, and mode 3 blends 20% toward black. Any other mode draws the
     * texel unchanged.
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
                    "if(textureColor.w>=0.0&&textureColor.w<0.5){discard;}" +
                    "if(constant==1){textureColor=mix(textureColor,vec4(1.0,1.0,1.0,1.0),transition);};" +
                    "if(constant==2){textureColor=vColor;};" +
                    "if(constant==3){textureColor=mix(textureColor,vec4(0.0,0.0,0.0,1.0),0.2);};" +
                    "  gl_FragColor =  textureColor;" +
                    "}";


    /**
     * Uniform locations are read only after the superclass constructor has received both shader
     * sources.
     */
    public QuickQuadShader() {
        super(vertexShaderCode, fragmentShaderCode);
        locationColor = getUniformLocation("vColor");
        locationMatrix = getUniformLocation("uMVPMatrix");
    }

    public void loadMVPMatrix(float[] matrix) {
        loadMatrix(locationMatrix, matrix);
    }

    public void loadModelMatrix(float[] matrix) {
        loadMatrix(getUniformLocation("modelMat"), matrix);
    }

    public void loadQuadConstant(int constant) {
        loadInt(getUniformLocation("constant"), constant);
    }


    /**
     * Sets a sampler uniform to a texture unit index, for example ("texture", 0) samples whatever
     * is bound to GL_TEXTURE0.
     */
    public void loadTextureUnits(String name, int textureUnit) {
        loadInt(getUniformLocation(name), textureUnit);
    }


    public void loadColor(float r, float g, float b, float a) {
        loadVector4f(locationColor, r, g, b, a);
    }


    /**
     * Used with mode 1 as the mix factor toward white, where 0 keeps the texel and 1 gives full
     * white.
     */
    public void loadTransition(float val) {
        loadFloat(getUniformLocation("transition"), val);
    }
}
