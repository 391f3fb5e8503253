/*
 * Draws the tunnel quads, a hint text and the vehicles from a texture-to-vehicle map with one
 * textured-quad shader, and moves each of them by the level renderer's scroll delta every frame.
 * The constructor loads the front and back tunnel textures and builds the hint text from the
 * completed-level count. reloadTunnelRenderer rebuilds the shader and reloads the textures and
 * text, and diposeTunnelRenderer frees the shader and textures. render sets up the Highway vertex
 * and texture-coordinate arrays once, then draws tunnels, updates the text and draws vehicles with
 * that same setup. An object is drawn only while its y lies strictly between -4 and 3, but it
 * keeps scrolling while hidden.
 */
package com.quavolio.hex.color.puzzle.background;

import android.opengl.GLES20;

import com.quavolio.hex.color.puzzle.fontMeshCreator.FontType;
import com.quavolio.hex.color.puzzle.fontMeshCreator.GUIText;
import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.hex.LevelHexRenderer;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.maths.Maths;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector2f;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.List;
import java.util.Map;

public class TunnelRenderer {

    private static final String TAG = "TunnelRenderer";

    private FontType fontType;
    private Game game;

    /**
     * Each tunnel holds two highways, front and back, and both are drawn as separate quads.
     */
    private List<Tunnel> tunnels;
    private float[] mMVPMatrixP = new float[16];

    private Texture fTunnelTexture;
    private Texture bTunnelTexture;

    private HighwayShader highwayShader;
    /**
     * The caller's map is stored as given, so vehicles added to or moved in it by other code show
     * up here; each texture key draws exactly one vehicle.
     */
    private Map<Texture, Vehicle> textureVehicleMap;

    /**
     * Set only by addTexts or finalText during construction, so reloadTunnelRenderer depends on
     * the constructor having run first.
     */
    private GUIText guiTextGetNewCars;

    public TunnelRenderer(Game game, List<Tunnel> tunnels, FontType fontType, Map<Texture, Vehicle> textureVehicleMap) {
        this.tunnels = tunnels;
        this.fontType = fontType;
        this.game = game;

        fTunnelTexture = new Texture((GLGame) game, "ftunnel");
        bTunnelTexture = new Texture((GLGame) game, "btunnel");

        highwayShader = new HighwayShader();

        this.textureVehicleMap = textureVehicleMap;

        // Must follow the assignments of game and fontType, because building the text reads the
        // saved level from game and renders with fontType.
        addTextForRender();
    }

    /**
     * Recreates the shader and re-uploads both textures and the text glyphs; the vehicle textures
     * in the map are not reloaded here.
     */
    public void reloadTunnelRenderer(){
        highwayShader = new HighwayShader();
        fTunnelTexture.reload();
        bTunnelTexture.reload();

        guiTextGetNewCars.setFont(fontType);
        guiTextGetNewCars.loadText();
    }

    public void diposeTunnelRenderer(){
        highwayShader.deleteShader();
        fTunnelTexture.dispose();
        bTunnelTexture.dispose();
    }

    public void render(float[] mvpMatrix, float deltaTime, LevelHexRenderer levelHexRenderer) {
        highwayShader.startShader();
        mMVPMatrixP = mvpMatrix.clone();
        highwayShader.loadMVPMatrix(mMVPMatrixP);
        int textureCoords = highwayShader.getAttributeLocation("textureCoords");
        int vertexPos = highwayShader.getAttributeLocation("vPosition");
        // Both buffers are rebuilt from Highway's arrays on every frame: 3 floats per vertex
        // position and 2 per texture coordinate, tightly packed, which matches the stride of 0
        // below.
        FloatBuffer highwayVertex = storeFloatBuffer(Highway.getHighwayCoords());
        FloatBuffer textureVertex = storeFloatBuffer(Highway.getTextureCoods());

        GLES20.glVertexAttribPointer(vertexPos, 3, GLES20.GL_FLOAT, false, 0, highwayVertex);
        GLES20.glVertexAttribPointer(textureCoords, 2, GLES20.GL_FLOAT, false, 0, textureVertex);

        //enable blending
        GLES20.glEnable(GLES20.GL_BLEND);
        // With GL_ONE as the source factor, the texture colour is added at full weight and the
        // background is scaled by one minus the source alpha, so texture colours are treated as
        // already multiplied by alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glEnableVertexAttribArray(vertexPos);
        GLES20.glEnableVertexAttribArray(textureCoords);

        // Tunnels are drawn before vehicles so the vehicles blend over them; renderText draws
        // nothing itself, it only moves the text and sets its render flag.
        renderTunnel(levelHexRenderer);

        renderText(levelHexRenderer.getScrollDelta());

        renderVehicles(levelHexRenderer);

        GLES20.glDisableVertexAttribArray(vertexPos);
        GLES20.glDisableVertexAttribArray(textureCoords);
        highwayShader.stopShader();
    }

