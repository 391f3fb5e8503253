/*
 * Draws batches of entities grouped by textured model, using a shader owned by the caller. For
 * each model it copies the vertex, texture-coordinate, normal and index arrays into direct
 * buffers, binds the model's texture to unit 0, starts the shader and points the attribute arrays
 * at those buffers. Each entity in the batch then gets its own model matrix and one indexed draw
 * call. After each batch the attributes are disabled and the shader is stopped, so the next batch
 * sets up all of its state again. The view-projection matrix is not set here and must already be
 * loaded into the shader by the caller.
 */
package com.quavolio.hex.color.puzzle.renderEngine;

import android.opengl.GLES20;

import com.quavolio.hex.color.puzzle.entity.Entity;
import com.quavolio.hex.color.puzzle.maths.Maths;
import com.quavolio.hex.color.puzzle.shaders.ShaderProgram;
import com.quavolio.hex.color.puzzle.texture.TexturedModel;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.List;
import java.util.Map;

public class EntityRenderer {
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

    private static final String TAG = EntityRenderer.class.getSimpleName();

    public EntityRenderer(ShaderProgram shaderProgram) {
        this.shaderProgram = shaderProgram;
    }

    public void render(Map<TexturedModel, List<Entity>> entities) {
        for (TexturedModel model : entities.keySet()) {
            prepareTextureModel(model);
            List<Entity> entityBatch = entities.get(model);
            for (Entity entity : entityBatch) {
                prepareInstances(entity);
                // The draw count is the length of the int index array, which has the same number
                // of elements as the converted short buffer; GL_UNSIGNED_SHORT reads each stored
                // short as a value from 0 to 65535.
                GLES20.glDrawElements(GLES20.GL_TRIANGLES, entity.getTexturedModel().getModelData().getIndices().length, GLES20.GL_UNSIGNED_SHORT, shortBuffer);
            }
            unbindTexturedModel();
        }

    }

    private void prepareTextureModel(TexturedModel model) {
        // These buffers are rebuilt on every call, so the model's arrays are copied again for each
        // model in every frame.
        vertexCoodsBuffer = storeFloatBuffer(model.getModelData().getVertices());
        textureCoodsBuffer = storeFloatBuffer(model.getModelData().getTextureCoords());
        normalCoodsBuffer = storeFloatBuffer(model.getModelData().getNormals());
        shortBuffer = storeShortBuffer(intToShort(model.getModelData().getIndices()));

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, model.getTextureID());
        shaderProgram.startShader();
        vertexAttrib = shaderProgram.getVertexAttrib();
        normalAttrib = shaderProgram.getNormalAttrib();
        textureAttrib = shaderProgram.getTextureAttrib();

        shaderProgram.loadTextureUnit(0);

        // Stride 0 means the data is tightly packed: 3 floats per position, 2 per texture
        // coordinate and 3 per normal, all indexed by the same vertex number.
        GLES20.glVertexAttribPointer(vertexAttrib, 3, GLES20.GL_FLOAT, false, 0, vertexCoodsBuffer);
        GLES20.glVertexAttribPointer(textureAttrib, 2, GLES20.GL_FLOAT, false, 0, textureCoodsBuffer);
        GLES20.glVertexAttribPointer(normalAttrib, 3, GLES20.GL_FLOAT, false, 0, normalCoodsBuffer);
        GLES20.glEnableVertexAttribArray(vertexAttrib);
        GLES20.glEnableVertexAttribArray(normalAttrib);
        GLES20.glEnableVertexAttribArray(textureAttrib);
    }


    private void unbindTexturedModel() {
        GLES20.glDisableVertexAttribArray(vertexAttrib);
        GLES20.glDisableVertexAttribArray(normalAttrib);
        GLES20.glDisableVertexAttribArray(textureAttrib);
        shaderProgram.stopShader();
    }

    /**
     * Only the model matrix changes from one entity to the next; Maths.createModelMatrix derives
     * it from the entity, and it is uploaded before that entity's draw call.
     */
    private void prepareInstances(Entity entity) {
        float[] transformationMatrix = Maths.createModelMatrix(entity);
        shaderProgram.loadModelMatrix(transformationMatrix);
    }


    /**
     * GL reads client-side arrays from native memory, so the buffer must be direct and in native
     * byte order. Each float takes 4 bytes, so 18 floats take 72 bytes. Resetting the position to
     * 0 after put makes GL read from the first element.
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
     * The cast keeps the low 16 bits: 40000 becomes -25536, which GL_UNSIGNED_SHORT reads back as
     * 40000, but 70000 becomes 4464, so indices must stay below 65536.
     */
    private short[] intToShort(int[] data) {
        short[] shortArray = new short[data.length];
        for (int i = 0; i < data.length; i++)
            shortArray[i] = (short) data[i];
        return shortArray;
    }

}
