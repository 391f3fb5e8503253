package com.quavolio.hex.color.puzzle.maths;

import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

/*
This class is for rect collision between shapes whose
bounds can be easily defined
 */
public class RectCollision
{
    /**
     * True when the point's x and y lie inside the rectangle, edges included, and z is ignored.
     * Start values must not exceed end values.
     */
    public static boolean checkRectCollision(float xPos, float yPos, float xPosEnd, float yPosEnd, Vector3f centralPos)
    {
        return (xPos <= centralPos.x) && (yPos <= centralPos.y) && (xPosEnd >= centralPos.x) && (yPosEnd >= centralPos.y);
    }

}
