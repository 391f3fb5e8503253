package com.quavolio.hex.color.puzzle.objConverter;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a Wavefront OBJ text resource (v, vt, vn and triangular f lines) into a ModelData.
 */
public class OBJFileLoader {

    /**
     * Every distinct v/vt/vn triplet of the faces becomes one vertex: 3 position floats, 2 texture
     * floats and 3 normal floats at the same index, as the renderers read them with stride 0. A
     * repeated triplet reuses its index. v is flipped (1 - v) because GL takes the bitmap's top row
     * as t = 0 while OBJ puts v = 0 at the bottom. The stream is read through openRawResource,
     * since aapt stores .obj files compressed.
     */
    public static ModelData loadOBJ(Context context, int rawResId) {
        List<float[]> positions = new ArrayList<>();
        List<float[]> textures = new ArrayList<>();
        List<float[]> normals = new ArrayList<>();
        Map<String, Integer> vertexIndex = new HashMap<>();
        List<String> vertexKeys = new ArrayList<>();
        List<Integer> indices = new ArrayList<>();

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(rawResId), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+");
                switch (parts[0]) {
                    case "v":
                        positions.add(readFloats(parts, 3));
                        break;
                    case "vt":
                        textures.add(readFloats(parts, 2));
                        break;
                    case "vn":
                        normals.add(readFloats(parts, 3));
                        break;
                    case "f":
                        for (int i = 1; i <= 3; i++) {
                            Integer index = vertexIndex.get(parts[i]);
                            if (index == null) {
                                index = vertexKeys.size();
                                vertexIndex.put(parts[i], index);
                                vertexKeys.add(parts[i]);
                            }
                            indices.add(index);
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Could not read OBJ resource " + rawResId, e);
        }

        int count = vertexKeys.size();
        float[] verticesArray = new float[count * 3];
        float[] texturesArray = new float[count * 2];
        float[] normalsArray = new float[count * 3];
        for (int i = 0; i < count; i++) {
            // OBJ indices start at 1.
            String[] triplet = vertexKeys.get(i).split("/");
            float[] position = positions.get(Integer.parseInt(triplet[0]) - 1);
            float[] texture = textures.get(Integer.parseInt(triplet[1]) - 1);
            float[] normal = normals.get(Integer.parseInt(triplet[2]) - 1);
            System.arraycopy(position, 0, verticesArray, i * 3, 3);
            texturesArray[i * 2] = texture[0];
            texturesArray[i * 2 + 1] = 1 - texture[1];
            System.arraycopy(normal, 0, normalsArray, i * 3, 3);
        }

        int[] indicesArray = new int[indices.size()];
        for (int i = 0; i < indicesArray.length; i++) {
            indicesArray[i] = indices.get(i);
        }
        return new ModelData(verticesArray, texturesArray, normalsArray, indicesArray);
    }

    private static float[] readFloats(String[] parts, int count) {
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = Float.parseFloat(parts[i + 1]);
        }
        return values;
    }
}
