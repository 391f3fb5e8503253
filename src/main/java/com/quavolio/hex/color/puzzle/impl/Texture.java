package com.quavolio.hex.color.puzzle.impl;

import android.opengl.GLES20;

import com.quavolio.hex.color.puzzle.renderEngine.Loader;

import java.util.ArrayList;
import java.util.List;

/**
 * A GL texture loaded from the image in res/raw that has the texture's name. Textures are map keys
 * by identity, so equals and hashCode are Object's. reload and dispose may be called repeatedly.
 */
public class Texture {

    private static final List<Texture> loadedTextures = new ArrayList<>();

    private GLGame glGame;
    private String fileName;
    private int textureId;

    public Texture(GLGame glGame, String fileName) {
        this.glGame = glGame;
        this.fileName = fileName;
        load();
    }

    private void load() {
        int resourceId = glGame.getResources().getIdentifier(fileName, "raw", glGame.getPackageName());
        textureId = Loader.loadTexture(glGame, resourceId);
        loadedTextures.add(this);
    }

    /**
     * Loads the image again under a new GL id, freeing the old one first.
     */
    public void reload() {
        dispose();
        load();
    }

    public void dispose() {
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = 0;
        }
        loadedTextures.remove(this);
    }

    /**
     * Frees every texture that is still loaded.
     */
    public static void disposeTexture() {
        for (Texture texture : new ArrayList<>(loadedTextures)) {
            texture.dispose();
        }
    }

    public int getTextureId() {
        return textureId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
