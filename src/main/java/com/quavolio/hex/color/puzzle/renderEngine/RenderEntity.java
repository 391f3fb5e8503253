/*
 * Draws a single entity with its own ShaderProgram and keeps geometry buffers built once in the
 * constructor from the entity's model data. prepareRender stores the MVP and model matrices.
 * render then binds the texture to unit 0, loads the light, camera and matrices into the shader,
 * enables the three vertex attributes, issues one indexed draw and disables them again.
 * prepareRender must be called before the first render, because the matrices start unset and only
 * prepareRender replaces them.
 */
package com.quavolio.hex.color.puzzle.renderEngine;

import android.opengl.GLES20;

import com.quavolio.hex.color.puzzle.entity.Camera;
import com.quavolio.hex.color.puzzle.entity.Entity;
import com.quavolio.hex.color.puzzle.entity.Light;
import com.quavolio.hex.color.puzzle.shaders.ShaderProgram;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

public class RenderEntity {

    private ShaderProgram shaderProgram;

    private int vertexAttrib;
    private int textureAttrib;
    private int normalAttrib;

    private FloatBuffer vertexCoodsBuffer;
    private FloatBuffer textureCoodsBuffer;
    private FloatBuffer normalCoodsBuffer;
    private ShortBuffer shortBuffer;

    private float[] mvpMatrix;
    private float[] modelMatrix;


    private Entity entity;

    /**
     * The buffers are built once here, so changes made to the model's arrays after construction do
     * not reach render.
     */
    public RenderEntity(Entity entity) {
        this.entity = entity;
        shaderProgram = new ShaderProgram();
        vertexCoodsBuffer = storeFloatBuffer(entity.getTexturedModel().getModelData().getVertices());
        textureCoodsBuffer = storeFloatBuffer(entity.getTexturedModel().getModelData().getTextureCoords());
        normalCoodsBuffer = storeFloatBuffer(entity.getTexturedModel().getModelData().getNormals());
        shortBuffer = storeShortBuffer(intToShort(entity.getTexturedModel().getModelData().getIndices()));
    }

    /**
     * Only the references are stored, so any later changes the caller makes to these arrays appear
     * in the next render.
     */
    public void prepareRender(float[] mvpMatrix, float[] modelMatrix) {
        this.mvpMatrix = mvpMatrix;
        this.modelMatrix = modelMatrix;
    }

    public void render(Light sun, Camera camera) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, entity.getTexturedModel().getTextureID());
        shaderProgram.startShader();
        vertexAttrib = shaderProgram.getVertexAttrib();
        normalAttrib = shaderProgram.getNormalAttrib();
        textureAttrib = shaderProgram.getTextureAttrib();

        shaderProgram.loadTextureUnit(0);
        shaderProgram.loadLightColor(sun);
        shaderProgram.loadLightPosition(sun);
        shaderProgram.loadCameraPosition(camera);
        shaderProgram.loadModelMatrix(modelMatrix);
        shaderProgram.loadMVPMatrix(mvpMatrix);

        // Each attribute pointer reads its direct buffer from position 0 with tight packing: 3, 2
        // and 3 floats per vertex.
        GLES20.glVertexAttribPointer(vertexAttrib, 3, GLES20.GL_FLOAT, false, 0, vertexCoodsBuffer);
        GLES20.glVertexAttribPointer(textureAttrib, 2, GLES20.GL_FLOAT, false, 0, textureCoodsBuffer);
        GLES20.glVertexAttribPointer(normalAttrib, 3, GLES20.GL_FLOAT, false, 0, normalCoodsBuffer);
        GLES20.glEnableVertexAttribArray(vertexAttrib);
        GLES20.glEnableVertexAttribArray(normalAttrib);
        GLES20.glEnableVertexAttribArray(textureAttrib);
        // The count is the length of the index array; the short buffer holds the same number of
        // elements, which are read as unsigned.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, entity.getTexturedModel().getModelData().getIndices().length, GLES20.GL_UNSIGNED_SHORT, shortBuffer);

        // Disabling the attributes afterwards leaves no attribute arrays enabled for other
        // renderers that share the GL context.
        GLES20.glDisableVertexAttribArray(vertexAttrib);
        GLES20.glDisableVertexAttribArray(normalAttrib);
        GLES20.glDisableVertexAttribArray(textureAttrib);
        shaderProgram.stopShader();

    }

    /**
     * GL reads client-side arrays from direct, native-order memory. Each float takes 4 bytes, and
     * the position is reset to 0 so reading starts at the first value.
     */
    private FloatBuffer storeFloatBuffer(float[] data) {
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(data.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer buffer = byteBuffer.asFloatBuffer();
        buffer.put(data);
        buffer.position(0);
        return buffer;
    }


    private IntBuffer storeIntBuffer(int[] data) {
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(data.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        IntBuffer buffer = byteBuffer.asIntBuffer();
        buffer.put(data);
        buffer.position(0);
        return buffer;
    }

    private ShortBuffer storeShortBuffer(short[] data) {
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(data.length * 2);
        byteBuffer.order(ByteOrder.nativeOrder());
        ShortBuffer buffer = byteBuffer.asShortBuffer();
        buffer.put(data);
        buffer.position(0);
        return buffer;
    }

    /**
     * Each int keeps its low 16 bits: 300 stays 300, 65535 becomes -1 but GL_UNSIGNED_SHORT reads
     * it as 65535, and 65536 wraps to 0.
     */
    private short[] intToShort(int[] data) {
        short[] shortArray = new short[data.length];
        for (int i = 0; i < data.length; i++)
            shortArray[i] = (short) data[i];
        return shortArray;
    }
}
