/*
 * Draws the scrollable level-select grid. On each frame, render turns vertical drags into a scroll
 * speed and clamps the total scroll against limits set by how many levels are completed. It then
 * shifts every LevelHex by that frame's delta and draws only the hexes inside a visible band,
 * colored as won, open or locked. A touch down arms an open hex, and a release over that same
 * armed hex sets playLevel and playLevelHex for the caller to read and reset. currentPosTracker,
 * hexSpeed, previousPos and the positions stored in the hexes carry state from frame to frame.
 */
package com.quavolio.hex.color.puzzle.hex;

import android.opengl.GLES20;
import android.util.Log;

import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.GLGraphics;
import com.quavolio.hex.color.puzzle.input.TouchInput;
import com.quavolio.hex.color.puzzle.maths.Color;
import com.quavolio.hex.color.puzzle.maths.Lerp;
import com.quavolio.hex.color.puzzle.maths.Maths;
import com.quavolio.hex.color.puzzle.touch.TouchPoint;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector2f;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.List;

public class LevelHexRenderer {
    private static final String TAG = "LevelHexRenderer";

    /**
     * These static arrays are shared by every instance and are used only by generateTextureCoords.
     */
    private static float hexCoords[] = new float[16];
    private static float texcoords[] = new float[16];
    private static final short[] INDICIES = {
            0, 1, 2, 0, 2, 3
    };
    /**
     * The caller's list; render rewrites each hex's position in place, so the stored y is the
     * starting y plus every applied delta.
     */
    List<LevelHex> hexes;
    private float maxCoordx = 0f;
    private float maxCoordy = 0f;


    TouchPoint touchPoint;

    private final short drawOrder[] = {0, 1, 2, 3, 4, 5, 1}; // order to draw vertices

    private float[] projectionMatrix = new float[16];
    private float[] mMVPMatrix = new float[16];

    private float updateTime = 0f;

    /**
     * Set from drag speed in setMoveSpeed, passed through Lerp every frame, and zeroed when a
     * scroll limit is hit.
     */
    private float hexSpeed = 0;
    private float scrollDelta = 0;
    /**
     * A value of 0 means there is no earlier sample, so the next touch only records its y;
     * checkHexTouch resets it on touch up.
     */
    private float previousPos = 0;
    private float previousHexSpeed = 0;
    private boolean touchDownOnHex = true;

    private boolean touchDown = true;


    private Vector3f previousTouchCoord = new Vector3f(-1, -1, -1);
    private Vector3f[] storeCoords = new Vector3f[2];

    private int pointer = 0;

    GLGraphics glGraphics;
    /**
     * Sum of the applied scroll deltas. Scrolling is refused once it would reach 0 or more, so it
     * stays negative while moving.
     */
    private float currentPosTracker = 0;
    int vertexAttrib;
    float extraTracker = 0;
    private boolean disableTouch = false;
    private boolean playLevel = false;
    private LevelHex playLevelHex;

    /**
     * One-shot flag for the jump to the last completed level inside render.
     */
    private boolean firstFrameStuff = true;

    /**
     * Read once here, this drives the scroll limits and hex colors, while hex arming and the
     * first-frame jump read preferences live.
     */
    private int levelComplete = 0;
    /**
     * Won, open and locked colors are given as 0–255 channel values run through
     * Color.normalizeColorValue.
     */
    private Vector3f winColor = new Vector3f(Color.normalizeColorValue( 131f),
            Color.normalizeColorValue( 191f),
            Color.normalizeColorValue( 145f));
    private Vector3f openLevelColor = new Vector3f(Color.normalizeColorValue( 240f),
            Color.normalizeColorValue( 102f),
            Color.normalizeColorValue( 106f));
    private Vector3f lockedLevelColor = new Vector3f(Color.normalizeColorValue( 89f),
            Color.normalizeColorValue( 15f),
            Color.normalizeColorValue( 34f));

    private LevelHexShader hexShader;
    private Game game;

    /**
     * game must be a GLGame, or the cast below throws ClassCastException.
     */
    public LevelHexRenderer(Game game, List<LevelHex> levelHexes, TouchPoint touchPoint) {

        this.game = game;
        this.hexes = levelHexes;

        this.touchPoint = touchPoint;

        hexShader = new LevelHexShader();
        glGraphics = ((GLGame) game).getGLGraphics();

        levelComplete = game.getPreferences().getLevel().getLevelComplete();
    }

    /**
     * Swaps in a newly built shader; the old instance gets no call before it is dropped.
     */
    public void reloadHexRenderer() {
        hexShader = new LevelHexShader();

    }

