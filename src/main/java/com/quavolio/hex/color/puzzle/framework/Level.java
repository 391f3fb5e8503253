/*
 * Describes one puzzle level: its hexes, a colour vector, its level number and a texture.
 */
package com.quavolio.hex.color.puzzle.framework;

import com.quavolio.hex.color.puzzle.hex.Hex;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.util.List;

public interface Level
{
    public List<Hex> getHexes();

    public Vector3f getColor();

    public int getLevel();

    public Texture getTexture();
}