    /**
     * The index buffer is built once per call and reused for every tunnel, because all highways
     * share Highway's draw order.
     */
    private void renderTunnel(LevelHexRenderer levelHexRenderer) {
        ShortBuffer highwayIndices = storeShortBuffer(Highway.getDrawOrder());
        for (Tunnel tunnel : tunnels) {
            for (int i = 0; i < 2; i++) {

                Highway highway;
                int textureId;
                if (i == 0) {
                    // Pass 0 draws the front highway with the ftunnel texture, and pass 1 draws
                    // the back highway with the btunnel texture.
                    highway = tunnel.getfTunnel();
                    textureId = fTunnelTexture.getTextureId();
                } else {
                    highway = tunnel.getbTunnel();
                    textureId = bTunnelTexture.getTextureId();
                }

                // The sampler named "texture" is pointed at unit 0, matching the GL_TEXTURE0 unit
                // that the texture is bound to next.
                highwayShader.loadTextureUnits("texture", 0);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                // Position is shifted before the visibility test, and it is shifted even when
                // nothing is drawn: a highway at y 2.9 with a delta of 0.2 moves to 3.1 and is
                // skipped.
                highway.setPositionY(highway.getPosition().y + levelHexRenderer.getScrollDelta());
                if (-4f < highway.getPosition().y && 3f > highway.getPosition().y) {
                    float[] model = Maths.createModelMatrix(highway.getPosition(), highway.getRotation(), highway.getScale());
                    highwayShader.loadModelMatrix(model);

                    // Draws the shared Highway quad; only the model matrix and the bound texture
                    // differ between objects.
                    GLES20.glDrawElements(GLES20.GL_TRIANGLES, Highway.getDrawOrder().length, GLES20.GL_UNSIGNED_SHORT, highwayIndices);
                }
            }
        }
    }

