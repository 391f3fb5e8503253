/*
 * Draws every visible quad of a texture-to-quad map in one shader pass. render loads the view
 * matrix once, builds the shared unit-square vertex, texture-coordinate and index buffers once,
 * then for each entry whose quad has its render flag set binds that texture, picks the shader
 * constant, loads the quad's model matrix and draws six indices. Because all quads share that
 * geometry, each quad's size and placement come only from its position, rotation and scale.
 * Reloading recreates the shader and reloads each key texture; disposing frees each texture and
 * the shader.
 */
package com.quavolio.hex.color.puzzle.quadrender;

import android.opengl.GLES20;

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
import java.util.Map;

public class MasterQuadRenderer {

    private static final String TAG = "MasterQuadRenderer";

    private QuadShader quadShader;
    private Game game;
    GLGraphics glGraphics;
    private float updateValue = 0.0f;

    /**
     * Keys are the textures to bind, reload and dispose; the mapped quad supplies transform,
     * visibility and constant.
     */
    private Map<Texture, Quad> textureQuadMap;
    private float[] projectionMatrix = new float[16];
    private static float[] modelMatrix = new float[16];
    private float[] mMVPMatrixP = new float[16];
    private float move_speed = 0.03f;
    private float transitionValue = 0.0f;

    public MasterQuadRenderer(Game game, Map<Texture, Quad> textureQuadMap) {
        this.game = game;
        glGraphics = ((GLGame) game).getGLGraphics();
        this.textureQuadMap = textureQuadMap;
        quadShader = new QuadShader();
    }

    public void reloadMasterQuadRenderer() {
        quadShader = new QuadShader();

        for (Texture texture : textureQuadMap.keySet()) {
            texture.reload();
        }
    }

    public void diposeMasterQuadRenderer() {

        for (Texture texture : textureQuadMap.keySet()) {
            texture.dispose();
        }
        quadShader.deleteShader();
    }

    public void render(float[] mViewP, float deltaTime) {


        mMVPMatrixP = mViewP.clone();

        quadShader.startShader();
        quadShader.loadMVPMatrix(mMVPMatrixP);

        int textureCoordsLocation = quadShader.getAttributeLocation("textureCoords");
        int positionLocation = quadShader.getAttributeLocation("vPosition");

        FloatBuffer vertextBuffer = storeFloatBuffer(Quad.getQuadCoords());
        FloatBuffer textureBuffer = storeFloatBuffer(Quad.getQuadTextureCoords());

        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 0,
                vertextBuffer);
        GLES20.glVertexAttribPointer(textureCoordsLocation, 2, GLES20.GL_FLOAT, false, 0,
                textureBuffer);
        GLES20.glEnable(GLES20.GL_BLEND);
        // Source colour is added at full weight and the destination scaled by one minus source
        // alpha, the premultiplied-alpha blend; it differs from the SRC_ALPHA factor used by the
        // single-quad renderer.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glEnableVertexAttribArray(textureCoordsLocation);
        float[] modelMatrix;

        ShortBuffer indicesBuffer = storeShortBuffer(Quad.getQuadIndices());

        // Draw order follows the key set's order, which with blending decides how overlapping
        // quads combine.
        for (Texture texture : textureQuadMap.keySet()) {

            // A key with no mapped quad yields null and the isRender call would throw, so every
            // key needs a quad.
            Quad currentQuad = textureQuadMap.get(texture);

            if (currentQuad.isRender()) {


                quadShader.loadTextureUnits("texture", 0);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                // bind the selected texture
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.getTextureId());

                // Only constant 2 reaches the shader, together with opaque white; any other value,
                // including 3 set by Quad.handleGuiTouch, is sent as 0.
                if (currentQuad.getQuadConstant() == 2) {
                    quadShader.loadQuadConstant(currentQuad.getQuadConstant());
                    quadShader.loadColor(1.0f, 1.0f, 1.0f, 1.0f);
                } else {
                    quadShader.loadQuadConstant(0);
                }


                // The only per-quad geometry input; the vertex, texture and index buffers bound
                // above are the same for every quad.
                modelMatrix = Maths.createModelMatrix(currentQuad.getPosition(),
                        currentQuad.getRotation(), currentQuad.getScale());
                quadShader.loadModelMatrix(modelMatrix);
                GLES20.glDrawElements(GLES20.GL_TRIANGLES, Quad.getQuadIndices().length,
                        GLES20.GL_UNSIGNED_SHORT, indicesBuffer);


            }

        }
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

    private float getUpdate() {

        if (this.updateValue > 1) {
            this.updateValue = 0;
        } else if (this.updateValue <= 1) {
            this.updateValue += 0.01f;
        }
        return this.updateValue;
    }

}
