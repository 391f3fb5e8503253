/*
 * Pairs an integer texture id with model data; the id can be replaced later, while the model data
 * is fixed at construction.
 */
package com.quavolio.hex.color.puzzle.texture;

import com.quavolio.hex.color.puzzle.objConverter.ModelData;

public class TexturedModel {

    private int textureID;
    private ModelData modelData;

    public TexturedModel(int textureID,ModelData modelData){
        this.textureID = textureID;
        this.modelData=modelData;
    }

    /**
     * Swapping the id changes which texture goes with the same model data.
     */
    public void setTextureID(int id) {
        textureID = id;
    }

    public int getTextureID() {
        return textureID;
    }

    public ModelData getModelData() {
        return modelData;
    }
}