    /**
     * Vehicles reuse the Highway quad, its index list and the attribute arrays enabled in render;
     * the draw order follows the map's iteration order.
     */
    private void renderVehicles(LevelHexRenderer levelHexRenderer){
        ShortBuffer highwayIndices = storeShortBuffer(Highway.getDrawOrder());
        for (Texture texture: textureVehicleMap.keySet()){
            highwayShader.loadTextureUnits("texture", 0);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.getTextureId());
            Vehicle vehicle = textureVehicleMap.get(texture);
            // Same rule as the tunnels: scroll first, then draw only while y is in the open range
            // (-4, 3).
            vehicle.setPositionY(vehicle.getPosition().y + levelHexRenderer.getScrollDelta());
            if(-4f < vehicle.getPosition().y && 3f > vehicle.getPosition().y){
                float[] model = Maths.createModelMatrix(vehicle.getPosition(), vehicle.getRotation(), vehicle.getScale());
                highwayShader.loadModelMatrix(model);
                GLES20.glDrawElements(GLES20.GL_TRIANGLES, Highway.getDrawOrder().length, GLES20.GL_UNSIGNED_SHORT, highwayIndices);
            }
        }
    }

    /**
     * A direct buffer in native byte order, 4 bytes per float, is what GLES20 reads client-side
     * arrays from; the position is reset to 0 so GL reads from the first element.
     */
    private FloatBuffer storeFloatBuffer(float[] data) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(4 * data.length);
        buffer.order(ByteOrder.nativeOrder());
        FloatBuffer floatBuffer = buffer.asFloatBuffer();
        floatBuffer.put(data);
        floatBuffer.position(0);
        return floatBuffer;
    }

    private IntBuffer storeIntBuffer(int[] data) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(4 * data.length);
        buffer.order(ByteOrder.nativeOrder());
        IntBuffer intBuffer = buffer.asIntBuffer();
        intBuffer.put(data);
        intBuffer.position(0);
        return intBuffer;
    }

    /**
     * Same layout as storeFloatBuffer, with 2 bytes per short, for the GL_UNSIGNED_SHORT indices.
     */
    private ShortBuffer storeShortBuffer(short[] data) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(2 * data.length);
        buffer.order(ByteOrder.nativeOrder());
        ShortBuffer shortBuffer = buffer.asShortBuffer();
        shortBuffer.put(data);
        shortBuffer.position(0);
        return shortBuffer;
    }

    /**
     * Visibility is judged from the y before this frame's offset is added, so the render flag
     * follows the position one frame late.
     */
    private void renderText(float offset){
        if(-4f < guiTextGetNewCars.getPositionText().y && 3f > guiTextGetNewCars.getPositionText().y){
            guiTextGetNewCars.setRender(true);
        }else {
            guiTextGetNewCars.setRender(false);
        }

        guiTextGetNewCars.setPositionText(guiTextGetNewCars.getPositionText().x, guiTextGetNewCars.getPositionText().y + offset, guiTextGetNewCars.getPositionText().z);
    }

    /**
     * Picks the next level goal from the completed count; for example, level 30 falls in 28..57
     * and shows "Reach level 58" at SECONDTUNNELYPOS. Any count outside 1..177, including 0, gets
     * the final message.
     */
    private void addTextForRender(){
        int level = game.getPreferences().getLevel().getLevelComplete();
        if(level >= 1 && level < 28){
            addTexts(28, TunnelMaker.FIRSTTUNNELYPOS);
        }else if(level >=28 && level < 58){
            addTexts(58, TunnelMaker.SECONDTUNNELYPOS);
        }else if(level >= 58 && level < 88) {
            addTexts(88, TunnelMaker.THIRDTUNNELYPOS);
        }else if(level >= 88 && level < 118){
            addTexts(118, TunnelMaker.FORTHTUNNELYPOS);
        }else if(level >= 118 && level < 148){
            addTexts(148, TunnelMaker.FIFTHTUNNELYPOS);
        }else if(level >= 148 && level < 178){
            addTexts(178, TunnelMaker.SIXTUNNELYPOS);
        }else {
            finalText(TunnelMaker.SEVENTUNNELYPOS);
        }
    }

    private void addTexts(int level, float y){
        // The text sits 0.64 above the tunnel's y, at x 0.1 and z 9.
        guiTextGetNewCars = new GUIText("Reach level " + Integer.toString(level) + " to cross the tunnel and unlock new vehicles on road.", 4, fontType,
                new Vector2f(0.5f, 0.5f), 1, true, new Vector3f(0.1f, y + 0.64f, 9), 0.3f);
        guiTextGetNewCars.setExtraPadding(0.015f);
        guiTextGetNewCars.setWidth(0.5f);
        guiTextGetNewCars.setEdge(0.15f);
        guiTextGetNewCars.setColour(0, 0, 0);
        guiTextGetNewCars.loadText();
    }

    private void finalText(float y){
        // Same styling as addTexts, but placed 0.4 above the last tunnel's y.
        guiTextGetNewCars = new GUIText("You are Rotate Hex Master. Thanks for playing new levels are coming soon.", 4, fontType,
                new Vector2f(0.5f, 0.5f), 1, true, new Vector3f(0.1f, y + 0.4f, 9), 0.3f);
        guiTextGetNewCars.setExtraPadding(0.015f);
        guiTextGetNewCars.setWidth(0.5f);
        guiTextGetNewCars.setEdge(0.15f);
        guiTextGetNewCars.setColour(0, 0, 0);
        guiTextGetNewCars.loadText();
    }
}
