/*
 * Compiles and links a GLES 2.0 program for text and feeds it the uniforms for each text. The
 * vertex stage multiplies each 2D position by mvp and passes the atlas coordinates on, and the
 * fragment stage turns the atlas alpha into a fill alpha and a black outline alpha. startShader
 * must be called before the load methods, since glUniform writes to the program in use. Color and
 * translation locations are looked up once after linking, while the other uniforms are looked up
 * by name on each call.
 */
package com.quavolio.hex.color.puzzle.fontRendering;

import android.opengl.GLES20;
import android.util.Log;

import com.quavolio.hex.color.puzzle.vectorHandle.Vector2f;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

public class FontShader {

    private static final String VERTEX_FILE =
            "attribute vec2 position;" +
            "attribute vec2 textureCoords;" +
            "varying vec2 pass_textureCoords;" +
            "uniform vec2 translation;" +
            "uniform mat4 mvp;" +
            "void main(void){" +
                "gl_Position = mvp* vec4(position,0.0,1.0);" +
                "pass_textureCoords = textureCoords;" +
            "}";

    /**
     * distance is 1 minus atlas alpha, so each smoothstep fades over [w, w+edge]. With width 0.5
     * and edge 0.1, a distance of 0.55 gives alpha 0.5; with borderWidth 0 and borderEdge 0.1 the
     * outline alpha is 0, so overallAlpha is 0.5 and the colour is pure fill.
     */
    private static final String FRAGMENT_FILE =
            "precision mediump float;" +
            "varying vec2 pass_textureCoords;" +
            "uniform vec3 color;" +
            "uniform sampler2D fontAtlas;" +
            "uniform float width ;" +
            "uniform float edge ;" +
            "uniform float borderWidth;\n" +
            "uniform float borderEdge ;\n" +
            "const vec3 outlineColor = vec3(0.0,0.0,0.0);\n" +
            "void main(void){" +
                "float distance = 1.0 - texture2D(fontAtlas,pass_textureCoords).a ;" +
                "float alpha   = 1.0 - smoothstep(width,width+edge,distance); " +
                "float outlineAlpha = 1.0 - smoothstep(borderWidth,borderWidth+borderEdge,distance);\n" +
                "float overallAlpha = alpha + (1.0 - alpha)*outlineAlpha;\n" +
                "vec3 overallColor = mix(outlineColor,color,alpha/overallAlpha);\n" +
                "gl_FragColor = vec4(overallColor,overallAlpha);" +
            "}";

    private int vertexShader ;
    private int fragmentShader ;

    private int shaderProgram ;

    private int location_color;
    private int location_translation;

    /**
     * Both stages are compiled first, and a compile failure throws from loadShader before any
     * program is created.
     */
    public FontShader(){

        vertexShader = loadShader(GLES20.GL_VERTEX_SHADER,VERTEX_FILE);
        fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER,FRAGMENT_FILE);

        shaderProgram= GLES20.glCreateProgram();
        GLES20.glAttachShader(shaderProgram,vertexShader);
        GLES20.glAttachShader(shaderProgram,fragmentShader);
        GLES20.glLinkProgram(shaderProgram);
        getAllUniformLocation();
    }

    public void startShader(){GLES20.glUseProgram(shaderProgram);}
    public void stopShader(){GLES20.glUseProgram(0);}
    /**
     * Unbinds the program, then detaches and deletes both stages before deleting the program; the
     * shader cannot be used after this.
     */
    public void deleteShader(){
        stopShader();
        GLES20.glDetachShader(shaderProgram,vertexShader);
        GLES20.glDetachShader(shaderProgram,fragmentShader);
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);

        GLES20.glDeleteProgram(shaderProgram);
    }

    /**
     * The location lookups are valid only after glLinkProgram, which is why the constructor calls
     * this method last.
     */
    private void getAllUniformLocation(){
        location_color = GLES20.glGetUniformLocation(shaderProgram,"color");
        location_translation = GLES20.glGetUniformLocation(shaderProgram,"translation");
    }

    public int getVertexAttrib(){ return getAttributeLocation("position");}
    public int getTextCoordsAttrib(){ return getAttributeLocation("textureCoords");}

    /**
     * Queries the linked program by name on every call; GL returns -1 for a name that is not an
     * active attribute.
     */
    public int getAttributeLocation(String attributeName){
        return GLES20.glGetAttribLocation(shaderProgram,attributeName);
    }

    /**
     * Each border and edge loader queries its location by name on every call and writes to the
     * program currently in use.
     */
    public void loadWidth(float f) {
        GLES20.glUniform1f(GLES20.glGetUniformLocation(shaderProgram,"width"), f);
    }
    public void loadEdge(float f) {
        GLES20.glUniform1f(GLES20.glGetUniformLocation(shaderProgram,"edge"), f);
    }
    public void loadBorderWidth(float f) {
        GLES20.glUniform1f(GLES20.glGetUniformLocation(shaderProgram,"borderWidth"), f);
    }
    public void loadBorderEdge(float f) {
        GLES20.glUniform1f(GLES20.glGetUniformLocation(shaderProgram,"borderEdge"), f);
    }
    public void loadColor(Vector3f color){
        loadVector3f(location_color,color);
    }

    public void loadMatrix(float[] matrix) {
        int loc = GLES20.glGetUniformLocation(shaderProgram,"mvp");
        // transpose is false because android.opengl.Matrix builds column-major arrays, which is
        // the layout GL expects.
        GLES20.glUniformMatrix4fv(loc, 1, false, matrix, 0);

    }
    public void loadTranslation(Vector2f translation){ load2DVector(location_translation,translation);}

    private void loadVector3f(int location,Vector3f v){
        GLES20.glUniform3f(location,v.x,v.y,v.z);
    }
    private void load2DVector(int location,Vector2f v){
        GLES20.glUniform2f(location,v.x,v.y);
    }

    /**
     * Compiles one stage of the given type and returns its handle. If compilation fails, it logs
     * the info log and throws a RuntimeException carrying that log.
     */
    private int loadShader(int type, String shaderCode){

        int shader = GLES20.glCreateShader(type);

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

}
