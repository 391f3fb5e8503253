/*
 * Describes one rectangle to draw: its position, scale and rotation, vertex, texture-coordinate
 * and index arrays for two triangles, and display state such as colour, alpha, a shader constant,
 * a render flag and a touch collider. Two constructors call generateQuad, which builds the arrays
 * from the bounds fields; the array constructor keeps caller arrays instead. Position and scale
 * are stored by reference and shared with the caller, while setColor copies components into the
 * quad's own vector.
 */
package com.quavolio.hex.color.puzzle.quadrender;

import com.quavolio.hex.color.puzzle.input.TouchInput;
import com.quavolio.hex.color.puzzle.physics.RectCollider;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

public class Quad {

    private Vector3f position, scale;
    private float rotation;
    private float[] vertexPosition, textureCoords;
    private short[] indices;
    /**
     * Default bounds give a unit square centred on the origin, 1 wide and 1 high.
     */
    private float minx = -0.5f, miny = -0.5f, maxx = 0.5f, maxy = 0.5f;

    private int quadConstant = 0;
    private boolean touch = false;

    private RectCollider rectCollider;

    private Vector3f color = new Vector3f(0, 0, 0);
    private float alpha = 1.0f;


    private boolean render = true;

    /**
     * These static helpers return a new array on each call, so callers may modify the result
     * without affecting anyone else.
     */
    public static float[] getQuadCoords() {
        return new float[]{-0.5f, 0.5f, 0.0f, // top left
                -0.5f, -0.5f, 0.0f, // bottom left
                0.5f, -0.5f, 0.0f, // bottom right
                0.5f, 0.5f, 0.0f}; // top right
    }

    public static float[] getQuadTextureCoords() {
        return new float[]{0.0f, 1.0f, // TL
                0.0f, 0.0f, // BL
                1.0f, 0.0f, // BR
                1.0f, 1.0f, // TR
        };
    }

    /**
     * Triangles 0-1-2 and 0-2-3 are top-left, bottom-left, bottom-right and top-left,
     * bottom-right, top-right, both counter-clockwise seen from +z.
     */
    public static short[] getQuadIndices() {
        return new short[]{0, 1, 2, 0, 2, 3};
    }

    public Quad(Vector3f position, Vector3f scale, float rotation) {
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        generateQuad();
    }

    public Quad(Vector3f position, Vector3f scale, float rotation, int quadConstant) {
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.quadConstant = quadConstant;
        generateQuad();
    }

    /**
     * Skips generateQuad and keeps the given arrays as they are; quadConstant stays 0 and the
     * bounds fields play no part.
     */
    public Quad(Vector3f position, Vector3f scale, float rotation,
                float[] vertexPosition, float[] textureCoords, short[] indices) {
        super();
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.vertexPosition = vertexPosition;
        this.textureCoords = textureCoords;
        this.indices = indices;
    }

    /**
     * Rebuilds all three arrays from the current bounds, so the bound setters only take effect
     * after calling this again; arrays returned earlier by the getters keep the old values.
     */
    public void generateQuad() {
        vertexPosition = new float[]{minx, maxy, 0,
                minx, miny, 0,
                maxx, miny, 0,
                maxx, maxy, 0};
        // v is 1 at the top edge, so the top of the texture lands on maxy.
        textureCoords = new float[]{0.0f, 1.0f, // TL
                0.0f, 0.0f, // BL
                1.0f, 0.0f, // BR
                1.0f, 1.0f, // TR
        };

        indices = new short[]{0, 1, 2, 0, 2, 3};
    }

    public void setMinx(float minx) {
        this.minx = minx;
    }

    public void setMiny(float miny) {
        this.miny = miny;
    }

    public void setMaxx(float maxx) {
        this.maxx = maxx;
    }

    public void setMaxy(float maxy) {
        this.maxy = maxy;
    }

    public Vector3f getPosition() {
        return position;
    }

    public void setPosition(Vector3f position) {
        this.position = position;
    }

    /**
     * Writes into the current position vector, so every holder of that vector sees the change.
     */
    public void setPositionY(float y) {
        this.position.y = y;
    }

    public void setPositionValues(float x, float y, float z) {
        this.position.x = x;
        this.position.y = y;
        this.position.z = z;
    }

    public Vector3f getScale() {
        return scale;
    }


    public float getRotation() {
        return rotation;
    }


    public float[] getVertexPosition() {
        return vertexPosition;
    }

    public float[] getTextureCoords() {
        return textureCoords;
    }

    public short[] getIndices() {
        return indices;
    }

    public int getQuadConstant() {
        return quadConstant;
    }

    public void setQuadConstant(int quadConstant) {
        this.quadConstant = quadConstant;
    }

    public boolean isTouch() {
        return touch;
    }

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    public RectCollider getRectCollider() {
        return rectCollider;
    }

    public void setRectCollider(RectCollider rectCollider) {
        this.rectCollider = rectCollider;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public Vector3f getColor() {
        return color;
    }

    public void setColor(float x, float y, float z) {
        this.color.x = x;
        this.color.y = y;
        this.color.z = z;
    }

    public void setColor(Vector3f newColor) {
        this.color.x = newColor.x;
        this.color.y = newColor.y;
        this.color.z = newColor.z;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /**
     * Requires a collider set through setRectCollider. A touch hit returns true and leaves state
     * alone; otherwise a drag sets constant 3 and grey 0.3, and no drag resets the constant to 0.
     */
    public boolean handleGuiTouch(TouchInput input) {

        if (rectCollider.checkCollisionForTouch(input)) {
            return true;
        } else {
            if (rectCollider.isDrag()) {
                setQuadConstant(3);
                setColor(0.3f, 0.3f, 0.3f);
            } else {
                setQuadConstant(0);
            }
        }

        return false;
    }

    public void setScale(Vector3f scale) {
        this.scale = scale;
    }

    /**
     * Changes the current scale vector in place rather than replacing it, so other holders of it
     * see the new values.
     */
    public void setScale(float x, float y, float z) {
        this.scale.x = x;
        this.scale.y = y;
        this.scale.z = z;
    }

    public boolean isRender() {
        return render;
    }

    public void setRender(boolean render) {
        this.render = render;
    }
}
