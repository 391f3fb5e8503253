package com.quavolio.hex.color.puzzle.main;

import static com.quavolio.hex.color.puzzle.GameDriver.declared;
import static com.quavolio.hex.color.puzzle.GameDriver.field;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.quavolio.hex.color.puzzle.R;
import com.quavolio.hex.color.puzzle.entity.Camera;
import com.quavolio.hex.color.puzzle.entity.Entity;
import com.quavolio.hex.color.puzzle.impl.MainGame;
import com.quavolio.hex.color.puzzle.maths.Maths;
import com.quavolio.hex.color.puzzle.objConverter.ModelData;
import com.quavolio.hex.color.puzzle.objConverter.OBJFileLoader;
import com.quavolio.hex.color.puzzle.renderEngine.MasterRenderer;
import com.quavolio.hex.color.puzzle.texture.TexturedModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The 3-D scene renderers, created, resized and drawn as the GL thread would, with their
 * models and textures loaded from res/raw.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneRenderersTest {

    private static final int FRAMES = 3;

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * MasterRenderer's batch map, keeping a copy of its batches each time render clears it after
     * drawing them.
     */
    private static class RecordedBatches extends HashMap<TexturedModel, List<Entity>> {
        final List<Map<TexturedModel, List<Entity>>> drawn = new ArrayList<>();

        @Override
        public void clear() {
            drawn.add(new HashMap<>(this));
            super.clear();
        }
    }

    @Test
    public void gameRendererDrawsItsSixEntitiesAsFourModelsWhileTheCameraMovesForward() throws Exception {
        GameRenderer renderer = new GameRenderer(context);
        createAndResize(renderer);
        // MasterRenderer reads its projection from MainGame: the one GameRenderer has just sized.
        assertArrayEquals(GameRenderer.getProjectionMatrix(), MainGame.getProjectionMatrix(), 0f);
        assertEquals(1080, GameRenderer.getDisplayWidth());
        assertEquals(1080f / 1920, GameRenderer.getAspactRatio(), 0f);

        // No getters: GameRenderer's entities and MasterRenderer are private, and MasterRenderer's
        // batch map is package-private.
        List<Entity> entities = field(renderer, "entities");
        Object masterRenderer = field(renderer, "masterRenderer");
        RecordedBatches batches = new RecordedBatches();
        declared(MasterRenderer.class, "entities").set(masterRenderer, batches);

        float start = renderer.getCamera().getPosition().z;
        assertCameraMovesForward(renderer, renderer::getCamera);
        // The crate stands 6 ahead of the camera at y -1.8; the obstacle turns 5 degrees for each
        // unit the camera moves.
        float cameraZ = renderer.getCamera().getPosition().z;
        assertEquals(cameraZ, renderer.getCameraPos().z, 0f);
        // a view from a position is the view from a camera there
        float[] cameraView = Maths.createViewMatrix(renderer.getCamera()).clone();
        assertArrayEquals(cameraView, Maths.createViewMatrix(renderer.getCameraPos()), 0f);
        assertEquals(-1.8f, entities.get(2).getPosition().y, 0f);
        assertEquals(cameraZ + 6, entities.get(2).getPosition().z, 1e-4f);
        assertEquals(5 * (cameraZ - start), entities.get(0).getRotZ(), 1e-3f);

        // In order: obstacle, wall, crate cube, then the three white cubes, which share one model.
        assertEquals(6, entities.size());
        assertEquals(FRAMES, batches.drawn.size());
        for (Map<TexturedModel, List<Entity>> frame : batches.drawn) {
            assertEquals(4, frame.size());
            assertEquals(entities.subList(0, 1), frame.get(model(entities, 0)));
            assertEquals(entities.subList(1, 2), frame.get(model(entities, 1)));
            assertEquals(entities.subList(2, 3), frame.get(model(entities, 2)));
            assertEquals(entities.subList(3, 6), frame.get(model(entities, 3)));
        }
        // The wall, crate and white models share the cube mesh with their own textures; the
        // obstacle has its own mesh with the white texture.
        ModelData cube = model(entities, 2).getModelData();
        assertSame(cube, model(entities, 1).getModelData());
        assertSame(cube, model(entities, 3).getModelData());
        assertNotSame(cube, model(entities, 0).getModelData());
        assertNotEquals(model(entities, 1).getTextureID(), model(entities, 2).getTextureID());
        assertNotEquals(model(entities, 2).getTextureID(), model(entities, 3).getTextureID());
        assertNotEquals(model(entities, 1).getTextureID(), model(entities, 3).getTextureID());
        assertEquals(model(entities, 3).getTextureID(), model(entities, 0).getTextureID());
    }

    @Test
    public void mainGameRendererMovesTheCameraForwardWhileTheWallStays() throws Exception {
        MainGameRenderer renderer = new MainGameRenderer(context);
        createAndResize(renderer);
        assertCameraMovesForward(renderer, renderer::getCamera);
        Entity wall = field(renderer, "wallEntity");
        assertEquals(30f, wall.getPosition().z, 0f);
    }

    @Test
    public void objLoaderGivesEachCubeFaceCornerAVertexTextureAndNormal() {
        ModelData cube = OBJFileLoader.loadOBJ(context, R.raw.cube);

        // 6 faces of 2 triangles; 4 corners a face, each with its own texture coordinate and normal.
        assertEquals(36, cube.getIndices().length);
        assertEquals(24, cube.getVertices().length / 3);
        assertEquals(24, cube.getTextureCoords().length / 2);
        assertEquals(24, cube.getNormals().length / 3);
        for (int index : cube.getIndices()) {
            assertTrue(index >= 0 && index < 24);
        }
    }

    /**
     * Plays the GL thread's part: the surface is created, then sized.
     */
    private static void createAndResize(GLSurfaceView.Renderer renderer) {
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
    }

    /**
     * The renderers step the camera by the time between frames, read from System.nanoTime, so real
     * time passes before each frame.
     */
    private static void assertCameraMovesForward(GLSurfaceView.Renderer renderer, Supplier<Camera> camera) throws InterruptedException {
        float z = camera.get().getPosition().z;
        for (int i = 0; i < FRAMES; i++) {
            Thread.sleep(20);
            renderer.onDrawFrame(null);
            float next = camera.get().getPosition().z;
            assertTrue("frame " + i + ": z " + next + " after " + z, next > z);
            z = next;
        }
    }

    private static TexturedModel model(List<Entity> entities, int i) {
        return entities.get(i).getTexturedModel();
    }
}
