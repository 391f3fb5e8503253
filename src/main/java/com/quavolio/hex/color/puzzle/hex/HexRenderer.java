/*
 * Runs the puzzle board: it handles touch, turns hexes, tracks the move budget, decides win or
 * loss and draws every hex textured. Each render call first runs rotateHexes, which applies
 * moveHandle and manageTouch unless touch is disabled, then checkGameComplete, then steps every
 * hex's angle. Only after that are the hexes drawn as 8-vertex fans. The budget starts at
 * HexMoveCount's count for the starting rotations and drops by one per turned hex. The completion,
 * win, end, life and touch flags are shared by these steps and cleared by reset and restart.
 */
package com.quavolio.hex.color.puzzle.hex;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.quavolio.hex.color.puzzle.entity.Camera;
import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.GLGraphics;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.input.TouchInput;
import com.quavolio.hex.color.puzzle.maths.Maths;
import com.quavolio.hex.color.puzzle.maths.WaitForSec;
import com.quavolio.hex.color.puzzle.quadrender.LevelQuadInfo;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector2f;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HexRenderer {
    /**
     * Shared by all instances. generateTextureCoords reads hexCoords and writes texcoords.
     */
    private static float[] hexCoords = new float[16];
    private static float[] texcoords = new float[16];

    private static final short[] INDICIES = {0, 1, 2, 0, 2, 3};

    private float maxCoordx = 0, maxCoordy = 0;


    private final short[] drawOrder = {0, 1, 2, 3, 4, 5, 1};
    private Texture texture;
    private float[] projectionMatrix = new float[16];

    private float[] mMVPMatrix = new float[16];
    private Game game;
    List<Hex> hexes;
    private static final String TAG = "HexRenderer";

    private float i = 0;
    private float previousAngle = 0;
    private float count = 0;

    private HexShader hexShader;

    private TouchInput touchInput;

    private Hex hexC, hexD;

    GLGraphics glGraphics;
    Camera camera;
    int vertexAttrib;

    /**
     * The hex turned by the most recent touch-up; checkGameComplete waits for its animation to
     * finish.
     */
    private Hex lastHex;
    private boolean touchDown = true;

    private boolean disableTouch = false;
    private boolean gameComplete = false;
    private boolean gameWin = false;
    private boolean gameEnd = false;

    HexMoveCount hexMoveCount;
    /**
     * Moves left. manageTouch takes one for each hex it turns.
     */
    int totalLeftMove;
    private int inititalMove;
    private WaitForSec waitForSec;

    /**
     * Guards checkGameComplete, which keeps running every frame after the game ends. A loss
     * therefore takes at most one life until reset or restart.
     */
    private boolean lifeDecreased = false;

    /**
     * z values of the hexes hit on the latest touch-down. They are sorted and cleared on touch-up.
     */
    private List<Float>  hexesZCoordsForSorting;

    private float angleInterpolated;
    private boolean game_started=false;

    public HexRenderer(Game game, Texture texture, List<Hex> hexes, TouchInput touchInput) {
        this.game = game;
        this.hexes = hexes;
        this.texture = texture;
        this.touchInput = touchInput;
        hexShader = new HexShader();


        glGraphics = ((GLGame) game).getGLGraphics();
        hexMoveCount = new HexMoveCount(hexes);
        totalLeftMove = hexMoveCount.getInitialMove();
        this.inititalMove = totalLeftMove;

        waitForSec = new WaitForSec();
        hexesZCoordsForSorting = new ArrayList<>();

    }

    public void reloadHexRenderer() {
        hexShader = new HexShader();
        texture.reload();

    }

    public void dispose() {
        texture.dispose();
        hexShader.deleteShader();
    }

    public void render(float[] viewMatrx, float deltaTime, float rotateStep) {
        // Runs before drawing, so the angles rendered are the ones updated this frame.
        rotateHexes(rotateStep, deltaTime);
         hexShader.startShader();
        float mvpMatrix[] = viewMatrx.clone();
        float modelMatrix[] = Maths.createModelMatrix(LevelQuadInfo.position, 0f, LevelQuadInfo.scale);
        // mvpMatrix is only an output buffer here; it becomes modelMatrix times viewMatrix for the
        // level quad.
        Matrix.multiplyMM(mvpMatrix, 0, modelMatrix, 0, viewMatrx, 0);

        hexShader.loadMVPMatrix(mvpMatrix);
        int locationTextCoords = hexShader.getAttributeLocation("textureCoords");
        int locationPosition = hexShader.getAttributeLocation("vPosition");
        FloatBuffer posBuffer, textBuffer;

        // The sampler named texture reads unit 0, which is the unit the texture is bound to next.
        hexShader.loadTextureUnits("texture", 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.getTextureId());

        for (Hex hex : hexes) {

            posBuffer = storeFloatBuffer(hex.getHexCoords());

            // The halved position and 0.5 scale keep the drawing in line with the halved size that
            // hexCollision tests against.
            float m[] = Maths.createModelMatrix(hex.getModelMatrixPosition(), hex.getRotaion(),
                    new Vector3f(0.5f,0.5f,0.5f));

            hexShader.loadModelMatrix(m);

            textBuffer = storeFloatBuffer(hex.getTextureCoords());
            GLES20.glVertexAttribPointer(locationPosition, 2, GLES20.GL_FLOAT, false, 0, posBuffer);
            GLES20.glVertexAttribPointer(locationTextCoords, 2, GLES20.GL_FLOAT, false, 0, textBuffer);

            GLES20.glEnableVertexAttribArray(locationPosition);
            GLES20.glEnableVertexAttribArray(locationTextCoords);
            // 8 vertices from Hex.hexCoords: the centre, six corners and the first corner again.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 8);
        }

        GLES20.glDisableVertexAttribArray(locationPosition);
        GLES20.glDisableVertexAttribArray(locationTextCoords);

        hexShader.stopShader();
    }

    private FloatBuffer storeFloatBuffer(float[] array) {
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(array.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer buffer = byteBuffer.asFloatBuffer();
        buffer.put(array);
        buffer.position(0);
        return buffer;
    }

    private IntBuffer storeIntBuffer(int[] array) {
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(array.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        IntBuffer buffer = byteBuffer.asIntBuffer();
        buffer.put(array);
        buffer.position(0);
        return buffer;
    }

    private ShortBuffer storeShortBuffer(short[] array) {
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(array.length * 2);
        byteBuffer.order(ByteOrder.nativeOrder());
        ShortBuffer buffer = byteBuffer.asShortBuffer();
        buffer.put(array);
        buffer.position(0);
        return buffer;
    }


    /**
     * Divides the static hexCoords by the larger of maxCoordx and maxCoordy into texcoords. Both
     * axes share one factor, so the proportions are kept.
     */
    public void generateTextureCoords() {
        float mmx = maxCoordx;
        float mmy = maxCoordy;

        if (mmx > mmy)
            mmy = mmx;
        else
            mmx = mmy;

        for (int i = 0; i < hexCoords.length; i++) {
            texcoords[i] = hexCoords[i] / mmy;
        }
    }

    public void rotateHexes(float rotateStep, float deltaTime) {
        Log.d(TAG, "rotateHexes: diable touch = "+disableTouch);

        // While touch is disabled, neither moveHandle nor manageTouch runs, so moveHandle cannot
        // clear the flag itself. Only setDisableTouch, reset or restart can clear it.
        if (!disableTouch) {
            moveHandle(deltaTime);
            manageTouch(rotateStep, touchInput, deltaTime);
        }
         // Runs even with touch disabled, so the result is decided once the last turn has finished
         // animating.
         checkGameComplete();

        for (Hex hex : hexes) {

            // Every hex steps towards its target whether touched or not, so animations keep
            // running after input stops.
            hex.updateAngle(deltaTime);
        }

    }

    public void manageTouch(float rotateStep, TouchInput touchInput, float deltaTime) {

        // A touch-down can hit several overlapping hexes; each one is marked and its z recorded.
        if (touchInput.isTouchDown()) {
            for (Hex hex : hexes) {
                if (hexCollision(hex, touchInput.getTouchDownCoords())) {
                    hex.setTouch(true);
                    Log.d(TAG, "manageTouch: hexTouchDown");
                    hexesZCoordsForSorting.add(hex.getModelMatrixPosition().z);


                }
            }

        }
        if (touchInput.isTouchUp()) {
            // only the touched hex with the smallest z gets rotated
            Collections.sort(hexesZCoordsForSorting);
            float nearestHexZCoord=0;
            if (hexesZCoordsForSorting.size()>0)
            {
                nearestHexZCoord=hexesZCoordsForSorting.get(0);

            }

            for (Hex hex : hexes) {
                // A hex needs both the mark and the smallest z to turn. If two marked hexes share
                // that z and both contain the point, both turn and the budget drops by two.
                if (hex.isTouch() && hex.getModelMatrixPosition().z==nearestHexZCoord) {
                    if (hexCollision(hex, touchInput.getTouchDownCoords())) {

                        Log.d(TAG, "manageTouch: hextouchUp");
                        if(!game.getGameSounds().isMuted())
                            game.getGameSounds().getRotateHexSound().play(1f);
                        // rotateStep is added to the hex's target angle; the visible turn happens
                        // later, in updateAngle.
                        hex.setNextAngle(rotateStep);
                        totalLeftMove--;
                        lastHex = hex;
                        hex.setTouch(false);
                        game_started=true;

                    }
                } else {
                    hex.setTouch(false);
                }

            }
            // Cleared so the next touch-down starts with a fresh set of candidates.
            hexesZCoordsForSorting.clear();
        }
    }

    /**
     * Circle test around the hex's halved centre with radius size / 2. For example, a hex with
     * centre (2, 0) and size 1 sits at (1, 0) with radius 0.5. A touch at (1.3, 0.2) is about 0.36
     * away, so it hits.
     */
    private boolean hexCollision(Hex hex, Vector3f touchCoords) {
        Vector2f touchXY = new Vector2f((touchCoords.x - hex.getModelMatrixPosition().x), touchCoords.y - hex.getModelMatrixPosition().y);

        return touchXY.length() < hex.getSize();

    }

    public int getTotalLeftMove() {
        return totalLeftMove;
    }

    public void setDisableTouch(boolean disableTouch) {
        Log.d(TAG, "setDisableTouch: called "+disableTouch);
        this.disableTouch = disableTouch;
    }

    private void moveHandle(float deltaTime) {
        // Zero or fewer moves stops input and marks the game complete. The outcome stays pending
        // until checkGameComplete sees the last turn settle.
        if (totalLeftMove <= 0) {



            this.gameComplete = true;
            this.disableTouch = true;


        } else {
            this.disableTouch = false;
        }

    }

    private void checkGameComplete() {
        if (gameComplete) {
            Log.d(TAG, "moveHandle: game complete ");

            // Waits until the last turned hex reaches its target, so the board is judged on final
            // angles rather than mid-animation ones.
            if (lastHex.isAngleUpdated()) {
                this.gameEnd = true;

                // The game is won when HexMoveCount sums the hexes' current rotations to 0.
                if (hexMoveCount.countMove(hexes) == 0) {
                    Log.d(TAG, "moveHandle: game win");
                    this.gameWin = true;


                } else {
                    Log.d(TAG, "moveHandle: game lost");
                    this.gameWin =false;

                    // No life is taken when lives are infinite. lifeDecreased keeps the repeated
                    // frames from taking more than one.
                    if(!game.getPreferences().getLive().isInfinityLives()&&!lifeDecreased) {
                        game.getPreferences().getLive().decreaseLive();
                        Log.d(TAG, "checkGameComplete: life  decreased = " + game.getPreferences().getLive().getLeftLive());
                      lifeDecreased = true;
                    }
                }


            }

        }
    }

    public boolean isGameWin() {
        return gameWin;
    }

    public boolean isGameEnd() {
        return gameEnd;
    }

    public void setGameEnd(boolean gameEnd) {
        this.gameEnd = gameEnd;
    }

    public boolean isGameComplete() {
        return gameComplete;
    }






    public boolean willLoseLife() {

        // True as soon as any move has been used; for example, an initial budget of 4 with 3 left
        // gives true.
        return (inititalMove!= totalLeftMove)?(true):(false);
    }

    /**
     * Clears the end-of-game flags and recounts the budget from the hexes' current rotations,
     * leaving the hexes where they are. game_started, lastHex and the z list are left unchanged.
     */
    public void reset() {

        this.disableTouch=false;
        this.gameComplete=false;
        this.gameWin=false;
        gameEnd=false;
        lifeDecreased=false;
        totalLeftMove=hexMoveCount.countMove(hexes);


    }

    /**
     * Returns every hex to its starting angle first, so the new HexMoveCount, and with it the
     * budget, is counted from the starting layout.
     */
    public void restart() {
        this.disableTouch=false;
        this.gameComplete=false;
        this.gameWin=false;
        gameEnd=false;
        this.lifeDecreased =false;
        for(Hex hex:hexes)
        {
            hex.resetHex();
        }
        hexMoveCount = new HexMoveCount(hexes);
        totalLeftMove = hexMoveCount.getInitialMove();
        this.game_started = false;
        this.hexesZCoordsForSorting =new ArrayList<>();
    }

    public boolean isGame_started() {
        return game_started;
    }
}
