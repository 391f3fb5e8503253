/*
 * GLSurfaceView renderer that draws its scene itself through one RenderEntity per drawn entity.
 * onSurfaceCreated loads the textures and cube model and makes a crate cube, a wall and three
 * randomly placed white cubes, each with its own RenderEntity. onSurfaceChanged sets the viewport
 * and a perspective frustum. Each onDrawFrame clears the color and depth buffers, advances the
 * camera along +z by elapsed time, and moves the crate cube and light relative to it. It then
 * builds projection × view once and, for every drawn entity, a model matrix, calling prepareRender
 * before render each time.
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
import com.quavolio.hex.color.puzzle.maths.Maths;
import com.quavolio.hex.color.puzzle.objConverter.ModelData;
import com.quavolio.hex.color.puzzle.objConverter.OBJFileLoader;
import com.quavolio.hex.color.puzzle.renderEngine.Loader;
import com.quavolio.hex.color.puzzle.renderEngine.RenderEntity;
import com.quavolio.hex.color.puzzle.shaders.ShaderProgram;
import com.quavolio.hex.color.puzzle.shape.Square;
import com.quavolio.hex.color.puzzle.texture.TexturedModel;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MainGameRenderer implements GLSurfaceView.Renderer {


    private Square square;
    private List<Entity> entities;
    /**
     * Index i here wraps entities index i for the random cubes; the draw loop pairs the two lists
     * by index, so their order must match.
     */
    private List<RenderEntity> renderEntities;
    private volatile float angle = 0;
    private float frameStep= 0.0f;
    private static final float[] mProjectionMatrix = new float[16];
    private ShaderProgram shaderProgram;
    /**
     * Holds projection × view only, while each entity's model matrix is passed to prepareRender
     * separately.
     */
    private float[] mMVPMatrix = new float[16];
    private float[] mViewMatrix = new float[16];
    private float[] mModelMatrix = new float[16];
    private int textId,textId2;
    private Vector3f cameraPos;
    private Camera camera;
    private Entity entity,lightEntity; private Entity wallEntity;
    private ModelData modelData;
    private TexturedModel texturedModel,texturedModel2;


    private long lastFrameTime;
    /**
     * Seconds between the last two frames, static so getDaltaTime can read it.
     */
    private static float daltaTime;

    private RenderEntity renderEntity,renderEntityWall;
    private Light light;



    private Context context;

    public MainGameRenderer(Context context) {
        this.context=context;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Set the background frame color
        GLES20.glClearColor(0.0f, 0.0f, 1.0f, 1.0f);

        // This list holds only the random cubes; the crate cube and wall are drawn through their
        // own RenderEntity fields.
        entities=new ArrayList<>();


        textId= Loader.loadTexture(context, R.raw.crate);
        textId2=Loader.loadTexture(context,R.raw.white);
        int _wallID=Loader.loadTexture(context,R.raw.wallcave);
        modelData= OBJFileLoader.loadOBJ(context,R.raw.cube);
        texturedModel=new TexturedModel(textId,modelData);
        texturedModel2=new TexturedModel(textId2,modelData);
        TexturedModel wallmodel=new TexturedModel(_wallID,modelData);

        wallEntity=new Entity(wallmodel,new Vector3f(0,0,30),0,0,0,5);
        renderEntityWall=new RenderEntity(wallEntity);
        entity=new Entity(texturedModel,new Vector3f(0,0,5),0,0,0,1);

        renderEntities=new ArrayList<>();

        for (int i = 0; i < 3; i++) {
            Random random=new Random();

            float x1 =random.nextFloat();
            float y1=random.nextFloat();
            // As in the other renderer, z1 falls in [3,6), so positions land at z from -6 up to
            // but not including -3.
            float z1=random.nextFloat()*3+3;
            float rrz=random.nextFloat();

            Entity ent=new Entity(texturedModel2,new Vector3f(x1,y1,-z1),0,0,rrz*180,1);
            entities.add(ent);
            // entities.get(i) is the cube just added, since the list starts empty and gains
            // exactly one cube per pass.
            renderEntities.add(new RenderEntity(entities.get(i)));

        }

        lightEntity=new Entity(texturedModel2,new Vector3f(0,0,15),0,0,0,0.4f);
        renderEntities.add(new RenderEntity(lightEntity));

        Log.d("ContentValues", "onSurfaceCreated: size "+renderEntities.size());

        cameraPos=new Vector3f(0,0,1);
        light=new Light(new Vector3f(0,0,15),new Vector3f(1,1,1));

        camera=new Camera(cameraPos);

        ShaderProgram.checkGlError("after camera assign");

        // The crate cube's RenderEntity is made after the camera and light exist.
        renderEntity=new RenderEntity(entity);

        ShaderProgram.checkGlError("after RenderEntity assign");

        // Starting the clock here keeps the first delta measured from setup instead of from zero.
        lastFrameTime=getTime();

    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Depth testing and clearing both buffers each frame let nearer geometry hide farther
        // geometry without leftover depth from the previous frame.
        GLES20.glEnable(GL10.GL_DEPTH_TEST);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        ShaderProgram.checkGlError("before viewMatrix");

        long currentFrameTime = getTime();

        // Milliseconds are converted to seconds, so a 20 ms gap gives 0.02 and a step of 0.1.
        daltaTime=(float)(currentFrameTime-lastFrameTime)/1000;

        frameStep=5*daltaTime;

        camera.setPosition(new Vector3f(0,0,(camera.getPosition().z+frameStep)));

        entity.setPosition(0,-1.8f,camera.getPosition().z+6);

        light.setPosition(new Vector3f(camera.getPosition().x,camera.getPosition().y,camera.getPosition().z-20));

        entities.get(entities.size()-1).setPosition(light.getPosition().x,light.getPosition().y,light.getPosition().z);

        Log.d("ContentValues", "onDrawFrame: mange "+entity.getPosition().z);

        // Built after the crate cube is moved so its matrix matches this frame's position.
        mModelMatrix=Maths.createModelMatrix(entity);
        mViewMatrix=Maths.createViewMatrix(camera);
        // Computes projection × view into mMVPMatrix, and every entity in this frame shares that
        // result.
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mViewMatrix, 0);


        ShaderProgram.checkGlError("before prepareRender assign");

        renderEntity.prepareRender(mMVPMatrix,mModelMatrix);

        renderEntity.render(light,camera);

        // This re-sets the wall to its own current position, so the wall never moves.
        wallEntity.setPosition(0,0,wallEntity.getPosition().z);

        renderEntityWall.prepareRender(mMVPMatrix,Maths.createModelMatrix(wallEntity));

        renderEntityWall.render(light,camera);


        // The bound is entities.size(), so only the first entities.size() elements of
        // renderEntities are drawn by this loop.
        for (int i = 0; i < entities.size(); i++) {

            // A fresh model matrix is built for each entity every frame from its current position
            // and rotation.
            float[] modelMatrix=Maths.createModelMatrix(entities.get(i));

            renderEntities.get(i).prepareRender(mMVPMatrix,modelMatrix);
            renderEntities.get(i).render(light,camera);
        }

        Log.d("ContentValues", "onDrawFrame: light z "+light.getPosition().z);

        // Updated last so the next delta spans the full frame, drawing and logging included.
        lastFrameTime = currentFrameTime;
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        GLES20.glViewport(0, 0, width, height);

        float aspactRatio = (float) width / height;
        // Same frustum as the other renderer: ±ratio by ±1 with near 3 and far 70, written into
        // this class's own static array.
        Matrix.frustumM(mProjectionMatrix, 0, -aspactRatio, aspactRatio, -1f, 1f, 3f, 70f);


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
        // Milliseconds from System.nanoTime; only differences between calls are meaningful.
        return System.nanoTime()/(1000*1000);

    }

    public static float getDaltaTime(){
        return daltaTime;
    }

}
