/*
 * Draws a single QuickQuad with its own texture, shader and per-quad geometry in each render call.
 * Each frame it builds the quad's model matrix, picks a view matrix that may include the parent
 * position, and loads the quad's mode constant. It then advances a looping transition value that
 * the shader uses in mode 1. Reload and dispose act on this renderer's one texture and its shader.
 */
package com.quavolio.hex.color.puzzle.quickquad;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.GLGraphics;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.maths.Maths;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

public class QuickQuadRenderer {


    private QuickQuad quad;
    private QuickQuadShader quadShader;
    private Texture texture;

    private Game game;

    private static float[] modelMatrix = new float[16];
    private float[] projectionMatrix = new float[16];

    private static final String TAG = "QuadRender";

    private float[] mMVPMatrixP = new float[16];

    private float updateValue = 0f;
    private float move_speed = 0.03f;
    private float transitionValue = 0f;
    GLGraphics glGraphics;


    public QuickQuadRenderer(Game game, Texture texture, QuickQuad quad) {
        this.game = game;
        this.texture = texture;
        this.glGraphics = ((GLGame) game).getGLGraphics();
        this.quad = quad;
        quadShader = new QuickQuadShader();
    }


    public void reloadQuadRenderer() {

        this.quadShader = new QuickQuadShader();
        texture.reload();
    }

    public void diposeQuadRenderer() {
        texture.dispose();
        quadShader.deleteShader();
    }


    public void render(float[] viewMatrix, float delta) {

        // The model matrix is built before the shader starts and loaded right after startShader,
        // so it is in place before the draw.
        float[] modelmat = Maths.createModelMatrix(quad.getPosition(), quad.getRotation(), quad.getScale());
        // Logs the rotation on every frame.
        Log.d(TAG, "render: rotation  = " + quad.getRotation());
        quadShader.startShader();
        quadShader.loadModelMatrix(modelmat);
        // The parent case only multiplies parentModel by the cloned view; unlike the master
        // renderer, no lerp offset is applied here.
        if (quad.isHasParent()) {
            float[] parentViewMatrix = viewMatrix.clone();
            float[] mMVPMatrixP = new float[16];
            Matrix.setIdentityM(mMVPMatrixP, 0);
            Matrix.multiplyMM(mMVPMatrixP, 0, Maths.createModelMatrix(quad.getParentPosition(),
                    0, new Vector3f(1f, 1f, 1f)), 0, parentViewMatrix, 0);
            quadShader.loadMVPMatrix(mMVPMatrixP);
        }
        else {
            quadShader.loadMVPMatrix(viewMatrix);
        }


        quadShader.loadQuadConstant(quad.getQuadConstant());

        // The value grows by 0.3*delta per frame and wraps into the range 0 to just under 0.7. At
        // delta 1/60 it adds 0.005 per frame and wraps after about 140 frames.
        transitionValue += move_speed * delta * 10;
        transitionValue = transitionValue % 0.7f;

        quadShader.loadTransition(transitionValue);


        int textureCoordsLocation = quadShader.getAttributeLocation("textureCoords");
        int positionLocation = quadShader.getAttributeLocation("vPosition");

        // Unlike the master renderer, the geometry comes from the quad instance, and new direct
        // buffers are allocated on every render call.
        FloatBuffer vertexBuffer = storeFloatBuffer(quad.getVertexPosition());
        FloatBuffer texCoordBuffer = storeFloatBuffer(quad.getTextureCoords());


        quadShader.loadTextureUnits("texture", 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.getTextureId());

        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glVertexAttribPointer(textureCoordsLocation, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);

        // Enable blending for alpha support
        GLES20.glEnable(GLES20.GL_BLEND);

        // Set the blend factors for the alpha rendering
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glEnableVertexAttribArray(textureCoordsLocation);

        ShortBuffer indexBuffer = storeShortBuffer(quad.getIndices());
        // The draw count matches the length of the quad's own index array, the same data that
        // fills indexBuffer.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, quad.getIndices().length, GLES20.GL_UNSIGNED_SHORT, indexBuffer);

        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(textureCoordsLocation);
        quadShader.stopShader();

    }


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

    private ShortBuffer storeShortBuffer(short[] data) {
        // (number of coordinate values * 2 bytes per short)
        ByteBuffer dlb = ByteBuffer.allocateDirect(data.length * 2);
        dlb.order(ByteOrder.nativeOrder());
        ShortBuffer drawListBuffer = dlb.asShortBuffer();
        drawListBuffer.put(data);
        drawListBuffer.position(0);
        return drawListBuffer;
    }
}
