/*
 * Keeps a list of hexes; the constructor passes the given hexes to generateHexes.
 */
package com.quavolio.hex.color.puzzle.hex;

import java.util.List;

public class BackgroundHexes {

    List<Hex> backgroundHexes;

    public BackgroundHexes(List<Hex> hexes) {
        generateHexes(hexes);
    }

    private void generateHexes(List<Hex> hexes) {
        for (Hex mainHex : hexes) {
        }


    }

}