    /**
     * setMoveSpeed must run before scrollDelta is computed, since it updates hexSpeed from this
     * frame's input.
     */
    public void render(float[] mvpMatrix, float deltaTime, int vertexAttrib, TouchInput input) {

        setMoveSpeed(deltaTime);

        hexShader.startShader();


        hexShader.loadMVPMatrix(mvpMatrix);



        int textCoords = hexShader.getAttributeLocation("textureCoords");
        int aPosition = hexShader.getAttributeLocation("vPosition");


        hexShader.loadTextureUnits("texture", 0);


        // For example, hexSpeed 2 and deltaTime 0.016 give 0.0032.
        scrollDelta = hexSpeed * deltaTime * 0.1f;
        Log.d(TAG, "render: current Pos tracker" + currentPosTracker);
        Log.d(TAG, "render: current Pos " + scrollDelta);


        // stop scrolling past the top, or past the lowest row of the
        // batch that contains the completed levels
        if (currentPosTracker + scrollDelta >= 0) {
            // A limit throws away the whole delta rather than trimming it, and zeroes hexSpeed so
            // motion does not build up against the edge.
            hexSpeed = 0f;
            scrollDelta = 0f;
        }
        else if (this.levelComplete >= 1
                && this.levelComplete < 28
                && currentPosTracker + scrollDelta < -9.2f
                ){
            // Example: with levelComplete 10, tracker -9.1 and delta -0.2 give -9.3, which is
            // below -9.2, so the frame does not move. With levelComplete 0 none of the lower bands
            // match, so only the top check applies.
            hexSpeed = 0f;
            scrollDelta = 0f;
        }
        else if (this.levelComplete >= 28
                && this.levelComplete < 58
                && currentPosTracker + scrollDelta < -21.42f
                ){
            hexSpeed = 0f;
            scrollDelta = 0f;
        }
        else if (this.levelComplete >= 58
                && this.levelComplete < 88
                && currentPosTracker + scrollDelta < -33.63f
                ){
            hexSpeed = 0f;
            scrollDelta = 0f;
        }
        else if (this.levelComplete >= 88
                && this.levelComplete < 118
                && currentPosTracker + scrollDelta < -45.3f
                ){
            hexSpeed = 0f;
            scrollDelta = 0f;
        }
        else if (this.levelComplete >= 118
                && this.levelComplete < 148
                && currentPosTracker + scrollDelta < -57.3f
                ){
            hexSpeed = 0f;
            scrollDelta = 0f;
        }
        else if (this.levelComplete >= 148
        && this.levelComplete < 178
        && currentPosTracker + scrollDelta < -69.3f
        ){
            hexSpeed = 0f;
            scrollDelta = 0f;
        }
        else if (this.levelComplete >= 178
                && currentPosTracker + scrollDelta < -79.8f
                ){
            hexSpeed = 0f;
            scrollDelta = 0f;
        }
        else {
            Log.d(TAG, "render: currentpos tracker  = "
                    + currentPosTracker);
            // Only an unclamped delta is added to the tracker.
            currentPosTracker+=scrollDelta;
        }

        //load vectors to shader
        FloatBuffer hexVertices = storeFloatBuffer(hexes.get(0).getHexCoords());
        // Both buffers are built anew every frame from the first hex only, so the list must not be
        // empty, and every hex is drawn with that one shape.
        FloatBuffer textureCoords = storeFloatBuffer(hexes.get(0).getTextureCoords());
        // Two floats per vertex, tightly packed (stride 0).
        GLES20.glVertexAttribPointer(aPosition, 2, GLES20.GL_FLOAT, false, 0, hexVertices);
        GLES20.glVertexAttribPointer(textCoords, 2, GLES20.GL_FLOAT, false, 0, textureCoords);

        //enable and attributes
        GLES20.glEnableVertexAttribArray(aPosition);
        GLES20.glEnableVertexAttribArray(textCoords);


        // on the first frame scroll to the last completed level
        if(firstFrameStuff) {
            // On the first frame the hex at index levelComplete is moved to y = -0.1. For example,
            // a hex at y 5.0 gives scrollDelta -5.1. This runs after the limit checks, so this jump
            // is not clamped. With every level won it stops at the last hex.
            scrollDelta = -hexes.get(Math.min(game.getPreferences().getLevel().getLevelComplete(), hexes.size() - 1)).getPosition().y+ - 0.1f;
            // Assigned, not added, so the tracker restarts at the jump value.
            currentPosTracker = scrollDelta;
            firstFrameStuff = false;
        }

        float[] modelMatrix;
        for (LevelHex hex : hexes
             ) {

            // Every hex moves, on screen or not, so positions stay consistent when hexes scroll
            // back into view.
            hex.setPosition(new Vector3f(hex.getPosition().x,hex.getPosition().y + scrollDelta, hex.getPosition().z));


            // Only hexes with y strictly between -4 and 3 get touch checks, a color and a draw
            // call.
            if (-4 < hex.getPosition().y && 3 > hex.getPosition().y) {
                checkHexTouch(input, hex);
                loadColorToHex(game.getPreferences().getLevel().getLevelComplete(), hex);

                modelMatrix = Maths.createModelMatrix(hex.getPosition(), hex.getRotaion(), new Vector3f(0.5f, 0.5f, 0.5f));
                hexShader.loadModelMatrix(modelMatrix);
                // Draws 8 vertices as a triangle fan, so getHexCoords must supply at least 8
                // two-component vertices.
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 8);
            }
        }

