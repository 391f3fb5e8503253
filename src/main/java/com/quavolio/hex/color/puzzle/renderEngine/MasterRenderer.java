/*
 * Collects the entities for one frame into per-model lists, then clears the screen. It loads the
 * light, the camera and the combined projection-view matrix into one shader and passes the lists
 * to an EntityRenderer. The lists are emptied at the end of render, so entities must be submitted
 * again each frame, through processEntity or renderAll, before render is called.
 */
package com.quavolio.hex.color.puzzle.renderEngine;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.quavolio.hex.color.puzzle.entity.Camera;
import com.quavolio.hex.color.puzzle.entity.Entity;
import com.quavolio.hex.color.puzzle.entity.Light;
import com.quavolio.hex.color.puzzle.impl.MainGame;
import com.quavolio.hex.color.puzzle.maths.Maths;
import com.quavolio.hex.color.puzzle.shaders.ShaderProgram;
import com.quavolio.hex.color.puzzle.texture.TexturedModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MasterRenderer
{
    private EntityRenderer renderer;
    private ShaderProgram shader = new ShaderProgram();
    private float[] mMVPMatrix = new float[16];
    /**
     * Holds one list for each distinct model, as decided by the map's key equality.
     */
    Map<TexturedModel, List<Entity>> entities = new HashMap<>();

    private float[] projectionMatrix;

    public MasterRenderer()
    {
        projectionMatrix = MainGame.getProjectionMatrix();
        renderer = new EntityRenderer(shader);
    }

    /**
     * The clear color used by prepare, given as RGB fractions from 0 to 1.
     */
    public static final float RED=0.5444F;
    public static final float GREEN=62F/100;
    public static final float BLUE=69F/100;



    public static void enableCulling()
    {
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        GLES20.glCullFace(GLES20.GL_BACK);
    }

    public static void disableCulling()
    {
        GLES20.glDisable(GLES20.GL_CULL_FACE);
    }

    public void renderAll(Light sun,Camera camera,List<Entity> entitiesList)
    {
        for (Entity entity:entitiesList)
        {
            processEntity(entity);
        }
        render(sun,camera);
    }

    public void render(Light sun, Camera camera)
    {
        prepare();
        shader.startShader();
        shader.loadLightPosition(sun);
        shader.loadLightColor(sun);
        shader.loadCameraPosition(camera);
        float[] viewMatrix = Maths.createViewMatrix(camera);
        float[] projectionMatrix = MainGame.getProjectionMatrix();
        // The result is projection times view; EntityRenderer loads each entity's model matrix
        // separately.
        Matrix.multiplyMM(mMVPMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
        shader.loadMVPMatrix(mMVPMatrix);
        renderer.render(entities);
        shader.stopShader();
        // Because the map is cleared here, a second render call with no new submissions draws only
        // the cleared background.
        entities.clear();
    }

    public void processEntity(Entity entity)
    {
        TexturedModel entityModel = entity.getTexturedModel();
        // A null lookup means this is the first entity of this model in the frame, so a new
        // one-element list is stored.
        List<Entity> batch = entities.get(entityModel);
        if (batch!=null){
            batch.add(entity);
        }else{
            List<Entity> newBatch = new ArrayList<Entity>();
            newBatch.add(entity);
            entities.put(entityModel, newBatch);
        }
    }

    public void cleanUp()
    {

    }

    public void prepare()
    {
        // Depth testing is enabled every frame, and both the color and depth buffers are cleared,
        // so nothing from the previous frame remains.
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glClearColor(RED,GREEN,BLUE,1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
    }


}
