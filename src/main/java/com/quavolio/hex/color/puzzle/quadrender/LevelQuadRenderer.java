/*
 * Draws a single textured quad with a QuadShader, animating a transition value and a colour each
 * frame. render builds the quad's model matrix, multiplies the level offset from LevelQuadInfo
 * into the caller's view matrix to form the MVP, loads the uniforms, binds the texture to unit 0
 * and issues one indexed draw. The colour counter and transition value persist in fields across
 * frames, so the animation advances with every render call. reloadQuadRenderer recreates the
 * shader and reloads the texture; diposeQuadRenderer frees both.
 */
package com.quavolio.hex.color.puzzle.quadrender;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.GLGraphics;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.maths.Maths;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

public class LevelQuadRenderer {

    private static final String TAG = "LevelQuadRenderer";

    private QuadShader quadShader;
    private Game game;
    GLGraphics glGraphics;
    /**
     * Colour counter advanced by getUpdate; it stays between 0 and about 1.01 before wrapping to
     * 0.
     */
    private float updateValue = 0.0f;

    private Texture texture;
    private Quad quad;
    private float[] projectionMatrix = new float[16];
    private static float[] modelMatrix = new float[16];
    private float[] mMVPMatrixP = new float[16];
    private float move_speed = 0.03f;
    /**
     * Scrolling value sent to the shader, kept in [0, 0.7) by render.
     */
    private float transitionValue = 0.0f;

    public LevelQuadRenderer(Game game, Texture texture, Quad quad) {
        this.game = game;
        this.texture = texture;
        glGraphics = ((GLGame) game).getGLGraphics();
        this.quad = quad;
        quadShader = new QuadShader();
    }

    public void reloadQuadRenderer() {
        quadShader = new QuadShader();
        texture.reload();
    }

    public void diposeQuadRenderer() {

        texture.dispose();
        quadShader.deleteShader();
    }

    public void render(float[] mViewP, float deltaTime) {

        float[] modelMatrix;
        modelMatrix = Maths.createModelMatrix(quad.getPosition(), quad
                        .getRotation(), quad.getScale());

        Log.d(TAG, "render: rotation  = " + quad.getRotation());
        // This copy only supplies the result array; multiplyMM below overwrites all sixteen
        // entries.
        mMVPMatrixP = mViewP.clone();

        // Level offset with no rotation and LevelQuadInfo's scale of 0.9 on x and y, applied to
        // the whole quad through the MVP uniform.
        float[] matrixModelView = Maths.createModelMatrix(LevelQuadInfo
                .getPosition(), 0.0f, LevelQuadInfo.scale);

        // Android's multiplyMM computes lhs × rhs, so the result is the level matrix times the
        // caller's view matrix; the quad's own transform is loaded separately below.
        Matrix.multiplyMM(mMVPMatrixP, 0, matrixModelView, 0, mViewP,
                0);

        quadShader.startShader();
        quadShader.loadMVPMatrix(mMVPMatrixP);
        quadShader.loadQuadConstant(quad.getQuadConstant());
        // Grows by 0.3 per unit of deltaTime, then wraps: from 0.698 with deltaTime 0.016 it
        // reaches 0.7028, and the modulo leaves 0.0028.
        transitionValue += (move_speed) * deltaTime * 10;
        transitionValue = transitionValue % 0.7f;

        // loadColor's four getUpdate calls run left to right, advancing updateValue by 0.04 per
        // frame. From updateValue = 0.50 they give 0.51, 0.42, 0.33, 0.24.
        quadShader.loadTransition(transitionValue);
        // each getUpdate() call advances the color counter
        quadShader.loadColor(getUpdate(), getUpdate() - 0.10f, getUpdate() - 0.20f,
                getUpdate() - 0.30f);

        quadShader.loadModelMatrix(modelMatrix);

        int textureCoordsLocation = quadShader.getAttributeLocation("textureCoords");
        int positionLocation = quadShader.getAttributeLocation("vPosition");

        // Each frame wraps the quad's arrays in new direct buffers; they stay referenced locally
        // until glDrawElements reads them.
        FloatBuffer vertextBuffer = storeFloatBuffer(quad.getVertexPosition());
        FloatBuffer textureBuffer = storeFloatBuffer(quad
                .getTextureCoords());

        // Points the sampler uniform at unit 0, matching the unit activated and bound next.
        quadShader.loadTextureUnits("texture", 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // bind the selected texture
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.texture.getTextureId());

        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 0,
                vertextBuffer);
        GLES20.glVertexAttribPointer(textureCoordsLocation, 2, GLES20.GL_FLOAT, false, 0,
                textureBuffer);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glEnableVertexAttribArray(textureCoordsLocation);

        // Indices come from the quad itself, so a quad built with custom arrays draws its own
        // triangle count.
        ShortBuffer indicesBuffer = storeShortBuffer(quad.getIndices());

        GLES20.glDrawElements(GLES20.GL_TRIANGLES, quad.getIndices().length,
                GLES20.GL_UNSIGNED_SHORT, indicesBuffer);

        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(textureCoordsLocation);

        quadShader.stopShader();

    }

    private FloatBuffer storeFloatBuffer(float[] data) {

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
     * Each call adds 0.01 until updateValue exceeds 1, then returns 0 once. That is roughly a
     * 100-call cycle, or about 25 frames at four calls per frame.
     */
    private float getUpdate() {

        if (this.updateValue > 1) {
            this.updateValue = 0;
        } else if (this.updateValue <= 1) {
            this.updateValue += 0.01f;
        }
        return this.updateValue;
    }

    public Texture getTexture() {
        return texture;
    }

    public void setTexture(Texture texture) {
        this.texture = texture;
    }

}