        GLES20.glDisableVertexAttribArray(aPosition);
        GLES20.glDisableVertexAttribArray(textCoords);
        hexShader.stopShader();

    }

    /**
     * glVertexAttribPointer reads client arrays through native memory, which is why the buffer is
     * direct and uses native byte order.
     */
    private FloatBuffer storeFloatBuffer(float[] array) {
        ByteBuffer bb = ByteBuffer.allocateDirect(
                // (number of coordinate values * 4 bytes per float)
                array.length * 4);
        // use the device hardware's native byte order
        bb.order(ByteOrder.nativeOrder());

        // create a floating point buffer from the ByteBuffer
        FloatBuffer buffer = bb.asFloatBuffer();
        // add the coordinates to the FloatBuffer
        buffer.put(array);
        // set the buffer to read the first coordinate
        buffer.position(0);

        return buffer;
    }

    private IntBuffer storeIntBuffer(int[] array) {
        ByteBuffer bb = ByteBuffer.allocateDirect(
                // (number of values * 4 bytes per int)
                array.length * 4);
        // use the device hardware's native byte order
        bb.order(ByteOrder.nativeOrder());

        // create an int buffer from the ByteBuffer
        IntBuffer buffer = bb.asIntBuffer();
        // add the values to the IntBuffer
        buffer.put(array);
        // set the buffer to read the first value
        buffer.position(0);

        return buffer;
    }

    private ShortBuffer storeShortBuffer(short[] array) {
        ByteBuffer bb = ByteBuffer.allocateDirect(
                // (number of values * 2 bytes per short)
                array.length * 2);
        // use the device hardware's native byte order
        bb.order(ByteOrder.nativeOrder());

        // create a short buffer from the ByteBuffer
        ShortBuffer buffer = bb.asShortBuffer();
        // add the values to the ShortBuffer
        buffer.put(array);
        // set the buffer to read the first value
        buffer.position(0);

        return buffer;
    }

    /**
     * Rises by 0.01 per call until it passes 1, and the next call then returns 0. This gives a
     * sawtooth of about a hundred steps.
     */
    private float getUpdate() {
        if (updateTime > 1f) {
            updateTime = 0f;
        } else if (updateTime <= 1f) {
            updateTime += 0.01f;
        }
        return updateTime;
    }

    /**
     * Each entry is divided by the larger of maxCoordx and maxCoordy, with a tie choosing
     * maxCoordy.
     */
    public void generateTextureCoords() {
        float maxCoord = maxCoordx;
        if (!(maxCoordx > maxCoordy)) {
            maxCoord = maxCoordy;
        }

        for (int i = 0; i < hexCoords.length; i++) {
            texcoords[i] = hexCoords[i] / maxCoord;
        }
    }

    /**
     * Reads global input through game.getInput() pointer 0, not the TouchInput passed to render.
     */
    public void setMoveSpeed(float deltaTime) {
        // if touch is down calculate touch direction in terms of up and down
        // and the speed at which the hexes must move.
        if (!disableTouch) {
            if (game.getInput().isTouchDown(0)) {
                float currentTouch = game.getInput().getTouchY(0);

                if (previousPos != 0) {
                    // A finger moving up gives a positive speed, which raises the hexes. Example:
                    // 500 to 480 with deltaTime 0.016 gives 20 / 0.016 * 0.01 = 12.5.
                    hexSpeed = (previousPos - currentTouch) / deltaTime * 0.01f;
                    previousHexSpeed = hexSpeed;
                }
                previousPos = currentTouch;
            }
        }

        // Runs on every frame, touched or not, with factor deltaTime * 100; for example, 1.6 at
        // deltaTime 0.016.
        hexSpeed = Lerp.interpolate(0f, hexSpeed, deltaTime * 100f);

    }

    private void checkHexTouch(TouchInput input, LevelHex levelHex) {
        // mark the touched hex as touched down if its level is open,
        // and start that level when the touch is released on the same hex.

        if(!disableTouch) {
            if (input.isTouchDown()) {
                // Only won levels and the next open one can be armed; with 5 completed, levels 1
                // to 6 qualify.
                if(levelHex.getLevelNumber()<=game.getPreferences().getLevel().getLevelComplete()+1)
                    checkHexPointCollision(levelHex, input.getTouchDownCoords());
            }
            if (input.isTouchUp()) {
                Log.d(TAG, "rotateHexes: touch up");
                if (levelHex.isTouchDown()) {

                    // Launching needs the hex to be armed on touch down and the touch-up
                    // coordinates to fall within its radius.
                    if (checkFinalHexCollision(levelHex, input.getTouchDownCoords())) {

                        if (!game.getGameSounds().isMuted()) {
                            game.getGameSounds().getClickSound().play(1f);
                        }

                            playLevel = true;
                            playLevelHex = levelHex;
                    } else {
                        levelHex.setTouchDown(false);
                    }
                }

                // These resets stop the next drag's first sample from producing a jump. They run
                // once per visible hex on a touch-up frame, and not at all when no hex is in the
                // band.
                touchDownOnHex = true;
                previousPos = 0;
                previousHexSpeed = 0;
            }
        }
    }

    private boolean checkFinalHexCollision(LevelHex levelHex, Vector3f coords) {
        // The hex is treated as a circle of radius getSize around its x and y, and z is ignored.
        // Example: size 0.5 and an offset of (0.3, 0.3) give length 0.424, which is a hit.
        Vector2f circlePos = new Vector2f(coords.x - levelHex.getPosition().x, coords.y - levelHex.getPosition().y);

        if (circlePos.length() < levelHex.getSize()) {
            //return true if touchDown on that particular level hex is true.
            if (levelHex.isTouchDown()) {
                // Disarming here keeps one release from launching the level twice.
                levelHex.setTouchDown(false);
                touchDownOnHex = false;
                return true;
            }
        }
        return false;
    }

    private boolean checkHexPointCollision(LevelHex levelHex, Vector3f coords) {
        Vector2f circlePos = new Vector2f(coords.x - levelHex.getPosition().x, coords.y - levelHex.getPosition().y);

        if (circlePos.length() < levelHex.getSize()) {
            levelHex.setTouchDown(true);
            return true;
        }

        return false;
    }

    /**
     * Compares against the levelComplete field from the constructor. With 5 completed, level 3 is
     * won, 6 is open and 7 is locked.
     */
    public void loadColorToHex(int levelComplete, LevelHex levelHex){

        Vector3f color;
        if(levelHex.getLevelNumber()<=this.levelComplete)
            color = winColor;
        else if (levelHex.getLevelNumber()==this.levelComplete+1) {
            color = openLevelColor;
        }
        else {
            color = lockedLevelColor;
        }


        hexShader.loadColor(color.x,color.y,color.z, 1f);
    }


    public boolean isTouchDown() {
        return touchDown;
    }

    /**
     * Returns the delta applied last frame: 0 when clamped, or the jump value on the first frame.
     */
    public float getScrollDelta() {
        return scrollDelta;
    }

    /**
     * Writes alternately into slot 0 and slot 1, and returns the slot that the next call will
     * fill.
     */
    private int storeLastTwoTouchDirection(Vector3f touchCoord) {
        //stores the last 2 consequent touch coordinates

        if (pointer == 0) {
            storeCoords[0] = touchCoord;
            pointer = 1;
            return pointer;
        } else {
            storeCoords[1] = touchCoord;
            pointer = 0;
            return pointer;
        }
    }

    private boolean isEqual(float first, float second) {
        // Two values count as equal when they differ by less than 0.0001.
        return Math.abs(first - second) < 0.0001d;
    }

    public float getCurrentPosTracker() {
        return currentPosTracker;
    }

    public boolean isDisableTouch() {
        return disableTouch;
    }

    public void setDisableTouch(boolean disableTouch) {
        this.disableTouch = disableTouch;
    }

    public boolean isPlayLevel() {
        return playLevel;
    }

    /**
     * The caller sets this back to false after starting the level; otherwise it stays true.
     */
    public void setPlayLevel(boolean playLevel) {
        this.playLevel = playLevel;
    }


    public LevelHex getPlayLevelHex() {
        return playLevelHex;
    }

    public void setPlayLevelHex(LevelHex playLevelHex) {
        this.playLevelHex = playLevelHex;
    }
}
