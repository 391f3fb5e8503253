/*
 * Draws the on-screen texts with the font shader, grouped by font. render turns on alpha blending
 * and the shader, then for each font binds its atlas to texture unit 0 and draws that font's
 * visible texts, each with its own matrix and style uniforms. endRendering then stops the shader,
 * turns blending off and turns depth testing on. The shader is built in the constructor, so a
 * renderer must be created while a GL context is current.
 */
package com.quavolio.hex.color.puzzle.fontRendering;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.quavolio.hex.color.puzzle.fontMeshCreator.FontType;
import com.quavolio.hex.color.puzzle.fontMeshCreator.GUIText;
import com.quavolio.hex.color.puzzle.maths.Maths;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;
import java.util.Map;

public class FontRenderer {

    private FontShader shader;
    public FontRenderer(){
        shader = new FontShader();
    }
    /**
     * texts maps each font to the texts that sample its atlas, and the atlas is bound once per
     * font. projectionMatrix is a column-major float[16] that is multiplied with each text's model
     * matrix.
     */
    public void render(Map<FontType, List<GUIText>> texts,float[] projectionMatrix){
        prepare();
        for(FontType font:texts.keySet()){
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,font.getTextureAtlas());
            for(GUIText text:texts.get(font)){
                // Only texts whose y lies strictly between -4 and 3 and whose render flag is set
                // are drawn: y = 2.9 draws, while y = 3 or y = -4 is skipped.
                if(-4<text.getPositionText().y&& 3>text.getPositionText().y
                        && text.isRender()) {
                    float[] modelMatrix =Maths.createModelMatrixFont(text.getPositionText(), 180,
                            new Vector3f(text.getScale(), text.getScale(), text.getScale()));
                    // A fresh result: multiplyMM's result must not overlap its inputs, and the
                    // caller's projection matrix is reused for every text.
                    float[] mvpMatrix = new float[16];
                    Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, modelMatrix, 0);
                    // For a child text the result is yOffset × parent × projection × model, so the
                    // parent position and the lerped y offset are applied on the left of the
                    // already projected matrix.
                    if (text.isHasParent()) {
                        // The clone keeps mvpMatrix intact, and firstModel can take the last
                        // product because that multiply reads only yOffsetMatrix and secondModel.
                        float[] firstModel = mvpMatrix.clone();
                        float[] secondModel = new float[16];
                        Matrix.setIdentityM(secondModel, 0);
                        float[] parentMatrix = Maths.createModelMatrix(text.getParentPosition(), 0, new Vector3f(1, 1, 1));

                        Matrix.multiplyMM(secondModel, 0, parentMatrix, 0, firstModel, 0);
                        float[] yOffsetMatrix = Maths.createModelMatrix(new Vector3f(0, text.getYposLerp(), 0), 0, new Vector3f(1, 1, 1));

                        Matrix.multiplyMM(firstModel, 0, yOffsetMatrix, 0, secondModel, 0);
                        renderText(text, firstModel);
                    } else {
                        renderText(text, mvpMatrix);
                    }
                }
            }

        }
        endRendering();
    }

    private void prepare(){
        // Standard alpha blending, src × alpha + dst × (1 − alpha), so the soft glyph edges from
        // the fragment shader blend over what is already drawn.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        shader.startShader();
    }

    /**
     * Builds new direct buffers from the text's mesh on every call, points both attributes at them
     * as tightly packed two-float pairs, loads the style uniforms and matrix, and draws.
     */
    private void renderText(GUIText text,float[] mvpMatrix) {

        FloatBuffer vertexPositionBuffer = storeInFloatBuffer(text.getVertexPositions());
        FloatBuffer textureCoordBuffer = storeInFloatBuffer(text.getTextureCoords());
        int vertexAttrib = shader.getVertexAttrib();
        int textCoordsAttrib = shader.getTextCoordsAttrib();
        GLES20.glVertexAttribPointer(vertexAttrib, 2, GLES20.GL_FLOAT, false, 0, vertexPositionBuffer);
        GLES20.glVertexAttribPointer(textCoordsAttrib, 2, GLES20.GL_FLOAT, false, 0, textureCoordBuffer);
        GLES20.glEnableVertexAttribArray(vertexAttrib);
        GLES20.glEnableVertexAttribArray(textCoordsAttrib);
        shader.loadWidth(text.getWidth());
        shader.loadEdge(text.getEdge());
        shader.loadBorderWidth(text.getBorderWidth());
        shader.loadBorderEdge(text.getBorderEdge());

        shader.loadMatrix(mvpMatrix);
        shader.loadColor(text.getColour());
        shader.loadTranslation(text.getPosition());
        // Draws getVertexCount vertices as separate triangles, so both arrays need two floats per
        // vertex: 6 vertices per glyph quad need 12 floats each.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, text.getVertexCount());
        // The attributes are disabled after each draw, so the next text enables them again with
        // its own buffers.
        GLES20.glDisableVertexAttribArray(vertexAttrib);
        GLES20.glDisableVertexAttribArray(textCoordsAttrib);
    }

    private void endRendering(){
        shader.stopShader();
        GLES20.glDisable(GLES20.GL_BLEND);
        // Depth testing is left on after text, whatever its state was before render.
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
    }

    public FontShader getShader() {
        return shader;
    }

    /**
     * GL reads client arrays as native-order floats of 4 bytes each, so 12 floats take 48 bytes.
     */
    private FloatBuffer storeInFloatBuffer(float[] positions) {
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(positions.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer buffer = byteBuffer.asFloatBuffer();
        buffer.put(positions);
        // put advanced the position to the end, and GL reads from the current position, so it is
        // reset to 0.
        buffer.position(0);
        return buffer;
    }

}
