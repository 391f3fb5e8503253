/*
 * Draws a pulsing rim behind each hex. Every frame it first advances one shared alpha value, then
 * makes two passes over the hexes with the background shader. The first pass draws each hex a
 * little larger (0.53) at its own rotation, in white with that alpha, blended. The second draws it
 * at 0.5 scale, unrotated and opaque, in the background colour. Both passes use the same 8-vertex
 * fan from Hex.getHexCoords and offset z by 0.1 from the hex's model position.
 */
package com.quavolio.hex.color.puzzle.hex;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.quavolio.hex.color.puzzle.maths.Maths;
import com.quavolio.hex.color.puzzle.quadrender.LevelQuadInfo;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

public class BackgroundHexRenderer {

    private List<Hex> hexes;
    private BackgroundHexShader backgroundHexShader;
    private Vector3f backgroudColor;
    /**
     * Alpha of the white pass. It climbs from 0 towards 0.3 and falls back again, driven by
     * colorTrasition.
     */
    private float transition = 0f;
    /**
     * True while transition is rising.
     */
    private boolean flip = true;
    private static final String TAG = "BackgroundHexRenderer";


    public BackgroundHexRenderer(List<Hex> hexes, Vector3f color) {
        this.hexes = hexes;
        this.backgroudColor = color;
        backgroundHexShader = new BackgroundHexShader();

    }

    public void render(float[] viewMatrix,float deltaTime) {
        backgroundHexShader.startShader();
        // The clone only supplies an output array of the right size. multiplyMM overwrites it with
        // modelMatrix times viewMatrix for the level quad.
        float mvpMatrix[] = viewMatrix.clone();

        float modelMatrix[] = Maths.createModelMatrix(LevelQuadInfo.position, 0f, LevelQuadInfo.scale);
        Matrix.multiplyMM(mvpMatrix, 0, modelMatrix, 0, viewMatrix, 0);
        backgroundHexShader.loadMVPMatrix(mvpMatrix);
        int locationPosition=backgroundHexShader.getAttributeLocation("vPosition");
        FloatBuffer posBuffer ;
        // Updated once per frame before the loops, so every hex gets the same alpha.
        colorTrasition(deltaTime);
        GLES20.glEnable (GLES20.GL_BLEND);
        GLES20.glBlendFunc (GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        for (Hex hex : hexes) {

            posBuffer = storeFloatBuffer(hex.getHexCoords());
            float m[] = Maths.createModelMatrix(new Vector3f(hex.getModelMatrixPosition().x,
                    hex.getModelMatrixPosition().y, hex.getModelMatrixPosition().z+0.1f), hex.getRotaion(),
                    new Vector3f(0.53f,0.53f,0.53f));

            backgroundHexShader.loadModelMatrix(m);
            // White with the pulsing alpha; the blending enabled above makes it translucent.
            backgroundHexShader.loadColor(1f, 1f, 1f, transition);
            GLES20.glVertexAttribPointer(locationPosition, 2, GLES20.GL_FLOAT, false, 0, posBuffer);

            GLES20.glEnableVertexAttribArray(locationPosition);

            // 8 vertices: the centre, six corners and the first corner again to close the fan.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 8);
        }
        for (Hex hex : hexes) {

            posBuffer = storeFloatBuffer(hex.getHexCoords());
            // Unrotated and at 0.5 scale, the same size HexRenderer draws the textured hexes at.
            float m[] = Maths.createModelMatrix(new Vector3f(hex.getModelMatrixPosition().x,
                    hex.getModelMatrixPosition().y, hex.getModelMatrixPosition().z+0.1f), 0f,
                    new Vector3f(0.5f, 0.5f, 0.5f));

            backgroundHexShader.loadModelMatrix(m);
            backgroundHexShader.loadColor(backgroudColor.x, backgroudColor.y, backgroudColor.z, 1f);
            GLES20.glVertexAttribPointer(locationPosition, 2, GLES20.GL_FLOAT, false, 0, posBuffer);

            GLES20.glEnableVertexAttribArray(locationPosition);

            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 8);
        }
        GLES20.glDisableVertexAttribArray(locationPosition);


        backgroundHexShader.stopShader();


    }
    public void reload()
    {
        backgroundHexShader=new BackgroundHexShader();
    }
    public void dispose()
    {
        backgroundHexShader.deleteShader();
    }



    private FloatBuffer storeFloatBuffer(float[] array) {
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(array.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer buffer = byteBuffer.asFloatBuffer();
        buffer.put(array);
        // Rewind so GL reads from the first float.
        buffer.position(0);
        return buffer;
    }

    /**
     * Rises at 0.05 per unit of deltaTime and falls ten times faster, at 0.5. For example, with
     * deltaTime 1 it takes about 6 frames to reach 0.3 and one frame to drop to about -0.2. The
     * bounds are checked after the step, so the value overshoots before it turns.
     */
    private void colorTrasition(float deltaTime){
        if(flip){
            transition+=deltaTime*0.05f;
        }else {
            transition-=deltaTime*0.5f;
        }
        if(transition>=0.3f){
            flip=false;
        }
        if(transition<=0f){
            flip=true;
        }

    }
}
