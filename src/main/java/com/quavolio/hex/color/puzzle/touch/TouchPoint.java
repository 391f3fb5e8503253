/*
 * Turns a screen touch into a world-space direction through three steps: convert pixels to
 * normalized device coordinates, undo the projection to reach eye space, then undo the view to
 * reach world space. Each calculateTouchDirection call stores its result in touchDirection and
 * returns a separate copy. The view matrix can be swapped with setViewMatrix when the camera
 * moves. The projection matrix stays fixed from construction.
 */
package com.quavolio.hex.color.puzzle.touch;

import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.GLGraphics;
import com.quavolio.hex.color.puzzle.matrix.Matrix4f;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector2f;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector4f;

public class TouchPoint {

    private static final String TAG = "TouchPoint";

    GLGraphics glGraphics;
    Game game;

    private float[] projectionMatrix;
    private float[] viewMatrix;

    private Vector3f touchDirection;


    /**
     * Casts game to GLGame to read the surface size, so any other Game type fails here.
     */
    public TouchPoint(Game game,float[] projectionMatrix,float[] viewMatrix) {

        glGraphics = ((GLGame)game).getGLGraphics();
        this.game = game;
        this.projectionMatrix = projectionMatrix;
        this.viewMatrix = viewMatrix;
    }

    public void setViewMatrix(float[] viewMatrix) {
        this.viewMatrix = viewMatrix;
    }

    public Vector3f getTouchDirection() {
        return touchDirection;
    }

    public Vector3f calculateTouchDirection() {
        Vector2f normalizedCoords = getNormalizedDeviceCoords(game.getInput().getTouchX(0), game.getInput().getTouchY(0));
        // A z of -1 places the point on the near plane in clip space, and a w of 1 makes it a
        // point.
        Vector4f clipCoords = new Vector4f(normalizedCoords.x, normalizedCoords.y, -1.0f, 1.0f);
        Vector4f eyeCoords = toEyeCoords(clipCoords);
        touchDirection = toWorldCoords(eyeCoords);
        // A copy is returned, so changing it leaves touchDirection unchanged.
        return (new Vector3f(touchDirection.x, touchDirection.y, touchDirection.z));
    }

    public Vector3f calculateTouchDirection(float x,float y) {
        Vector2f normalizedCoords = getNormalizedDeviceCoords(x, y);
        Vector4f clipCoords = new Vector4f(normalizedCoords.x, normalizedCoords.y, -1.0f, 1.0f);
        Vector4f eyeCoords = toEyeCoords(clipCoords);
        touchDirection = toWorldCoords(eyeCoords);
        return (new Vector3f(touchDirection.x, touchDirection.y, touchDirection.z));
    }

    /**
     * The view matrix is inverted on every call, so it follows the latest matrix set by
     * setViewMatrix.
     */
    private Vector3f toWorldCoords(Vector4f eyeCoords) {
        float[] invertedView = Matrix4f.invert(viewMatrix);

        Vector4f rayWorld = Matrix4f.transformMatrix(invertedView, eyeCoords);

        return new Vector3f(rayWorld.x, rayWorld.y, rayWorld.z);
    }

    public Vector4f toEyeCoords(Vector4f clipCoords) {
        float[] invertedProjection = Matrix4f.invert(projectionMatrix);

        Vector4f eyeCoords = Matrix4f.transformMatrix(invertedProjection, clipCoords);

        // After the projection is undone, z is forced to -1 so the ray points forward. A w of 0
        // marks it as a direction.
        return new Vector4f(eyeCoords.x, eyeCoords.y, -1.0f, 0.0f);
    }

    private Vector2f getNormalizedDeviceCoords(float touchX, float touchY) {

        float x = (2.0f * touchX) / glGraphics.getWidth() - 1.0f;
        float y = (2.0f * touchY) / glGraphics.getHeight() - 1.0f;
        // Y is negated so the top edge maps to +1. On a 1080-wide surface, a touch at x 540 gives
        // 2*540/1080-1 = 0.
        return new Vector2f(x, -y);
    }

    public void update() {
    }
}
