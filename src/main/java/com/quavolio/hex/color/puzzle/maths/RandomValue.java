/*
 * Produces a random float spread evenly between -range and just under range.
 */
package com.quavolio.hex.color.puzzle.maths;

import java.util.Random;

public class RandomValue {

    public static  float randomFloatValue(float range)
    {
        Random random = new Random();
        return ( 2 * random.nextFloat() * range) - range;
    }
}
