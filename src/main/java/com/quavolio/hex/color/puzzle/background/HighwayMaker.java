/*
 * Builds the scrolling road background as a column of highway segments stacked along y. Segments
 * placed in one call are grouped under a single Texture key, and the map goes to a HighwayRenderer
 * that draws them. Every segment is placed before the renderer is created. render, reload and
 * dispose only forward to the renderer.
 */
package com.quavolio.hex.color.puzzle.background;

import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.hex.LevelHexRenderer;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HighwayMaker {

    private Map<Texture, List<Highway>> highwaysMap = new HashMap<>();
    /**
     * This is the index of the next segment along the road. Starting at -1 puts the first segment
     * one road length below the origin, at y = -1.53.
     */
    private int roadPointer = -1;
    /**
     * This is the base depth offset. Each placed segment subtracts 0.004, so each later segment
     * sits slightly nearer.
     */
    private float dz = 1.5f;

    private HighwayRenderer highwayRenderer;

    public HighwayMaker(Game game) {
        addHighways(game);
        highwayRenderer = new HighwayRenderer(game, highwaysMap);
    }

    /**
     * Segments are placed in call order, so this sequence fixes the road from bottom to top. The
     * counts add up to 61 segments, and the last one lands at y = 1.53 × 59 = 90.27 and z = 16.5 −
     * 60 × 0.004 = 16.26.
     */
    private void addHighways(Game game) {

        addMainHighway(game, "highway1", 4);
        addMainHighway(game, "highway2", 3);
        addMainHighway(game, "highway7", 2);
        addMainHighway(game, "highway2", 3);
        addMainHighway(game, "highway3", 3);

        addMainHighway(game, "highway7", 2);
        addMainHighway(game, "highway3", 2);
        addMainHighway(game, "highway4", 4);

        addMainHighway(game, "highway7", 2);
        addMainHighway(game, "highway5", 4);
        addMainHighway(game, "highway6", 1);
        addMainHighway(game, "bhighway1", 1);
        addMainHighway(game, "highway7", 1);
        addMainHighway(game, "fhighway2", 1);
        addMainHighway(game, "highway6", 1);

        addMainHighway(game, "highway8", 3);
        addMainHighway(game, "highway9", 1);
        addMainHighway(game, "bhighway2", 1);
        addMainHighway(game, "highway7", 1);
        addMainHighway(game, "fhighway1", 1);

        addMainHighway(game, "highway9", 3);
        addMainHighway(game, "highway10", 2);

        addMainHighway(game, "bhighway2", 1);
        addMainHighway(game, "highway7", 1);
        addMainHighway(game, "fhighway1", 1);
        addMainHighway(game, "highway11", 4);

        addMainHighway(game, "highway7", 3);

        addMainHighway(game, "highway1", 5);
    }

    private void addMainHighway(Game game, String textureName, int cornerCount) {
        // A new Texture object is created on every call, even when the name was already used by an
        // earlier call.
        Texture texture = new Texture(((GLGame) game),textureName);
        List<Highway> placedHighways = getPlacedHighways(cornerCount);
        highwaysMap.put(texture, placedHighways);
    }

    // Each placed segment moves one road length up and slightly closer in depth
    private List<Highway> getPlacedHighways(int cornerCount) {
        List<Highway> conerHighways = new ArrayList<>();
        for (int i = 0; i < cornerCount; i++) {
            // Example: the first segment gets roadPointer -1 and dz 1.5, so its position is (0,
            // -1.53, 16.5), and the next is (0, 0, 16.496). Scale 0.8 and rotation 180 are the
            // same for every segment.
            conerHighways.add(new Highway(new Vector3f(0, 1.53f * roadPointer, dz + 15), new Vector3f(0.8f, 0.8f, 0.8f), 180));
            roadPointer++;
            dz -= 0.004f;
        }
        return conerHighways;
    }

    public void render(float[] mvpMatrix, float deltaTime,LevelHexRenderer levelHexRenderer) {
        highwayRenderer.render(mvpMatrix, deltaTime,levelHexRenderer);
    }

    public void reload() {
        highwayRenderer.reloadHighwayRenderer();
    }

    public void dispose() {
        highwayRenderer.diposeHighwayRenderer();
    }
}
