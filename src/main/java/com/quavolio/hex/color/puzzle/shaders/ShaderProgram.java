/*
 * Builds a lit, textured shader. The vertex stage moves positions and normals into world space and
 * computes vectors to the light and the camera; the fragment stage scales a texture sample by
 * diffuse lighting with a 0.2 floor. The constructor compiles, links and caches the uniform
 * locations. The load methods then push matrices, color, light position and camera position into
 * those locations, which only takes effect while startShader has made this program current. The
 * static loadShader and checkGlError are also called by the shape classes.
 */
package com.quavolio.hex.color.puzzle.shaders;

import android.opengl.GLES20;
import android.util.Log;

import com.quavolio.hex.color.puzzle.entity.Camera;
import com.quavolio.hex.color.puzzle.entity.Light;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

public class ShaderProgram {

    private int mProgram;


    /**
     * Positions are multiplied by modelMatrix first and then by uMVPMatrix, so the matrix given to
     * loadMVPMatrix acts on world positions. The normal uses w = 0.0 so the model's translation
     * does not move it.
     */
    private final String vertexShaderCode =
            "uniform mat4 uMVPMatrix ;" +
            "uniform mat4 modelMatrix ;" +

            "uniform vec3 lightPosition ;"+
            "uniform vec3 cameraPosition ;" +


            "attribute vec2 txtCoods ;"+
            "attribute vec4 normalCoods ;" +
            "attribute vec4 vPosition;" +

              "varying  vec2 pass_TxtCoods;"+
              "varying vec3 surfaceNormal;"+
              "varying vec3 toLightVector;"+
              "varying vec3 toCameraVector;"+


            "void main() {"  +
               "vec4 worldPosition =modelMatrix * vPosition;"+

               "surfaceNormal =(modelMatrix * vec4(normalCoods.xyz,0.0)).xyz ;" +
               "toLightVector = lightPosition - worldPosition.xyz ;"+
               "toCameraVector = cameraPosition - worldPosition.xyz ;" +


            "  gl_Position = uMVPMatrix * worldPosition ;" +
            "pass_TxtCoods = txtCoods;" +


            "}";

    /**
     * toLightVector is negated into unitLightVector and negated back in the diffuse dot product,
     * so nDotl is the cosine between the normal and the direction to the light. Values below 0.2,
     * including faces turned away, clamp to 0.2, e.g. nDotl -0.5 gives diffuse 0.2 * color. Texels
     * with alpha under 0.5 are discarded, and with reflectivity 0.0 the specular rgb is zero.
     */
    private final String fragmentShaderCode =
            "precision mediump float;"+
              "varying  vec2 pass_TxtCoods; " +
              "varying vec3 surfaceNormal;"+
              "varying vec3 toLightVector;"+
              "varying vec3 toCameraVector;"+

              "uniform vec3 color;" +

            "uniform sampler2D texture;"+


            "void main() {" + "float shineDamper = 10.0;"+
           "float reflectivity = 0.0 ;"+

                  "vec3 unitNormal = normalize(surfaceNormal);"+
                  "vec3 unitVectorToCamera = normalize(toCameraVector);"+
                  "vec3 unitLightVector = -normalize(toLightVector);"+
                  "vec3 lightDirection = unitLightVector;"+
                  "vec3 reflectedLightDirection = reflect(lightDirection,unitNormal); " +
                  "float specularFactor =dot(reflectedLightDirection,unitVectorToCamera); "+
                  "specularFactor = max(specularFactor,0.0); "+
                  "float dampedFactor = pow(specularFactor,shineDamper);"+
                   "vec3 finalSpeculer = color * dampedFactor * reflectivity;"+

                "float nDotl = dot(unitNormal,-unitLightVector);"+
                "float brightness = max(nDotl,0.2);"+
                "vec3 diffuse = brightness * color;"+

            "vec4 out_Color = texture2D(texture,pass_TxtCoods);"+
               "if(out_Color.a <0.5){" +
                   "discard;" +
               "}"+
            "  gl_FragColor = out_Color * vec4(diffuse,1.0) +  vec4(finalSpeculer,1.0);" +

            "}";

    public ShaderProgram(){

        // Throws if an earlier GL call left an error pending, so stale errors surface under this
        // label instead of a later step's.
        checkGlError("before shader");

        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER,vertexShaderCode);

