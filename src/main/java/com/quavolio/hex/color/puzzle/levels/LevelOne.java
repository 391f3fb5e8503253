/*
 * Defines level 1 by hand: two hexes, a texture named "level", and a color built from two
 * normalized channel values with zero green. Everything is made in the constructor, and the
 * getters return the same objects each time.
 */
package com.quavolio.hex.color.puzzle.levels;

import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.framework.Level;
import com.quavolio.hex.color.puzzle.hex.Hex;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.maths.Color;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.util.ArrayList;
import java.util.List;

public class LevelOne implements Level {

    private static final int LEVEL = 1;

    /**
     * Red comes from 155 and blue from 193, each passed through normalizeColorValue; green is
     * zero.
     */
    private final Vector3f color = new Vector3f(Color.normalizeColorValue(155), 0, Color.normalizeColorValue(193));
    private List<Hex> hexes;
    private Texture texture;

    public LevelOne(Game game){

        hexes=new ArrayList<>();
        // The cast requires the Game to be a GLGame, and any other implementation fails with a
        // ClassCastException.
        texture=new Texture((GLGame)game,"level");

        // Both hexes sit at z = -1 and differ only in x,y and in their other three constructor
        // arguments.
        Hex hex1=new Hex(new Vector3f(0,-0.4f,-1),0.5f,180.0f,0.5f);
        Hex hex2=new Hex(new Vector3f(0.4f,0.4f,-1),0.3f,120.0f,0.5f);


        // List order is hex1 then hex2, and callers of getHexes see that order.
        hexes.add(hex1);
        hexes.add(hex2);

    }

    @Override
    public Texture getTexture() {
        return this.texture;
    }

    @Override
    public List<Hex> getHexes() {
        return this.hexes;
    }

    @Override
    public Vector3f getColor() {
        return this.color;
    }

    @Override
    public int getLevel() {
        return LEVEL;
    }
}
