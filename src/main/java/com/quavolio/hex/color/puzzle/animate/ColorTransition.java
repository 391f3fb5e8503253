/*
 * Steps a color toward a target one channel at a time with Lerp.interpolate, writing each result
 * into the source vector it was given and returning that same object, so the caller's vector
 * changes on every call.
 */
package com.quavolio.hex.color.puzzle.animate;

import com.quavolio.hex.color.puzzle.maths.Lerp;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

public class ColorTransition {

    private static final String TAG = "ColorTransition";

    private Vector3f sourceColor;
    private Vector3f targetColor;

    public ColorTransition(Vector3f sourceColor, Vector3f targetColor) {
        this.sourceColor = sourceColor;
        this.targetColor = targetColor;
    }

    public Vector3f transition(float elapsedTime)
    {
        sourceColor.x = Lerp.interpolate(targetColor.x,sourceColor.x,elapsedTime);
        sourceColor.y = Lerp.interpolate(targetColor.y,sourceColor.y,elapsedTime);
        sourceColor.z = Lerp.interpolate(targetColor.z,sourceColor.z,elapsedTime);

        return sourceColor;
    }
}
