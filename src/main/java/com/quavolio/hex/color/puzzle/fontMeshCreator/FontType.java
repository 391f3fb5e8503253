package com.quavolio.hex.color.puzzle.fontMeshCreator;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A font: the GL id of its atlas texture and its glyph table, read from a BMFont text file in
 * res/raw (common and char lines; sizes in atlas pixels).
 *
 * Meshes are laid out in the text's own units, which the callers' positions and scales are written
 * for: the first line's top-left corner is at (-1, 1), x grows to the right and y up, a line is
 * 0.06 * fontSize tall and at most 2 * maxLineLength wide, and a centred line is centred on
 * x = maxLineLength - 1, the middle of that width. FontRenderer turns the mesh 180 degrees about y,
 * which undoes the mirrored x of the camera looking along +z, so the text reads left to right.
 */
public class FontType {

    private static final float LINE_HEIGHT = 0.06f;
    private static final char SPACE = ' ';

    private int textureAtlas;
    private float lineHeight;
    private float atlasWidth;
    private float atlasHeight;
    private Map<Integer, Glyph> glyphs = new HashMap<>();

    /**
     * The raw resource is read as a stream: aapt stores text files in res/raw compressed.
     */
    public FontType(int textureAtlas, int fontFile, Context context) {
        this.textureAtlas = textureAtlas;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getResources().openRawResource(fontFile)));
            String line;
            while ((line = reader.readLine()) != null) {
                readLine(line);
            }
            reader.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void readLine(String line) {
        String[] parts = line.trim().split(" +");
        Map<String, Integer> values = new HashMap<>();
        if (parts[0].equals("common") || parts[0].equals("char")) {
            for (int i = 1; i < parts.length; i++) {
                String[] pair = parts[i].split("=");
                values.put(pair[0], Integer.parseInt(pair[1]));
            }
        }
        if (parts[0].equals("common")) {
            lineHeight = values.get("lineHeight");
            atlasWidth = values.get("scaleW");
            atlasHeight = values.get("scaleH");
        } else if (parts[0].equals("char")) {
            Glyph glyph = new Glyph();
            glyph.x = values.get("x");
            glyph.y = values.get("y");
            glyph.width = values.get("width");
            glyph.height = values.get("height");
            glyph.xOffset = values.get("xoffset");
            glyph.yOffset = values.get("yoffset");
            glyph.xAdvance = values.get("xadvance");
            glyphs.put(values.get("id"), glyph);
        }
    }

    public int getTextureAtlas() {
        return textureAtlas;
    }

    public void setTextureAtlas(int textureAtlas) {
        this.textureAtlas = textureAtlas;
    }

    /**
     * Builds two triangles for every character that has a glyph other than the space; the extra
     * padding is added after every character. Characters missing from the table are left out.
     */
    public TextMeshData loadText(GUIText text) {
        float size = text.getFontSize() * LINE_HEIGHT / lineHeight;
        float padding = text.getExtraPadding();
        float[] positions = new float[text.getTextString().length() * 12];
        float[] coords = new float[positions.length];
        int index = 0;
        float cursorY = 1;
        for (String line : breakLines(text, size, padding)) {
            float cursorX = -1;
            if (text.isCentered()) {
                cursorX = text.getMaxLineLength() - 1 - lineWidth(line, size, padding) / 2;
            }
            for (char c : line.toCharArray()) {
                Glyph glyph = glyphs.get((int) c);
                if (glyph == null) {
                    continue;
                }
                if (c != SPACE) {
                    float left = cursorX + glyph.xOffset * size;
                    float top = cursorY - glyph.yOffset * size;
                    float right = left + glyph.width * size;
                    float bottom = top - glyph.height * size;
                    putQuad(positions, index, left, top, right, bottom);
                    putQuad(coords, index, glyph.x / atlasWidth, glyph.y / atlasHeight,
                            (glyph.x + glyph.width) / atlasWidth, (glyph.y + glyph.height) / atlasHeight);
                    index += 12;
                }
                cursorX += glyph.xAdvance * size + padding;
            }
            cursorY -= lineHeight * size;
        }
        return new TextMeshData(Arrays.copyOf(positions, index), Arrays.copyOf(coords, index));
    }

    /**
     * Breaks at spaces: a word goes to a new line when the line with it would be wider than
     * 2 * maxLineLength. A single word wider than that keeps a line of its own.
     */
    private List<String> breakLines(GUIText text, float size, float padding) {
        List<String> lines = new ArrayList<>();
        float maxWidth = 2 * text.getMaxLineLength();
        String line = null;
        for (String word : text.getTextString().split(" ", -1)) {
            String longer = line == null ? word : line + SPACE + word;
            if (line != null && lineWidth(longer, size, padding) > maxWidth) {
                lines.add(line);
                longer = word;
            }
            line = longer;
        }
        lines.add(line);
        return lines;
    }

    private float lineWidth(String line, float size, float padding) {
        float width = 0;
        for (char c : line.toCharArray()) {
            Glyph glyph = glyphs.get((int) c);
            if (glyph != null) {
                width += glyph.xAdvance * size + padding;
            }
        }
        return width;
    }

    /**
     * Six corners, top-left first: (left, top), (left, bottom), (right, bottom) and
     * (right, bottom), (right, top), (left, top).
     */
    private void putQuad(float[] array, int index, float left, float top, float right, float bottom) {
        float[] corners = {left, top, left, bottom, right, bottom, right, bottom, right, top, left, top};
        System.arraycopy(corners, 0, array, index, corners.length);
    }

    /**
     * One row of the glyph table, in atlas pixels; the offsets are from the pen position on the
     * line's top.
     */
    private static class Glyph {
        float x, y, width, height, xOffset, yOffset, xAdvance;
    }
}
