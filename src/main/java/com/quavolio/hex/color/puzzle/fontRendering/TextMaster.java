/*
 * Keeps a static registry of texts grouped by font and passes it to one shared FontRenderer.
 * loadText builds a text's mesh through its font and files the text under that font. removeText
 * drops a text and removes the font key once its list is empty. The static initializer already
 * creates a renderer, so the class must first be touched on a thread with a current GL context;
 * init replaces both the map and the renderer.
 */
package com.quavolio.hex.color.puzzle.fontRendering;

import android.util.Log;

import com.quavolio.hex.color.puzzle.fontMeshCreator.FontType;
import com.quavolio.hex.color.puzzle.fontMeshCreator.GUIText;
import com.quavolio.hex.color.puzzle.fontMeshCreator.TextMeshData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextMaster {
    public static Map<FontType, List<GUIText>> texts = new HashMap<>();
    private static FontRenderer renderer = new FontRenderer();

    public static void init() {
        texts = new HashMap<>();
        renderer = new FontRenderer();

    }

    public static void render(float[] projectionMatrix) {
        renderer.render(texts, projectionMatrix);
    }

    public static void loadText(GUIText text) {
        FontType font = text.getFont();

        TextMeshData data = font.loadText(text);
        Log.d("ContentValues", "loadText: data.getVertexCount() = " + data.getVertexCount());
        Log.d("ContentValues", "loadText: map size is =" + texts.size());

        // The mesh is stored on the text before the text is filed, so the renderer never sees a
        // text without vertices.
        text.setMeshInfo(data.getVertexPositions(), data.getTextureCoords(), data.getVertexCount());
        List<GUIText> textBatch = texts.get(font);
        if (textBatch == null) {
            textBatch = new ArrayList<GUIText>();
            texts.put(font, textBatch);
        }
        textBatch.add(text);
    }

    public static FontRenderer getRenderer(){return renderer;}

    /**
     * The text's font must be present in the map; otherwise get returns null and the remove call
     * throws NullPointerException.
     */
    public static void removeText(GUIText text) {
        List<GUIText> textBatch = texts.get(text.getFont());
        textBatch.remove(text);
        if (textBatch.isEmpty()) {
            texts.remove(text.getFont());
        }
    }

    public static void removeAll() {
        texts.clear();
    }
}
