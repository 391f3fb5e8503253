/*
 * Compiles a vertex and fragment GLSL source pair, links them into one program, and offers thin
 * wrappers for setting uniforms and looking up locations. Construction needs a thread with a
 * current GL context, since every step calls GLES20 directly. The load methods write into
 * whichever program is current, so callers run startShader before them. deleteShader releases both
 * shader objects and the program, and leaves no program bound.
 */
package com.quavolio.hex.color.puzzle.shaders;

import android.opengl.GLES20;
import android.util.Log;

import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

public abstract class ShaderLoader {
    private static final String TAG = "ShaderLoader";
    private int vertexShader;
    private int fragmentShader;
    /**
     * Handle of the linked program. It is fixed for the object's life and used by every location
     * lookup.
     */
    private final int shaderProgram;

    public ShaderLoader(String vertexShader, String fragmentShader) {
        this.vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexShader);
        this.fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);

        shaderProgram = GLES20.glCreateProgram();

        GLES20.glAttachShader(shaderProgram, this.vertexShader);
        GLES20.glAttachShader(shaderProgram, this.fragmentShader);

        GLES20.glLinkProgram(shaderProgram);
        GLES20.glValidateProgram(shaderProgram);
    }

    //**************************************************
    //*                All Uniform Values              *
    //**************************************************

    public void loadFloat(int location, float value) {
        GLES20.glUniform1f(location, value);
    }

    public void loadInt(int location, int value) {
        GLES20.glUniform1i(location, value);
    }

    public void loadMatrix(int location, float[] matrix) {
        // Loads one 4x4 matrix as 16 column-major floats from offset 0. GLES 2.0 requires
        // transpose to be false.
        GLES20.glUniformMatrix4fv(location, 1, false, matrix, 0);
    }

    public void loadVector3f(int location, Vector3f vec3) {
        GLES20.glUniform3f(location, vec3.getX(), vec3.getY(), vec3.getZ());
    }

    public void loadVector4f(int location, float r, float g, float b, float a) {
        // Packs the components in r, g, b, a order, matching a GLSL vec4's x, y, z, w.
        float[] coloVal = {r, g, b, a};
        GLES20.glUniform4fv(location, 1, coloVal, 0);
    }

    public int getUniformLocation(String name) {
        return GLES20.glGetUniformLocation(shaderProgram, name);
    }

    public int getAttributeLocation(String name) {
        return GLES20.glGetAttribLocation(shaderProgram, name);
    }

    //**************************************************
    //*                All Shaders Start               *
    //**************************************************
    public void startShader() {
        GLES20.glUseProgram(shaderProgram);
    }

    public void stopShader() {
        GLES20.glUseProgram(0);
    }

    public void deleteShader() {
        // Unbinds first so the program is not current while it is deleted. The shaders are
        // detached and deleted before the program.
        stopShader();
        GLES20.glDetachShader(shaderProgram, vertexShader);
        GLES20.glDetachShader(shaderProgram, fragmentShader);

        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);

        GLES20.glDeleteProgram(shaderProgram);
    }


    public int getShaderProgram() {
        return shaderProgram;
    }

    private int loadShader(int type, String shaderCode) {

        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // On compile failure the info log is logged with the shader type and then thrown as the
        // exception message, so a bad vertex source aborts the constructor before glCreateProgram
        // runs.
        if (compiled[0] != GLES20.GL_TRUE) {
            Log.d(TAG, "Could not compile shader " + type + ":" + GLES20.glGetShaderInfoLog(shader));
            throw new RuntimeException(GLES20.glGetShaderInfoLog(shader));

        }
        return shader;
    }

    public static void checkGlError(String op) {
        // Reads a single pending error flag, and any non-zero code throws with op in the message,
        // e.g. op "draw" and code 1280 give "draw: glError 1280".
        int errorCode = GLES20.glGetError();
        if (errorCode != GLES20.GL_NO_ERROR) {
            Log.e("error in shader", op + ": glError " + errorCode);
            throw new RuntimeException(op + ": glError " + errorCode);
        }

    }
}
