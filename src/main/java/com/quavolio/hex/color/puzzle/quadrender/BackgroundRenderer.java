/*
 * Draws one large untextured quad, black at half alpha, with a SmoothShader and standard alpha
 * blending. The constructor fixes the quad at a 10 by 10 scale, rotated 180 degrees, at the
 * position vector held here. render uploads the caller's matrix, the quad's model matrix and its
 * colour, then issues one indexed draw of the quad's triangles. reload builds a new shader and
 * dispose deletes the current one, so render should only run after construction or reload and
 * before dispose.
 */
package com.quavolio.hex.color.puzzle.quadrender;

import android.opengl.GLES20;

import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.GLGraphics;
import com.quavolio.hex.color.puzzle.maths.Maths;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

public class BackgroundRenderer {

    private SmoothShader smoothShader;
    private Game game;
    GLGraphics glGraphics;

    private Quad quad;
    private float[] mMVPMatrixP = new float[16];
    /**
     * Passed by reference to the quad in the constructor, so this field and the quad share one
     * vector.
     */
    private Vector3f position = new Vector3f(0.0f, 0.0f, 1.8f);
    private float quadAlpha;

    public BackgroundRenderer(Game game) {
        this.game = game;
        glGraphics = ((GLGame) game).getGLGraphics();
        smoothShader = new SmoothShader();
        quad = new Quad(position, new Vector3f(10.0f, 10.0f, 1.0f), 180.0f);
        quad.setColor(0.0f, 0.0f, 0.0f);
        // With the SRC_ALPHA blend set in render, a black source at 0.5 leaves 0.5 × destination,
        // so whatever lies behind is halved in brightness rather than hidden.
        quad.setAlpha(0.5f);
        quadAlpha = quad.getAlpha();
    }

    public void reload() {
        smoothShader = new SmoothShader();
    }

    public void dispose() {
        smoothShader.deleteShader();
    }

    public void render(float[] mViewP, float deltaTime) {

        float[] modelMatrix;
        modelMatrix = Maths.createModelMatrix(quad.getPosition(),
                quad.getRotation(), quad.getScale());

        // Copies the caller's matrix into a new array; the quad's own transform reaches the shader
        // separately as the model matrix uniform.
        mMVPMatrixP = mViewP.clone();

        smoothShader.startShader();
        smoothShader.loadMVPMatrix(mMVPMatrixP);
        smoothShader.loadColor(quad.getColor().x, quad.getColor().y,
                quad.getColor().z, quad.getAlpha());
        smoothShader.loadModelMatrix(modelMatrix);

        int positionLocation = smoothShader.getAttributeLocation("vPosition");

        // Vertex data is wrapped in a fresh direct buffer every frame; GL reads it from client
        // memory during glDrawElements, so the buffer must stay referenced until the draw.
        FloatBuffer vertextBuffer = storeFloatBuffer(quad.getVertexPosition());

        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 0,
                vertextBuffer);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glEnableVertexAttribArray(positionLocation);

        ShortBuffer indicesBuffer = storeShortBuffer(quad.getIndices());

        GLES20.glDrawElements(GLES20.GL_TRIANGLES, quad.getIndices().length,
                GLES20.GL_UNSIGNED_SHORT, indicesBuffer);

        GLES20.glDisableVertexAttribArray(positionLocation);

        smoothShader.stopShader();
    }

    private FloatBuffer storeFloatBuffer(float[] data) {

        // GL reads client-side attribute arrays from native memory, so the buffer must be direct
        // and in platform byte order; position(0) rewinds it so reading starts at the first
        // element.
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length * 4); // float
        // is 4
        // bytes
        buffer.order(ByteOrder.nativeOrder());
        FloatBuffer fb = buffer.asFloatBuffer();
        fb.put(data);
        fb.position(0);
        return fb;

    }

    private IntBuffer storeIntBuffer(int[] data) {

        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length * 4); // int is
        // 4
        // bytes
        buffer.order(ByteOrder.nativeOrder());
        IntBuffer ib = buffer.asIntBuffer();
        ib.put(data);
        ib.position(0);
        return ib;

    }

    private ShortBuffer storeShortBuffer(short[] data) {

        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length * 2); // short
        // is 2
        // bytes
        buffer.order(ByteOrder.nativeOrder());
        ShortBuffer sb = buffer.asShortBuffer();
        sb.put(data);
        sb.position(0);
        return sb;

    }

    /**
     * Stores the vector and hands the same object to the quad, so later edits to it move the
     * background on the next render.
     */
    public void setPosition(Vector3f position) {
        this.position = position;
        quad.setPosition(position);
    }

    public Vector3f getPosition() {
        return position;
    }

}
