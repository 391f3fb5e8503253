/*
 * Extends Quad with the data the quick-quad renderers need to draw it under a parent: a parent
 * position, a vertical offset and a flag saying whether either one is used.
 */
package com.quavolio.hex.color.puzzle.quickquad;

import com.quavolio.hex.color.puzzle.quadrender.Quad;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

public class QuickQuad extends Quad {

    /**
     * Stays null until setParentPosition is called; the renderers read it only when hasParent is
     * true.
     */
    private Vector3f parentPosition;
    private float lerpYpos = 0;

    /**
     * No setter exists, so only the four-argument constructor can turn this on.
     */
    private boolean hasParent = false;

    public QuickQuad(Vector3f position, Vector3f scale, float rotation) {
        super(position, scale, rotation);
    }

    public QuickQuad(Vector3f position, Vector3f scale, float rotation, boolean hasParent) {
        super(position, scale, rotation);
        this.hasParent = hasParent;
    }

    public Vector3f getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(Vector3f parentPosition) {
        this.parentPosition = parentPosition;
    }


    public float getLerpYpos() {
        return lerpYpos;
    }

    public void setLerpYpos(float lerpYpos) {
        this.lerpYpos = lerpYpos;
    }

    public boolean isHasParent() {
        return hasParent;
    }
}
