/*
 * Draws one textured quad with OpenGL ES 2.0, either showing its texture or filling the texture's
 * visible shape with a flat color. The constructor takes the game (cast to GLGame), a texture and
 * the quad, and builds a QuadShader. Each render call builds a model matrix from the quad's
 * position, rotation and scale, uploads the uniforms, copies the vertex data into direct buffers
 * and draws indexed triangles. reloadQuadRenderer rebuilds the shader and reloads the texture, and
 * diposeQuadRenderer frees both.
 */
package com.quavolio.hex.color.puzzle.quadrender;

import android.opengl.GLES20;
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

public class QuadRender {

    private static final String TAG = "QuadRender";
    private Quad quad;
    private QuadShader quadShader;
    private Game game;
    private float[] projectionMatrix = new float[16];
    private static float[] modelMatrix = new float[16];
    private float[] mMVPMatrixP = new float[16];


    private Texture texture;
    GLGraphics glGraphics;

    private float updateValue = 0, move_speed = 0.03f;
    private float transitionValue = 0;

    public QuadRender(Game game, Texture texture, Quad quad) {
        this.game = game;
        this.texture = texture;
        // The cast throws ClassCastException if the game is not a GLGame.
        this.glGraphics = ((GLGame) game).getGLGraphics();
        this.quad = quad;
        this.quadShader = new QuadShader();
    }

    public void reloadQuadRenderer() {
        quadShader = new QuadShader();
        texture.reload();
    }

    public void  diposeQuadRenderer(){
        texture.dispose();
        quadShader.deleteShader();

    }


    public void render(float[] mtrx, float deltaTime) {
        float[] matrix = Maths.createModelMatrix(quad.getPosition(), quad.getRotation(), quad.getScale());

       Log.d(TAG, "render: rotation  = "+quad.getRotation());

        // A fresh copy each frame, so the caller's matrix array is never shared with this object.
        mMVPMatrixP = mtrx.clone();


        quadShader.startShader();
        quadShader.loadMVPMatrix(mMVPMatrixP);
        // Quad constant 2 makes the fragment shader output vColor instead of the texel, so the
        // color uniform is only uploaded in that case.
        quadShader.loadQuadConstant(quad.getQuadConstant());
        if (quad.getQuadConstant() == 2) {
            quadShader.loadColor(quad.getColor().x, quad.getColor().y, quad.getColor().z, quad.getAlpha());
        }
        // The sampler is set to unit 0, which must match the GL_TEXTURE0 unit activated on the
        // next line.
        quadShader.loadTextureUnits("texture", 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.getTextureId());

        quadShader.loadModelMatrix(matrix);

        int txtCrd = quadShader.getAttributeLocation("textureCoords");
        int posCrd = quadShader.getAttributeLocation("vPosition");


        // New buffers are allocated every frame; glVertexAttribPointer reads client memory at draw
        // time, so they must stay referenced until glDrawElements returns. Positions use 3 floats
        // per vertex and texture coordinates 2, so 4 vertices take 12 and 8 floats.
        FloatBuffer vPosBuff = storeFloatBuffer(quad.getVertexPosition());
        FloatBuffer vTxtBuff = storeFloatBuffer(quad.getTextureCoords());

        GLES20.glVertexAttribPointer(posCrd, 3, GLES20.GL_FLOAT, false, 0, vPosBuff);
        GLES20.glVertexAttribPointer(txtCrd, 2, GLES20.GL_FLOAT, false, 0, vTxtBuff);

        // Standard alpha blending, which is left enabled after this draw.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glEnableVertexAttribArray(posCrd);
        GLES20.glEnableVertexAttribArray(txtCrd);

        ShortBuffer indices = storeShortBuffer(quad.getIndices());
        // The count is the number of indices, not triangles: 6 indices draw 2 triangles.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, quad.getIndices().length, GLES20.GL_UNSIGNED_SHORT, indices);


        // Turning the arrays off stops later draws with other shaders from reading these pointers.
        GLES20.glDisableVertexAttribArray(posCrd);
        GLES20.glDisableVertexAttribArray(txtCrd);

        quadShader.stopShader();
    }



    /**
     * Wraps the array in a direct, native-order buffer, as GL client arrays require. Four bytes
     * per float, so 12 floats take 48 bytes, and the position is reset to 0 so GL reads from the
     * first element.
     */
    private FloatBuffer storeFloatBuffer(float values[])
    {
        ByteBuffer byteBuffer;
        FloatBuffer floatBuff;
        byteBuffer = ByteBuffer.allocateDirect(values.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        floatBuff = byteBuffer.asFloatBuffer();
        floatBuff.put(values);
        floatBuff.position(0);
        return floatBuff;
    }

    private IntBuffer storeIntBuffer(int values[])
    {
        ByteBuffer byteBuffer;
        IntBuffer intBuff;
        byteBuffer = ByteBuffer.allocateDirect(values.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        intBuff = byteBuffer.asIntBuffer();
        intBuff.put(values);
        intBuff.position(0);
        return intBuff;
    }

    /**
     * Same as storeFloatBuffer, but with 2 bytes per short, so 6 indices take 12 bytes.
     */
    private ShortBuffer storeShortBuffer(short values[])
    {
        ByteBuffer byteBuffer;
        ShortBuffer shortBuff;
        byteBuffer = ByteBuffer.allocateDirect(values.length * 2);
        byteBuffer.order(ByteOrder.nativeOrder());
        shortBuff = byteBuffer.asShortBuffer();
        shortBuff.put(values);
        shortBuff.position(0);
        return shortBuff;
    }

    /**
     * Steps updateValue by 0.01 until it exceeds 1, then returns 0 once, so values run from 0.01
     * up to just over 1 before wrapping.
     */
    private float getUpdate() {
        if (updateValue > 1) {
            updateValue = 0;
        } else if (updateValue <= 1) {
            updateValue = updateValue + 0.01f;
        }

        return updateValue;
    }

    public Texture getTexture() {
        return texture;
    }

    /**
     * The reload and dispose methods act on whichever texture is set at that moment.
     */
    public void setTexture(Texture texture) {
        this.texture = texture;
    }

}
