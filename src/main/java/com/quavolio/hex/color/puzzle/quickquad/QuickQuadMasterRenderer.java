/*
 * Draws many textured quads in one shader pass, one quad per texture key in the shared map. Every
 * quad uses the static geometry from Quad, so the vertex, texture-coordinate and index buffers are
 * set up once per frame. Each quad then gets its own bound texture, its shader mode constant, an
 * optional flat colour, a view matrix that may include a parent and an offset, and its own model
 * matrix. The reload and dispose methods act on the same map keys and the shader, so the map owner
 * must keep it filled for them to reach every texture.
 */
package com.quavolio.hex.color.puzzle.quickquad;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.GLGraphics;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.maths.Maths;
import com.quavolio.hex.color.puzzle.quadrender.Quad;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.Iterator;
import java.util.Map;

public class QuickQuadMasterRenderer {

    private QuickQuadShader quadShader;

    /**
     * Map keys are unique, so each texture can carry only one quad; rendering order follows the
     * map's own key iteration order.
     */
    private Map<Texture, QuickQuad> textureQuadMap;

    private Game game;

    private static float[] modelMatrix = new float[16];
    private float[] projectionMatrix = new float[16];

    private static final String TAG = "QuickQuadMasterRenderer";

    private float[] mMVPMatrixP = new float[16];

    private float updateValue = 0f;
    private float move_speed = 0.03f;
    private float transitionValue = 0f;
    GLGraphics glGraphics;


    public QuickQuadMasterRenderer(Game game, Map<Texture, QuickQuad> textureQuadMap) {
        this.game = game;
        this.glGraphics = ((GLGame) game).getGLGraphics();
        this.textureQuadMap = textureQuadMap;
        quadShader = new QuickQuadShader();
    }


    /**
     * Builds a new shader program and reloads every texture in the map; the quads and their state
     * are left as they are.
     */
    public void reloadMasterQuadRenderer() {
        this.quadShader = new QuickQuadShader();
        for (Texture texture : textureQuadMap.keySet())
            texture.reload();
    }

    public void diposeMasterQuadRenderer() {
        for (Texture texture : textureQuadMap.keySet())
            texture.dispose();
        quadShader.deleteShader();

    }


    /**
     * The caller's viewMatrix is never written: the parent case below works on a clone of it.
     */
    public void render(float[] viewMatrix, float delta) {
        quadShader.startShader();

        int textureCoordsLocation = quadShader.getAttributeLocation("textureCoords");
        int positionLocation = quadShader.getAttributeLocation("vPosition");

        // These buffers are built from Quad's static data, so every quad in the loop shares the
        // same geometry and differs only through its model matrix.
        FloatBuffer vertexBuffer = storeFloatBuffer(Quad.getQuadCoords());
        FloatBuffer texCoordBuffer = storeFloatBuffer(Quad.getQuadTextureCoords());

        // With client-side buffers like these, GL reads the data at draw time, so the buffers must
        // stay reachable until the loop finishes.
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glVertexAttribPointer(textureCoordsLocation, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);

        GLES20.glEnable(GLES20.GL_BLEND);

        // Set the blend factors for the alpha rendering
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glEnableVertexAttribArray(textureCoordsLocation);


        ShortBuffer indexBuffer = storeShortBuffer(Quad.getQuadIndices());



        Iterator<Texture> iterator = textureQuadMap.keySet().iterator();
        while (iterator.hasNext()) {

            Texture texture = iterator.next();

            QuickQuad quad = textureQuadMap.get(texture);

            // Quads whose render flag is false are skipped, and their texture is never bound.
            if (quad.isRender()) {

                // Sampler "texture" is pointed at unit 0, and each quad's texture is bound to that
                // same unit just before its draw.
                quadShader.loadTextureUnits("texture", 0);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.getTextureId());
                quadShader.loadQuadConstant(quad.getQuadConstant());

                // Mode 2 makes the fragment shader output vColor in place of the texel, so the
                // colour is loaded only for that mode, always with alpha 1.
                if (quad.getQuadConstant() == 2) {
                    quadShader.loadColor(quad.getColor().x, quad.getColor().y, quad.getColor().z, 1f);
                }


                // multiplyMM(result, lhs, rhs) stores lhs*rhs, so this first gives
                // parentModel*view, then offsetModel*(parentModel*view). The offset model is built
                // from position (0, lerpY, 0) with rotation 0 and unit scale, and the result goes
                // to uMVPMatrix.
                if (quad.isHasParent()) {
                    float[] parentViewMatrix = viewMatrix.clone();
                    float[] mMVPMatrixP = new float[16];
                    Matrix.setIdentityM(mMVPMatrixP, 0);
                    Matrix.multiplyMM(mMVPMatrixP, 0, Maths.createModelMatrix(quad.getParentPosition(),
                            0, new Vector3f(1f, 1f, 1f)), 0, parentViewMatrix, 0);

                    float[] modelmat = Maths.createModelMatrix(new Vector3f(0f,
                            quad.getLerpYpos(), 0f), 0, new Vector3f(1f, 1f, 1f));

                    Matrix.multiplyMM(parentViewMatrix, 0, modelmat, 0,
                            mMVPMatrixP, 0);

                    quadShader.loadMVPMatrix(parentViewMatrix);

                } else {
                    quadShader.loadMVPMatrix(viewMatrix);
                }

                // The quad's own position, rotation and scale go to modelMat, and the shader
                // applies it as uMVPMatrix*modelMat*vPosition.
                float[] modelmat = Maths.createModelMatrix(quad.getPosition(), quad.getRotation(), quad.getScale());
                quadShader.loadModelMatrix(modelmat);
                // The index count comes from Quad's static index array, the same data that fills
                // indexBuffer.
                GLES20.glDrawElements(GLES20.GL_TRIANGLES, Quad.getQuadIndices().length, GLES20.GL_UNSIGNED_SHORT, indexBuffer);
            }


        }
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(textureCoordsLocation);
        quadShader.stopShader();
    }

    /**
     * Copies the floats into a direct buffer in native byte order at 4 bytes per float, for
     * example 12 floats take 48 bytes. The position is reset to 0 so GL reads from the first
     * value.
     */
    private FloatBuffer storeFloatBuffer(float[] data) {
        ByteBuffer bb = ByteBuffer.allocateDirect(data.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(data);
        fb.position(0);
        return fb;
    }

    private IntBuffer storeIntBuffer(int[] data) {
        ByteBuffer bb = ByteBuffer.allocateDirect(data.length * 4);
        bb.order(ByteOrder.nativeOrder());
        IntBuffer ib = bb.asIntBuffer();
        ib.put(data);
        ib.position(0);
        return ib;
    }

    /**
     * Same as the float version at 2 bytes per short, so 6 indices take 12 bytes.
     */
    private ShortBuffer storeShortBuffer(short[] data) {
        // (number of coordinate values * 2 bytes per short)
        ByteBuffer dlb = ByteBuffer.allocateDirect(data.length * 2);
        dlb.order(ByteOrder.nativeOrder());
        ShortBuffer drawListBuffer = dlb.asShortBuffer();
        drawListBuffer.put(data);
        drawListBuffer.position(0);
        return drawListBuffer;
    }

    /**
     * Raises the value by 0.01 per call while it is at most 1; the first call after it passes 1
     * returns 0, so the returned values cycle from 0 to about 1.01.
     */
    private float getUpdate() {

        if (updateValue > 1)
            updateValue = 0;

        else if (updateValue <= 1)
            updateValue = updateValue + 0.01f;


        return updateValue;

    }

}
