/*
 * Maps a 0–255 color channel to 0–1; 51 becomes 0.2.
 */
package com.quavolio.hex.color.puzzle.maths;

public class Color {


    public static  float normalizeColorValue(float value)
    {
        return (value/255);
    }
}
