/*
 * GLSurfaceView renderer for a 3D scene whose drawing is handed to MasterRenderer.
 * onSurfaceCreated loads the font, textures and cube and obstacle models and builds the entity
 * list. onSurfaceChanged sets the viewport and the perspective projection. Each onDrawFrame
 * measures the time since the last frame, moves the camera along +z, and spins the obstacle. It
 * also keeps the crate cube and the light at fixed z offsets from the camera, then renders
 * everything. Static fields publish the projection matrix, frame delta and display size to other
 * code, holding whatever the latest surface change or frame wrote.
 */
package com.quavolio.hex.color.puzzle.main;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;

import com.quavolio.hex.color.puzzle.R;
import com.quavolio.hex.color.puzzle.entity.Camera;
import com.quavolio.hex.color.puzzle.entity.Entity;
import com.quavolio.hex.color.puzzle.entity.Light;
import com.quavolio.hex.color.puzzle.fontMeshCreator.FontType;
import com.quavolio.hex.color.puzzle.fontMeshCreator.GUIText;
import com.quavolio.hex.color.puzzle.objConverter.ModelData;
import com.quavolio.hex.color.puzzle.objConverter.OBJFileLoader;
import com.quavolio.hex.color.puzzle.renderEngine.Loader;
import com.quavolio.hex.color.puzzle.renderEngine.MasterRenderer;
import com.quavolio.hex.color.puzzle.shaders.ShaderProgram;
import com.quavolio.hex.color.puzzle.texture.TexturedModel;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer {

    private List<Entity> entities;
    /**
     * These statics stay zero until the first onSurfaceChanged writes them.
     */
    private static float aspactRatio;
    private static int displayheight, displayWidth;
    /**
     * volatile, so a write from another thread is visible to the GL thread without locking.
     */
    private volatile float angle = 0;
    private float frameStep= 0.0f;
    /**
     * One static array, filled in place by onSurfaceChanged; getProjectionMatrix hands out this
     * same array, so holders see later updates.
     */
    private static final float[] mProjectionMatrix = new float[16];
    private int textId,textId2;
    private Vector3f cameraPos;
    private Camera camera;
    private Entity entity;
    private Entity obtacleEntity;
    private Entity wallEntity;
    private ModelData modelData;
    private TexturedModel texturedModel,texturedModel2;
    private GUIText guiText;
    private FontType fontType;
    /**
     * Seconds between the last two frames, written by each onDrawFrame and read through
     * getDaltaTime.
     */
    private static float daltaTime;
    private long lastFrameTime;


    private Light light;

    private int sansTextID;

    private Context context;

    private MasterRenderer masterRenderer;
    private GL10 gl10;
    private EGLDisplay eglDisplay;
    private EGLConfig eglConfig;
    private EGLSurface eglSurface;
    private EGL10 egl10;

    public GameRenderer(Context context) {
        this.context=context;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Set the background frame color
        GLES20.glClearColor(0.0f, 0.0f, 1.0f, 1.0f);

        // List order is obstacle, wall, crate cube, then three random white cubes, and renderAll
        // receives the whole list.
        entities=new ArrayList<>();


        // The font atlas texture must be loaded first because FontType is built from its ID.
        sansTextID= Loader.loadTexture(context,R.raw.signedsans);
        fontType=new FontType(sansTextID,R.raw.signedsansfont,context);
        Log.d("ContentValues", "onSurfaceCreated:  called");

        textId= Loader.loadTexture(context, R.raw.crate);
        textId2=Loader.loadTexture(context,R.raw.white);
        int _wallID=Loader.loadTexture(context,R.raw.wallcave);
        modelData= OBJFileLoader.loadOBJ(context,R.raw.cube);
        texturedModel=new TexturedModel(textId,modelData);
        texturedModel2=new TexturedModel(textId2,modelData);
        TexturedModel wallmodel=new TexturedModel(_wallID,modelData);

        // The obstacle reuses the white texture with its own model.
        TexturedModel obstacle=new TexturedModel(textId2,OBJFileLoader.loadOBJ(context,R.raw.obstacle));
        obtacleEntity=new Entity(obstacle,new Vector3f(0,-2,50),0,0,0,2.5f);
        entities.add(obtacleEntity);

        wallEntity=new Entity(wallmodel,new Vector3f(0,0,30),0,0,0,5);
        entities.add(wallEntity);
        entity=new Entity(texturedModel,new Vector3f(0,0,5),0,0,0,1);
        entities.add(entity);

        for (int i = 0; i < 3; i++) {
            Random random=new Random();

            float x1 =random.nextFloat();
            float y1=random.nextFloat();
            // x and y fall in [0,1), z1 falls in [3,6) and the rotation in [0,180); for example
            // nextFloat 0.5 gives z1 = 4.5 and a position z of -4.5.
            float z1= random.nextFloat()*3+3;
            float rrz=random.nextFloat();



            Entity ent=new Entity(texturedModel2,new Vector3f(x1,y1,-z1),0,0,rrz*180,1);
            entities.add(ent);

        }

        cameraPos=new Vector3f(0,0,1);

        light=new Light(new Vector3f(0,0,15),new Vector3f(1,1,1));

        camera=new Camera(cameraPos);

        ShaderProgram.checkGlError("after camera assign");

        ShaderProgram.checkGlError("after RenderEntity assign");

        // Starting the clock here keeps the first frame's delta measured from setup instead of
        // from zero.
        lastFrameTime=getTime();

        masterRenderer=new MasterRenderer();

    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        GLES20.glViewport(0, 0, width, height);

        // For example 1080x1920 gives 0.5625, so the frustum spans ±0.5625 horizontally and ±1
        // vertically, with anything nearer than 3 or farther than 70 clipped; a height of 0 gives
        // an infinite ratio.
        float ratio = (float) width / height;
        Matrix.frustumM(mProjectionMatrix, 0, -ratio, ratio, -1f, 1f, 3f, 70f);
        displayWidth = width;
        displayheight = height;
        aspactRatio = ratio;

    }
    @Override
    public void onDrawFrame(GL10 gl) {

        long currentFrameTime = getTime();

        // Milliseconds are converted to seconds, so a 16 ms gap gives 0.016.
        daltaTime=(float)(currentFrameTime-lastFrameTime)/1000;

        // That is 5 units per second, so 0.016 s gives a step of 0.08.
        frameStep=5*daltaTime;

        // The z rotation grows by 25 times the delta each frame, which is 0.4 at a 0.016 s delta.
        obtacleEntity.setRotation(0,0,obtacleEntity.getRotZ()+frameStep*5);

        // The camera only moves forward in z, and x and y are reset to 0 each frame.
        camera.setPosition(new Vector3f(0,0,(camera.getPosition().z+frameStep)));


        // The crate cube is pinned 6 units ahead of the camera in z and at y = -1.8, so it moves
        // with the camera.
        entity.setPosition(0,-1.8f,camera.getPosition().z+6);

        // The light follows the camera at 20 units lower z.
        light.setPosition(new Vector3f(camera.getPosition().x,camera.getPosition().y,camera.getPosition().z-20));

         // Drawing comes after every position update, so the frame shows this frame's positions.
         masterRenderer.renderAll(light,camera,entities);

        // Updated after drawing so the next delta covers the whole frame, render time included.
        lastFrameTime = currentFrameTime;
    }


    public static float[] getProjectionMatrix() {
        return mProjectionMatrix;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public Vector3f getCameraPos() {
        return camera.getPosition();
    }

    public void setCameraPos(Vector3f cameraPos) {
        camera.setPosition(cameraPos);
    }

    public Camera getCamera() {
        return camera;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public static long getTime(){
        // System.nanoTime is converted to milliseconds; only differences between calls are
        // meaningful.
        return System.nanoTime()/(1000*1000);
    }

    public static float getDaltaTime(){
        return daltaTime;
    }

    public static int getDisplayWidth(){
        return displayWidth;
    }

    public static int getDisplayheight() {
        return displayheight;
    }

    public static float getAspactRatio() {
        return aspactRatio;
    }

    /**
     * Only the crate texture is reloaded and re-pointed on its model; the white, wall, obstacle
     * and font texture IDs keep their old values.
     */
    public void reloadtexture(){
        textId= Loader.loadTexture(context, R.raw.crate);
        texturedModel.setTextureID(textId);

    }

}
