package com.quavolio.hex.color.puzzle.maths;

/**
 * class for interpolating the values
 */
public class Lerp {
    //target is the desired value, current is the present value, maxDelta is the largest step from current

    public static float interpolate(float target, float current, float maxDelta){

        //increasing or decrementing
        float change = target - current;
        // Moves current toward target by at most maxDelta, e.g. target 10, current 4, maxDelta 2 gives 6.
        if(change > maxDelta)
        {
            return (current + maxDelta);
        }
        else if(change < -maxDelta)
        {
            return (current - maxDelta);
        }
        // A target already within maxDelta of current is returned unchanged.
        return target;
    }
}
