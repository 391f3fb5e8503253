package com.quavolio.hex.color.puzzle.maths;

/**
 * class for interpolating the values
 */
public class Lerp {
    //target is the desired value, maxDelta is the largest allowed distance of value from target

    public static float interpolate(float value, float target, float maxDelta){

        //increasing or decrementing
        float change = value - target;
        // Pulls value to within maxDelta of target, e.g. value 10, target 4, maxDelta 2 gives 6.
        if(change > maxDelta)
        {
            return (target + maxDelta);
        }
        else if(change < -maxDelta)
        {
            return (target - maxDelta);
        }
        // Values already within maxDelta are returned unchanged.
        return value;
    }
}
