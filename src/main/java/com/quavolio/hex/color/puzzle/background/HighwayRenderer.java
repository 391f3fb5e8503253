/*
 * Draws the highway segments each frame with one shared mesh. The vertex, texture-coordinate and
 * index arrays come from Highway's static getters and are copied into direct buffers. Each texture
 * in the map is bound to unit 0, and its segments are drawn with their own model matrices. Before
 * drawing, each segment's y is shifted by the level renderer's scroll delta, and only segments
 * inside a narrow y band are drawn. reloadHighwayRenderer builds a new shader and reloads every
 * texture, and diposeHighwayRenderer frees them.
 */
package com.quavolio.hex.color.puzzle.background;

import android.opengl.GLES20;
import android.util.Log;

import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.hex.LevelHexRenderer;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.GLGraphics;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.maths.Maths;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.List;
import java.util.Map;

public class HighwayRenderer {

    private final static String TAG = "HighwayRenderer";
    // modelMatrix is used to move model Queads e.g. scaling, moving, rotating
    private static float[] modelMatrix = new float[16];
    GLGraphics glGraphics;
    // projectionMatrix is used to define the clipping plane
    private float[] projectionMatrix = new float[16];
    private float[] mMVPMatrixP = new float[16];
    /**
     * This value is changed only by getUpdate.
     */
    private float progress = 0;
    //main shader of the screen
    private HighwayShader highwayShader;
    private Texture texture;
    private Game game;
    private Map<Texture, List<Highway>> highways;

    private float move_speed = 0.03f;

    public HighwayRenderer(Game game, Map<Texture, List<Highway>> highways) {
        this.game = game;
        this.highways = highways;
        this.glGraphics = ((GLGame) game).getGLGraphics();
        highwayShader = new HighwayShader();
    }

    public void reloadHighwayRenderer() {
        highwayShader = new HighwayShader();
        for (Texture texture : highways.keySet()) {
            texture.reload();
        }
    }

    public void diposeHighwayRenderer() {
        for (Texture texture : highways.keySet()) {
            texture.dispose();
        }
        highwayShader.deleteShader();
    }

    public void render(float[] mvpMatrix, float deltaTime, LevelHexRenderer levelHexRenderer) {

        highwayShader.startShader();

        mMVPMatrixP = mvpMatrix.clone();
        highwayShader.loadMVPMatrix(mMVPMatrixP);

        int attribute_texture = highwayShader.getAttributeLocation("textureCoords");
        int a_position = highwayShader.getAttributeLocation("vPosition");

        // These buffers are rebuilt from the static arrays on every frame. They must stay
        // referenced until the draw calls below finish, because glVertexAttribPointer with a Java
        // buffer points GL at that client memory.
        FloatBuffer positions = storeFloatBuffer(Highway.getHighwayCoords());
        FloatBuffer textCoords = storeFloatBuffer(Highway.getTextureCoods());

        // Prepare the highway coordinate data
        GLES20.glVertexAttribPointer(a_position, 3, GLES20.GL_FLOAT, false, 0, positions);
        GLES20.glVertexAttribPointer(attribute_texture, 2, GLES20.GL_FLOAT, false, 0, textCoords);

        GLES20.glEnable(GLES20.GL_BLEND);
        // The source colour is added unscaled while the destination is scaled by 1 − source alpha.
        // This suits textures whose colour is already multiplied by alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glEnableVertexAttribArray(a_position);
        GLES20.glEnableVertexAttribArray(attribute_texture);

        // One index buffer serves every segment, and the array's length gives the element count
        // for glDrawElements.
        ShortBuffer drawOrderBuffer = storeShortBuffer(Highway.getDrawOrder());

        // HashMap iteration order is unspecified, so texture groups are not drawn in the order
        // they were added.
        for (Texture texture : highways.keySet()) {
            // The sampler uniform is set to unit 0 to match the glActiveTexture call below.
            highwayShader.loadTextureUnits("texture", 0);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.getTextureId());

            for (Highway highway : highways.get(texture)) {

                // y is updated in place, so whatever getScrollDelta returns is added again on every
                // frame. The shift accumulates instead of being recomputed from the start
                // position.
                highway.setPositionY(highway.getPosition().y + levelHexRenderer.getScrollDelta());

                // only draw segments that are near the visible area
                if (-4.0f < highway.getPosition().y && 3.0f > highway.getPosition().y) {

                    Log.d(TAG, "render: current y  pos = " + highway.getPosition().y);
                    // Both bounds are exclusive, so a segment at exactly y = 3.0 or y = -4.0 is
                    // skipped. The model matrix combines the segment's position, its rotation of
                    // 180 and its scale of 0.8.
                    float[] modelMat = Maths.createModelMatrix(highway.getPosition(), highway.getRotation(), highway.getScale());
                    highwayShader.loadModelMatrix(modelMat);

                    GLES20.glDrawElements(GLES20.GL_TRIANGLES, Highway.getDrawOrder().length, GLES20.GL_UNSIGNED_SHORT, drawOrderBuffer);
                }
            }
        }
        // The attribute arrays are disabled and the shader stopped so the next renderer does not
        // inherit these bindings.
        GLES20.glDisableVertexAttribArray(a_position);
        GLES20.glDisableVertexAttribArray(attribute_texture);
        highwayShader.stopShader();

    }

    private FloatBuffer storeFloatBuffer(float[] data) {
        FloatBuffer buffer;
        // The storage is direct and in native byte order so GL can read it, with 4 bytes per
        // float. Rewinding to position 0 is needed because put leaves the position at the end, and
        // GL must read from the first element.
        ByteBuffer bb = ByteBuffer.allocateDirect(data.length * 4);
        bb.order(ByteOrder.nativeOrder());
        buffer = bb.asFloatBuffer();
        buffer.put(data);
        ((Buffer) buffer).position(0);
        return buffer;
    }

    private IntBuffer storeIntBuffer(int[] data) {
        IntBuffer buffer;
        ByteBuffer bb = ByteBuffer.allocateDirect(data.length * 4);
        bb.order(ByteOrder.nativeOrder());
        buffer = bb.asIntBuffer();
        buffer.put(data);
        ((Buffer) buffer).position(0);
        return buffer;
    }

    private ShortBuffer storeShortBuffer(short[] data) {
        ShortBuffer buffer;
        // This matches storeFloatBuffer but uses 2 bytes per short index.
        ByteBuffer bb = ByteBuffer.allocateDirect(data.length * 2);
        bb.order(ByteOrder.nativeOrder());
        buffer = bb.asShortBuffer();
        buffer.put(data);
        ((Buffer) buffer).position(0);
        return buffer;
    }

    /**
     * Adds 0.01 to progress while it is at most 1, and resets it to 0 once it passes 1. Repeated
     * calls therefore cycle it from 0 to just above 1.
     */
    private float getUpdate() {
        if (progress > 1) {
            progress = 0;
        } else if (progress <= 1) {
            progress += 0.01f;
        }
        return progress;
    }

    public Texture getTexture() {
        return texture;
    }

    public void setTexture(Texture texture) {
        this.texture = texture;
    }
}
