/*
 * Draws scrolling background vehicles as textured quads with OpenGL ES 2.0, batched by texture.
 * Each render call spawns at most one vehicle while fewer than 13 are counted on the road. It then
 * moves every live vehicle along y by the level's scroll delta plus a step that depends on
 * direction, draws those inside the visible band and drops the rest. Templates come from the map
 * passed to the constructor, and live copies sit in renderingVehiclesMap under the same texture
 * keys. VehicleManager supplies spawn positions and per-frame area occupancy.
 */
package com.quavolio.hex.color.puzzle.background;

import android.opengl.GLES20;
import android.util.Log;

import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.hex.LevelHexRenderer;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.GLGraphics;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.maths.Maths;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class VehicleRenderer {
    private Game game;
    GLGraphics glGraphics;

    private VehicleManager vehicleManager;
    private VehicleShader vehicleShader;

    private float[] projectionMatrix = new float[16];

    private static float[] modelMatrix = new float[16];
    private float[] mMVPMatrixP = new float[16];
    private float updateCounter = 0;
    /**
     * render scales this by deltaTime and doubles it, so besides the scroll delta a vehicle moves
     * 0.18 units per unit of deltaTime.
     */
    private float move_speed = 0.09f;
    private float transitionValue = 0;
    private Texture texture;
    private static final String TAG = "VehicleRenderer";

    /**
     * Templates keyed by texture; read only to copy scale, rotation and direction when a vehicle
     * spawns.
     */
    private Map<Texture, Vehicle> vehiclesMap;
    /**
     * Live vehicles per texture; a texture's list is created on its first spawn, and vehicles
     * leave it once their y falls outside -4..4.
     */
    private Map<Texture, List<Vehicle>> renderingVehiclesMap;
    /**
     * Fixed snapshot of the template keys taken in the constructor, so a random index can select
     * the texture to spawn.
     */
    private ArrayList<Texture> vehicleMapKeys;
    /**
     * Sum of the two direction counts from the last render; spawning continues while it is below
     * 13.
     */
    private int totalVehiclesInRoad=0;
    private int totalFrontDirectionVehicle=0;
    private int totalBackDirectionVehicle=0;
    Random random=new Random();


    public VehicleRenderer(Game game, Map<Texture, Vehicle> vehicleMap) {
        this.game = game;

        vehiclesMap = vehicleMap;
        glGraphics = ((GLGame) game).getGLGraphics();
        vehicleShader = new VehicleShader();

        // vehicleMap must not be empty: render draws a random index bounded by this list's size,
        // and nextInt throws on zero.
        vehicleMapKeys = new ArrayList<>(vehicleMap.keySet());
        renderingVehiclesMap = new HashMap<>();

        vehicleManager=new VehicleManager();
    }

    /**
     * Builds a fresh shader program and reloads textures; vehicleMapKeys copies vehiclesMap's keys
     * and renderingVehiclesMap keys come from that list, so a texture is reloaded once per
     * collection holding it.
     */
    public void reloadVehicleRenderer() {

        Log.d(TAG, "reloadVehicleRenderer: vehicale map  size = " + vehiclesMap.size());
        vehicleShader = new VehicleShader();
        Set<Texture> textures = vehiclesMap.keySet();
        for (Texture texture : textures) {
            texture.reload();

        }
        for (Texture texture : vehicleMapKeys) {
            texture.reload();
        }
        textures = renderingVehiclesMap.keySet();
        for (Texture texture : textures) {
            texture.reload();

        }
    }

    /**
     * Releases textures from all three collections, then deletes the shader program;
     * reloadVehicleRenderer builds a new one.
     */
    public void diposeVehicleRenderer() {
        Set<Texture> textures = vehiclesMap.keySet();
        for (Texture texture : textures) {
            texture.dispose();

        }
        for (Texture texture : vehicleMapKeys) {
            texture.dispose();
        }


        textures = renderingVehiclesMap.keySet();
        for (Texture texture : textures) {
            texture.dispose();

        }
        vehicleShader.deleteShader();
    }


    public void render(float[] mMVPMatrix, float deltaTime, LevelHexRenderer levelHexRenderer) {

        VehicleShader shader = vehicleShader;
        shader.startShader();
        // Copies the caller's matrix, so later changes the caller makes to its array don't reach
        // the stored field.
        mMVPMatrixP = mMVPMatrix.clone();
        shader.loadMVPMatrix(mMVPMatrixP);

        // Example: deltaTime 0.016 gives 0.09 * 0.016 * 2 = 0.00288 units this frame.
        transitionValue = move_speed * deltaTime * 2;
        int textureCoordinatelocation = shader.getAttributeLocation("textureCoords");
        int vPosition = shader.getAttributeLocation("vPosition");

        // All vehicles share geometry, texture coordinates and indices; these are copied into
        // fresh direct buffers each frame and read by GL as client-side arrays at draw time.
        FloatBuffer vertexBuffer = storeFloatBuffer(Vehicle.getVehicleCoords());
        FloatBuffer textureCoodinateBuffer = storeFloatBuffer(Vehicle.getTextureCoods());
        GLES20.glVertexAttribPointer(vPosition, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glVertexAttribPointer(textureCoordinatelocation, 2, GLES20.GL_FLOAT, false, 0, textureCoodinateBuffer);

        GLES20.glEnable(GLES20.GL_BLEND);
        // Source factor ONE with ONE_MINUS_SRC_ALPHA suits textures whose colours are
        // premultiplied by alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glEnableVertexAttribArray(vPosition);
        GLES20.glEnableVertexAttribArray(textureCoordinatelocation);

        ShortBuffer indices = storeShortBuffer(Vehicle.getDrawOrder());

        // At most one spawn per frame; when the chosen texture has no list yet, addNewVehicle
        // receives null and creates it.
        if(totalVehiclesInRoad<13){
            int index=new Random().nextInt(vehicleMapKeys.size());
            Log.d(TAG, "render: vehicleMapKeys.size() = "+vehicleMapKeys.size()+" Random value is=  "+index);
            addNewVehicle(renderingVehiclesMap.get(vehicleMapKeys.get(index)),index);
        }
        // VehicleManager's area info is recreated before the loop feeds it each visible vehicle
        // through areaOccupideUpdater.
        vehicleManager.recreateAreaInfo();
        // Counts restart at zero: each drawn vehicle adds one, each removed one subtracts one, and
        // their sum becomes totalVehiclesInRoad.
        totalFrontDirectionVehicle=0;
        totalBackDirectionVehicle=0;
        Set<Texture> textures = renderingVehiclesMap.keySet();

        for (Texture batchTexture : textures) {
            // The sampler reads unit 0, which is bound to this batch's texture before its vehicles
            // are drawn.
            shader.loadTextureUnits("texture", 0);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, batchTexture.getTextureId());

            List<Vehicle> batchVehicles=renderingVehiclesMap.get(batchTexture);
            Log.d(TAG, "render: batch size = "+batchVehicles.size());
            Iterator<Vehicle> iterator=batchVehicles.iterator();
            while (iterator.hasNext()){
                Vehicle vehicle=iterator.next();
                // Position first follows the level's scroll, then front-direction vehicles move up
                // by transitionValue and the others move down.
                float cPos = vehicle.getPosition().y + levelHexRenderer.getScrollDelta();
                if (vehicle.isFrontDirection()) {
                    vehicle.setPositionY(cPos + transitionValue);
                } else {
                    vehicle.setPositionY(cPos - transitionValue);
                }

                Log.d(TAG, "render: y pos "+vehicle.getPosition().y);

                // Only vehicles strictly between -4 and 4 on y are drawn; e.g. y = 4.001 fails the
                // test and the vehicle is removed.
                if (-4 < vehicle.getPosition().y && 4 > vehicle.getPosition().y) {
                    Log.d(TAG, "render: current y  pos = "+vehicle.getPosition().y);
                    areaOccupideUpdater(vehicle);
                    float modelMatrix[];
                    modelMatrix = Maths.createModelMatrix(vehicle.getPosition(), vehicle.getRotation(), vehicle.getScale());
                    shader.loadModelMatrix(modelMatrix);
                    GLES20.glDrawElements(GLES20.GL_TRIANGLES, Vehicle.getDrawOrder().length, GLES20.GL_UNSIGNED_SHORT, indices);

                    if(vehicle.isFrontDirection()){
                        totalFrontDirectionVehicle++;
                    }else {
                        totalBackDirectionVehicle++;
                    }

                } else {
                    Log.d(TAG, "render:   To Remove vehicle ");

                    // Removal goes through the iterator because the list is being iterated;
                    // removing from the list directly would throw ConcurrentModificationException.
                    iterator.remove();
                    if(vehicle.isFrontDirection()){
                        totalFrontDirectionVehicle--;
                    }else {
                        totalBackDirectionVehicle--;
                    }
                }
            }
        }
        totalVehiclesInRoad=totalFrontDirectionVehicle+totalBackDirectionVehicle;//update total vehicles in road


        GLES20.glDisableVertexAttribArray(vPosition);
        GLES20.glDisableVertexAttribArray(textureCoordinatelocation);
        shader.stopShader();
    }


    private FloatBuffer storeFloatBuffer(float[] array) {

        // Direct buffer in native byte order, so GL can read the floats without conversion.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(array.length * 4); // 4 bytes per float value
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();
        floatBuffer.put(array);
        // After put the position sits at the end; rewinding lets GL read from the first element.
        floatBuffer.position(0);
        return floatBuffer;
    }


    private IntBuffer storeIntBuffer(int[] array) {

        // Same pattern as storeFloatBuffer, for int data.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(array.length * 4); // 4 bytes per int value
        byteBuffer.order(ByteOrder.nativeOrder());
        IntBuffer intBuffer = byteBuffer.asIntBuffer();
        intBuffer.put(array);
        intBuffer.position(0);
        return intBuffer;
    }

    private ShortBuffer storeShortBuffer(short[] array) {

        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(array.length * 2); // 2 bytes per short value
        byteBuffer.order(ByteOrder.nativeOrder());
        ShortBuffer shortBuffer = byteBuffer.asShortBuffer();
        shortBuffer.put(array);
        shortBuffer.position(0);
        return shortBuffer;
    }


    public Texture getTexture() {
        return texture;
    }

    public void setTexture(Texture texture) {
        this.texture = texture;
    }

    /**
     * Spawns a copy of the template at (0.1, 0.7, 14) with its scale, rotation and direction;
     * back-direction vehicles shift to x = -0.1, and VehicleManager picks y for each direction.
     */
    private void addNewVehicle(List<Vehicle> vehicles,int postion){
        if(vehicles!=null){
            Vehicle templateVehicle=vehiclesMap.get(vehicleMapKeys.get(postion));
            Vehicle newVehicle =new Vehicle(new Vector3f(0.1f,0.7f,14f),templateVehicle.getScale(),templateVehicle.getRotation(),templateVehicle.isFrontDirection());
            if(newVehicle.isFrontDirection()){
                newVehicle.setPositionY(vehicleManager.placeVehicleForword());
            }else {
                newVehicle.setPositionX(-0.1f);
                newVehicle.setPositionY(vehicleManager.placeVehicleBackword());
            }
            vehicles.add(newVehicle);
        }else {
            // First spawn for this texture: the new list is stored under the same key that render
            // later batches by.
            List<Vehicle> vehicleList=new ArrayList<>();
            Vehicle templateVehicle=vehiclesMap.get(vehicleMapKeys.get(postion));
            Vehicle newVehicle =new Vehicle(new Vector3f(0.1f,0.7f,14f),templateVehicle.getScale(),templateVehicle.getRotation(),templateVehicle.isFrontDirection());
            if(newVehicle.isFrontDirection()){
                newVehicle.setPositionY(vehicleManager.placeVehicleForword());
            }else {
                newVehicle.setPositionX(-0.1f);
                newVehicle.setPositionY(vehicleManager.placeVehicleBackword());
            }
            vehicleList.add(newVehicle);
            renderingVehiclesMap.put(vehicleMapKeys.get(postion), vehicleList);
        }
    }

    /**
     * Precondition: texture already has a list in renderingVehiclesMap, else get returns null and
     * remove throws.
     */
    private void removeVehicle(Vehicle vehicle,Texture texture){
        renderingVehiclesMap.get(texture).remove(vehicle);
    }

    /**
     * Sawtooth: adds 0.01 per call until the value passes 1, and the next call returns 0; from 0
     * it takes roughly a hundred calls to wrap.
     */
    private float getUpdate() {
        if (updateCounter > 1)
            updateCounter = 0;
        else if (updateCounter <= 1)
            updateCounter = updateCounter + .01f;
        return updateCounter;
    }

    /**
     * Hands a visible vehicle to VehicleManager so this frame's occupancy includes it.
     */
    private void areaOccupideUpdater(Vehicle vehicle){
        vehicleManager.areaUpdater(vehicle);
    }

}
