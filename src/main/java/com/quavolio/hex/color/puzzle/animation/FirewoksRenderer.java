/*
 * Draws a list of firework quads as colored, alpha-blended quads that all share one set of quad
 * vertices and indices. render binds the shader and vertex attribute once. Then, for each quad
 * marked to render, it loads the quad's color and alpha, the shared MVP matrix, and a model matrix
 * built from position, rotation and scale, and draws it. reloadFirewoksRenderer builds a fresh
 * shader and diposeFirewoksRenderer deletes the current one. The list is held by reference, so its
 * owner's changes show on the next frame.
 */
package com.quavolio.hex.color.puzzle.animation;

import android.opengl.GLES20;

import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.GLGraphics;
import com.quavolio.hex.color.puzzle.maths.Maths;
import com.quavolio.hex.color.puzzle.quadrender.Quad;
import com.quavolio.hex.color.puzzle.quadrender.SmoothShader;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.List;

public class FirewoksRenderer {

    private List<FirewoksQuad> firewoksQuadList;

    private SmoothShader quadShader;
    private float i = 0,move_speed = 0.03f,transitionValue = 0;
    private Game game;
    GLGraphics glGraphics;

    public FirewoksRenderer(Game game, List<FirewoksQuad> firewoksQuadList) {
        this.game = game;
        glGraphics = ((GLGame)game).getGLGraphics();
        this.firewoksQuadList = firewoksQuadList;
        quadShader = new SmoothShader();
    }

    public void reloadFirewoksRenderer() {
        quadShader = new SmoothShader();
    }

    public void diposeFirewoksRenderer() {
        quadShader.deleteShader();
    }

    public void render(float[] mvpMatrix,float deltaTime)
    {
        quadShader.startShader();
        int attrib_pos = quadShader.getAttributeLocation("vPosition");
        // The vertex data is copied into a new direct buffer on every call; with a client-side
        // buffer GL reads the data at draw time, so this one buffer serves every draw in the loop.
        GLES20.glVertexAttribPointer(attrib_pos,3,GLES20.GL_FLOAT,false,0,storeFloatBuffer(Quad.getQuadCoords()));


        // Source-alpha blending lets each quad's alpha fade it over what is already drawn.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA,GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glEnableVertexAttribArray(attrib_pos);

        // Built once per frame and reused by every quad's draw call.
        ShortBuffer indiceBuffer = storeShortBuffer(Quad.getQuadIndices());

        for(FirewoksQuad firewoksQuad : firewoksQuadList) {
            if(firewoksQuad.isRender()) {

                //Set Color to shader
                quadShader.loadColor(firewoksQuad.getColor().x,firewoksQuad.getColor().y,firewoksQuad.getColor().z,firewoksQuad.getAlpha());


                //Load mvp matrix to shader
                quadShader.loadMVPMatrix(mvpMatrix);
                //Create ModelMatrix
                float[] transform = Maths.createModelMatrix(firewoksQuad.getPosition(),firewoksQuad.getRotation(),firewoksQuad.getScale());
                //Load ModelMatrix to shader
                quadShader.loadModelMatrix(transform);

                //Draw
                GLES20.glDrawElements(GLES20.GL_TRIANGLES, Quad.getQuadIndices().length,GLES20.GL_UNSIGNED_SHORT,indiceBuffer);
            }
        }

        // Turns off the attribute array, shader and blending that render switched on, so later
        // draws don't inherit them.
        GLES20.glDisableVertexAttribArray(attrib_pos);
        quadShader.stopShader();
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    /**
     * Direct buffers in native byte order, at 4 bytes per float, are what GL reads client data
     * from; the position is rewound to 0 so reading starts at the first value.
     */
    private FloatBuffer storeFloatBuffer(float[] data) {
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(data.length*4);
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();
        floatBuffer.put(data);
        floatBuffer.position(0);

        return floatBuffer;
    }
    private IntBuffer storeIntBuffer(int[] data)
    {
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(data.length*4);
        byteBuffer.order(ByteOrder.nativeOrder());
        IntBuffer indiceBuffer = byteBuffer.asIntBuffer();
        indiceBuffer.put(data);
        indiceBuffer.position(0);

        return  indiceBuffer;
    }
    /**
     * Same as storeFloatBuffer but with 2 bytes per short, matching the GL_UNSIGNED_SHORT index
     * type used in render.
     */
    private ShortBuffer storeShortBuffer(short[] data)
    {
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(data.length*2);
        byteBuffer.order(ByteOrder.nativeOrder());
        ShortBuffer indiceBuffer = byteBuffer.asShortBuffer();
        indiceBuffer.put(data);
        indiceBuffer.position(0);

        return  indiceBuffer;
    }
}