        checkGlError("vertex shader");

        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, (fragmentShaderCode));

        checkGlError("fragment shader");

        mProgram = GLES20.glCreateProgram();

        checkGlError("shader program");

        GLES20.glAttachShader(mProgram, vertexShader);

        GLES20.glAttachShader(mProgram, fragmentShader);

        checkGlError("attach shader");

        GLES20.glLinkProgram(mProgram);

        // The program is made current for the lookups and released at the end, so construction
        // leaves no program bound.
        GLES20.glUseProgram(mProgram);

        // Locations are read once here. A name the linker drops as unused gives -1, and glUniform
        // calls at location -1 are ignored.
        location_Txt = GLES20.glGetUniformLocation(mProgram, "texture");

        mMVPMatrixHandle = getUniformLocation("uMVPMatrix");

        locationModelMatrix = GLES20.glGetUniformLocation(mProgram, "modelMatrix");

        checkGlError("modelMatrix");


        locationColor = GLES20.glGetUniformLocation(mProgram,"color");

        locationLight = GLES20.glGetUniformLocation(mProgram,"lightPosition");

        locationCamera = GLES20.glGetUniformLocation(mProgram,"cameraPosition");

        GLES20.glUseProgram(0);

    }


    private int location_Txt;
    private int mMVPMatrixHandle;
    private int locationModelMatrix;
    private int locationColor;
    private int locationLight;
    private int locationCamera;


    /**
     * textureUnit is a texture unit index, 0 for GL_TEXTURE0, not a texture id.
     */
    public void loadTextureUnit(int textureUnit){
        // Like every load method here, this writes to the current program, so startShader must
        // come first.
        GLES20.glUniform1i(location_Txt,textureUnit);

    }

    public void loadMVPMatrix(float[] mvpMatrix){
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mvpMatrix, 0);
    }

    public void loadModelMatrix(float[] modelMatrix){
        GLES20.glUniformMatrix4fv(locationModelMatrix,1,false,modelMatrix,0);
    }

    public void loadLightColor(Light light) {
        // Writes to the fragment shader's color uniform, which scales both the diffuse and
        // specular terms.
        loadVector3f(locationColor, new Vector3f(light.getColor().x, light.getColor().y, light.getColor().z));
    }

    public void loadLightPosition(Light light){
        loadVector3f(locationLight,new com.quavolio.hex.color.puzzle.vectorHandle.Vector3f(light.getPosition().x,light.getPosition().y,light.getPosition().z));
    }

    public void loadCameraPosition(Camera camera){
        loadVector3f(locationCamera,new com.quavolio.hex.color.puzzle.vectorHandle.Vector3f(camera.getPosition().x,camera.getPosition().y,camera.getPosition().z));
    }

    public void loadVector3f(int location, Vector3f vec3) {
        GLES20.glUniform3f(location, vec3.getX(), vec3.getY(), vec3.getZ());
    }


     private int vertexAttrib;

    public int getVertexAttrib() {
        // Queries the location on every call instead of returning the stored field. A result of -1
        // means the attribute is not active in the linked program.
        return vertexAttrib= getAttributeLocation("vPosition");
    }

    private int normalAttrib;

    public int getNormalAttrib() {
        return normalAttrib= getAttributeLocation("normalCoods");
    }

    private int textureAttrib;

    public int getTextureAttrib() {
        return textureAttrib= getAttributeLocation("txtCoods");
    }

    public void startShader() {
        GLES20.glUseProgram(mProgram);
    }

    public void stopShader() {
        GLES20.glUseProgram(0);
    }

    public int getAttributeLocation(String name) {
        return GLES20.glGetAttribLocation(mProgram, name);
    }

    public int getUniformLocation(String name) {
        return GLES20.glGetUniformLocation(mProgram, name);
    }


    public static int loadShader(int type, String shaderCode) {

        int shader = GLES20.glCreateShader(type);
        // Checks right after creation so that a failed glCreateShader throws here rather than
        // during compile.
        ShaderProgram.checkGlError("create shader");
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] != GLES20.GL_TRUE) {
            Log.d("ContentValues", "Could not compile shader " + type + ":" + GLES20.glGetShaderInfoLog(shader));
            throw new RuntimeException(GLES20.glGetShaderInfoLog(shader));

        }
        return shader;
    }


    public static void checkGlError(String op) {
        int error;
        // The loop body throws on its first pass, so at most one error flag is read per call.
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {

            Log.e("error in shader", op + ": glError " + error);
            throw new RuntimeException(op + ": glError " + error);
        }
    }
}
