/*
 * Draws one entity's indexed, textured mesh with its own small shader, which multiplies the
 * texture sample by a fixed RGBA color. The constructor copies the model's vertices, texture
 * coordinates and indices into direct native-order buffers, then compiles and links the shader, so
 * it needs a current GL context. Each draw binds the model texture to unit 0 and makes the program
 * current. It then looks up and sets every location again, calls glDrawElements, and disables the
 * two attribute arrays it enabled, leaving the program and texture bound.
 */
package com.quavolio.hex.color.puzzle.shape;

import android.opengl.GLES20;
import android.util.Log;

import com.quavolio.hex.color.puzzle.entity.Entity;
import com.quavolio.hex.color.puzzle.shaders.ShaderProgram;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class Square  {



    private final String vertexShaderCode = "precision mediump float;" +
            "uniform mat4 uMVPMatrix;" +
            "attribute vec4 vPosition;" +
            "attribute vec2 txtCoods ;"+
            "varying  vec2 pass_TxtCoods;"+
            "void main() {" +
            "  gl_Position = uMVPMatrix * vPosition;" +
               "pass_TxtCoods = txtCoods ;" +
            "}";


    private final String fragmentShaderCode = "precision mediump float;"+
            "varying  vec2 pass_TxtCoods;"+

            "uniform sampler2D texture;" +
            "uniform vec4 vColor;"+


         "void main() {" +
             "  gl_FragColor = texture2D(texture,pass_TxtCoods)*vColor;"+
        "}";


    private final FloatBuffer vertexBuffer;
    private final int[] drawOrder; // order to draw vertices
    private float[] squareCoords;
    private int mProgram;
    private int mPositionHandle;
    private float[] textureCoods;
    private FloatBuffer txtCoodBuffer;
    private int attribText;
    private int textureSamplerHandle;

    // number of coordinates per vertex in this array
    static final int COORDS_PER_VERTEX = 3;

    private final IntBuffer drawListBuffer;
    /**
     * 12 bytes: three position floats per vertex, packed back to back.
     */
    private final int vertexStride = COORDS_PER_VERTEX * 4; // 4 bytes per float

     private Entity entity;

    public Square(Entity entity) {
        this.entity = entity;
        squareCoords = entity.getTexturedModel().getModelData().getVertices();
        textureCoods = entity.getTexturedModel().getModelData().getTextureCoords();
        drawOrder     = entity.getTexturedModel().getModelData().getIndices();
        // OpenGL reads client arrays from native memory, so the buffers are direct and use the
        // platform byte order.
        ByteBuffer bb = ByteBuffer.allocateDirect(
                // (# of coordinate values * 4 bytes per float)
                squareCoords.length* 4);
        bb.order(ByteOrder.nativeOrder());

        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(squareCoords);
        // Rewinding to 0 after put makes GL read from the first value rather than from the end.
        vertexBuffer.position(0);

        // Indices are stored as 4-byte ints and drawn as unsigned ints, so the buffer takes the
        // index count times 4 bytes.
        ByteBuffer dlb = ByteBuffer.allocateDirect(drawOrder.length * 4);
        dlb.order(ByteOrder.nativeOrder());

        drawListBuffer = dlb.asIntBuffer();
        drawListBuffer.put(drawOrder);
        drawListBuffer.position(0);

        ByteBuffer bb1 = ByteBuffer.allocateDirect(
                // (# of coordinate values * 4 bytes per float)
                textureCoods.length * 4);
        bb1.order(ByteOrder.nativeOrder());

        txtCoodBuffer = bb1.asFloatBuffer();
        txtCoodBuffer.put(textureCoods);
        txtCoodBuffer.position(0);


        // A shader compile failure throws from ShaderProgram.loadShader before the program is
        // created.
        int vertexShader = ShaderProgram.loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode);

        int fragmentShader = ShaderProgram.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode);

        mProgram = GLES20.glCreateProgram();

        GLES20.glAttachShader(mProgram, vertexShader);

        GLES20.glAttachShader(mProgram, fragmentShader);

        GLES20.glLinkProgram(mProgram);
    }



    // Use to access and set the view transformation
    private int mMVPMatrixHandle;

    /**
     * The fragment shader multiplies this into every texel. An alpha of 1.0 leaves the texture's
     * alpha unchanged.
     */
    float[] color = { 0.2f, 0.70980394f, 0.8980392f, 1.0f };

    public void draw(float[] mvpMatrix) {


        // Bind the model's texture to texture unit 0

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // The sampler uniform is set to 0 below, so the texture must sit on unit 0 when
        // glDrawElements runs.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,entity.getTexturedModel().getTextureID());

        Log.d(TAG, "draw: "+ entity.getTexturedModel().getTextureID());


        // Add program to OpenGL environment

        GLES20.glUseProgram(mProgram);


        // get handle to vertex shader's vPosition member

        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");

        // Locations are looked up on every draw rather than cached, and a missing name gives -1.
        attribText = GLES20.glGetAttribLocation(mProgram,"txtCoods");
        textureSamplerHandle = GLES20.glGetUniformLocation(mProgram,"texture");

        ShaderProgram.checkGlError("texture uniform");

        // Enable a handle to the square vertices
        GLES20.glEnableVertexAttribArray(mPositionHandle);
        // Texture coordinates are passed below with stride 0, meaning float pairs packed back to
        // back, e.g. vertex 3 reads floats 6 and 7.
        GLES20.glEnableVertexAttribArray(attribText);

        // glUniform1i needs the program to be current, which the glUseProgram call above ensures.
        GLES20.glUniform1i(textureSamplerHandle,0);
        // Prepare the square coordinate data

        GLES20.glVertexAttribPointer(mPositionHandle, 3,
                GLES20.GL_FLOAT,false,
                vertexStride, vertexBuffer);


        // Prepare the texture coordinate data
        GLES20.glVertexAttribPointer(attribText,2,GLES20.GL_FLOAT,false,0,txtCoodBuffer);


        // Get handle to fragment shader's vColor member

        mColorHandle = GLES20.glGetUniformLocation(mProgram, "vColor");

        // Set color for drawing the square
        GLES20.glUniform4fv(mColorHandle, 1, color, 0);



        // get handle to shape's transformation matrix

        mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");

        // Throws if any earlier step in this draw left an error pending, labelled
        // glGetUniformLocation.
        ShaderProgram.checkGlError("glGetUniformLocation");

        // Apply the projection and view transformation

        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mvpMatrix, 0);

        ShaderProgram.checkGlError("glUniformMatrix4fv");

        // Draw the square

        GLES20.glDrawElements(GLES20.GL_TRIANGLES,drawOrder.length,
                GLES20.GL_UNSIGNED_INT,drawListBuffer);


        // Disable vertex array

        GLES20.glDisableVertexAttribArray(mPositionHandle);
        // Both arrays are disabled so their enabled state does not carry into later draws.
        GLES20.glDisableVertexAttribArray(attribText);
    }



    private int mColorHandle;

    private static final String TAG = "ContentValues";



}
