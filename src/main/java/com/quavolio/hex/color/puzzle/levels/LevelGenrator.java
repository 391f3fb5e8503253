/*
 * Serves as the Level for a numbered stage by building a Levels object once in the constructor and
 * caching its texture, hexes and color. The getters only return these cached references.
 */
package com.quavolio.hex.color.puzzle.levels;

import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.framework.Level;
import com.quavolio.hex.color.puzzle.hex.Hex;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.util.List;

/**
 * CLoad the level from the liat of level
 *
 */

public class LevelGenrator implements Level {


    private int levelNumber;
    private Levels levels;
    private Texture texture;
    private List<Hex> hexes;
    private Vector3f color;

    public LevelGenrator(Game game, int levelNumber){
        this.levelNumber = levelNumber;
        // All level data is read here at construction; none of the getters calls Levels again.
        levels=new Levels(game,levelNumber);
        texture=levels.getTexture();
        hexes=levels.getHexes();
        color=levels.getColor();
    }

    @Override
    public int getLevel() {
        return this.levelNumber;
    }

    @Override
    public List<Hex> getHexes() {
        return this.hexes;
    }

    @Override
    public Texture getTexture() {
        return this.texture;
    }

    @Override
    public Vector3f getColor() {
        return this.color;
    }
}
