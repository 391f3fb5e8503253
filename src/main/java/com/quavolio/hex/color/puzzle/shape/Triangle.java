package com.quavolio.hex.color.puzzle.shape;

import android.opengl.GLES20;

import com.quavolio.hex.color.puzzle.shaders.ShaderProgram;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Fixed, flat-coloured, untextured triangle that compiles one program per instance.
 */
public class Triangle {

    private final String vertexShaderCode =
            "uniform mat4 uMVPMatrix;" +
            "attribute vec4 vPosition;" +
            "void main() {" +
            "  gl_Position = uMVPMatrix * vPosition;" +
            "}";

    private final String fragmentShaderCode =
            "precision mediump float;"+
            "uniform vec4 vColor;"+
            "void main() {" +
                    "  gl_FragColor = vColor;"+
            "}";


    private final FloatBuffer vertexBuffer;
    private  int mProgram;
    private int mPositionHandle;

    // number of coordinates per vertex in this array
    static final int COORDS_PER_VERTEX = 3;

    /**
     * Static and shared, so changing it affects every instance. Counterclockwise winding matters
     * only when face culling is enabled.
     */
    static float triangleCoords[] = {   // in counterclockwise order:
            0.0f, 0.622008459f, 0.0f,           //top
            -0.5f, -0.311004243f, 0.0f,         //left
            0.5f, -0.311004243f, 0.0f           //right

    };
    /**
     * 9 floats divided by 3 gives 3 vertices.
     */
    private final int vertexCount = triangleCoords.length / COORDS_PER_VERTEX;
    private final int vertexStride = COORDS_PER_VERTEX * 4; // 4 bytes per float

    /**
     * Alpha is 0.0; how it appears depends on the current blending state.
     */
    float[] color = { 0.63671875f, 0.76953125f, 0.22265625f, 0.0f };

    /**
     * Compiles shaders, so a GL context must be current on this thread.
     */
    public Triangle(){
        ByteBuffer  bb = ByteBuffer.allocateDirect(triangleCoords.length * 4);
        bb.order(ByteOrder.nativeOrder());

        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(triangleCoords);
        vertexBuffer.position(0);
        loadShader();
    }

    public void loadShader(){
        int vertexShader = ShaderProgram.loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);

        int fragmentShader = ShaderProgram.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);

        mProgram = GLES20.glCreateProgram();

        GLES20.glAttachShader(mProgram, vertexShader);

        GLES20.glAttachShader(mProgram, fragmentShader);

        GLES20.glLinkProgram(mProgram);
    }

    /**
     * Deletes the program only. Do not call draw after this.
     */
    public void delete(){
        GLES20.glDeleteProgram(mProgram);
    }

    // Use to access and set the view transformation
    private int mMVPMatrixHandle;

    /**
     * The program stays current after this returns.
     */
    public void draw(float[] mvpMatrix) {
        GLES20.glUseProgram(mProgram);

        // get handle to vertex shader's vPosition member
        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");

        // Enable a handle to the triangle vertices
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        // Prepare the triangle coordinate data
        GLES20.glVertexAttribPointer(mPositionHandle, COORDS_PER_VERTEX, GLES20.GL_FLOAT, false, vertexStride, vertexBuffer);


        // Get handle to fragment shader's vColor member
        mColorHandle = GLES20.glGetUniformLocation(mProgram, "vColor");
        // Set color
        GLES20.glUniform4fv(mColorHandle, 1, color, 0);


        // get handle to shape's transformation matrix
        mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
        ShaderProgram.checkGlError("glGetUniformLocation");

        // Apply the projection and view transformation
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mvpMatrix, 0);
        ShaderProgram.checkGlError("glUniformMatrix4fv");

        // Draw the triangle
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);

        // Disable vertex array
        GLES20.glDisableVertexAttribArray(mPositionHandle);
    }
    private int mColorHandle;
}
