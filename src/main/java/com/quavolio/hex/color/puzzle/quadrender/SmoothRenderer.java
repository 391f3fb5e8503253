package com.quavolio.hex.color.puzzle.quadrender;

import android.opengl.GLES20;
import android.util.Log;

import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.GLGraphics;
import com.quavolio.hex.color.puzzle.maths.Lerp;
import com.quavolio.hex.color.puzzle.maths.Maths;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

/**
 * SmoothRenderer class draws a colored quad that fades out and back in to give a smooth
 * transition on the game display.
 */
public class SmoothRenderer {

    // Logcat tag
    private static final String TAG = "SmoothRenderer";

    /**
     * Reference to a quad (surface)
     */
    private Quad quad;

    /**
     * Reference to SmoothShader class of the quadrender package
     */
    private SmoothShader smoothShader;

    /**
     * Game class Object
     */
    private Game game;

    private float[] projectionMatrix = new float[16];

    private static float[] modelMatrix = new float[16];
    private float[] mMVPMatrixP = new float[16];

    /**
     * reference to GLGraphics.java file
     */
    GLGraphics glGraphics;

    private float i = 0, fade_speed = 2.f;
    /**
     * fadeOut starts true and is only ever cleared; fadeIn is set only after that, so the two
     * phases never run in the same frame.
     */
    private boolean fadeIn = false, fadeInComplete = false, fadeOut = true;
    private double loadingtime;


    /**
     *  quadAlpha moves between 1 and 0. It's used as alpha value to fade out and fade in the
     *  colored quad.
     */
    private  float quadAlpha;

    /**
     * Constructor
     * @param game Game class object
     */
    public SmoothRenderer(Game game) {
        this.game = game;
        glGraphics = ((GLGame) game).getGLGraphics();
        smoothShader = new SmoothShader();

        // The quad starts fully opaque so it hides the scene until the fade-out lowers its alpha.
        quad = new Quad(new Vector3f(0,0,.1f),new Vector3f(10f,10f,10f),180);
        quad.setColor(1, 0.92f, 0.94f);
        quad.setAlpha(1.f);
        quadAlpha = quad.getAlpha();

        loadingtime = System.currentTimeMillis();
    }


    /**
     * reloadSmoothRenderer method is called when the OpenGLES context have been destroyed and need to
     * be recreated.
     */
    public void reloadSmoothRenderer() {
        // Builds a fresh shader program once the GL context is recreated; the fade flags are kept,
        // so a finished fade does not replay.
        smoothShader = new SmoothShader();
        loadingtime = System.currentTimeMillis();
    }

    /**
     *  diposeSmoothRenderer method is called when the OpenGLES context have been Lost
     *  and the shader needs to be deleted.
     */
    public void  diposeSmoothRenderer(){
        smoothShader.deleteShader();
    }


    /**
     * This method is responsible for animating the quad and pass on the necessary uniform to the
     * shader code which uses these number do manipulation in the render and finally gets drawn on
     * the screen.
     * @param mtrx camera matrix to transform from world to viewing picture in screen.
     * @param deltaTime time passed between current and previous frame.
     * */
    public void render(float[] mtrx,float deltaTime) {
        float[] matrix = Maths.createModelMatrix(quad.getPosition(), quad.getRotation(), quad.getScale());

        mMVPMatrixP = mtrx.clone();


        smoothShader.startShader();
        smoothShader.loadMVPMatrix(mMVPMatrixP);

        // Fade steps run before loadColor so this frame is drawn with the updated alpha.
        if (fadeOut) {
            fadeOut(deltaTime);
        }
        if (fadeIn) {
            updateFadeIn(deltaTime);
        }


        // The quad alpha becomes vColor's alpha, which the source-alpha blending below uses to let
        // the scene show through.
        smoothShader.loadColor(quad.getColor().x,quad.getColor().y, quad.getColor().z, quad.getAlpha());
        smoothShader.loadModelMatrix(matrix);
        int posCrd = smoothShader.getAttributeLocation("vPosition");

        FloatBuffer vPosBuff = storeFloatBuffer(quad.getVertexPosition());
        // Only positions are supplied, since SmoothShader has no texture coordinates.
        GLES20.glVertexAttribPointer(posCrd, 3, GLES20.GL_FLOAT, false, 0, vPosBuff);

        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glEnableVertexAttribArray(posCrd);

        ShortBuffer indices = storeShortBuffer(quad.getIndices());

        GLES20.glDrawElements(GLES20.GL_TRIANGLES, quad.getIndices().length, GLES20.GL_UNSIGNED_SHORT, indices);
        GLES20.glDisableVertexAttribArray(posCrd);
        // Blending is switched off again so later draws are not blended by this pass's settings.
        GLES20.glDisable(GLES20.GL_BLEND);
        smoothShader.stopShader();

    }



    /**
     * converting float array in to FloatBuffer to pass to gpu for rendering.
     * @param values array to convert to float buffer
     * @return float Buffer*/

    private FloatBuffer storeFloatBuffer(float values[])
    {
        ByteBuffer byteBuffer;
        FloatBuffer floatBuff;
        byteBuffer = ByteBuffer.allocateDirect(values.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        floatBuff = byteBuffer.asFloatBuffer();
        floatBuff.put(values);
        floatBuff.position(0);
        return floatBuff;
    }


    /**
     * converting Int array in to IntBuffer to pass to gpu for rendering.
     * @param values array to convert to Int buffer
     * @return Int Buffer*/

    private IntBuffer storeIntBuffer(int values[])
    {
        ByteBuffer byteBuffer;
        IntBuffer intBuff;
        byteBuffer = ByteBuffer.allocateDirect(values.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        intBuff = byteBuffer.asIntBuffer();
        intBuff.put(values);
        intBuff.position(0);
        return intBuff;
    }


    /**
     * converting Short array in to ShortBuffer to pass to gpu for rendering.
     * @param values array to convert to Short buffer
     * @return Short Buffer*/
    private ShortBuffer storeShortBuffer(short values[])
    {
        ByteBuffer byteBuffer;
        ShortBuffer shortBuff;
        byteBuffer = ByteBuffer.allocateDirect(values.length * 2);
        byteBuffer.order(ByteOrder.nativeOrder());
        shortBuff = byteBuffer.asShortBuffer();
        shortBuff.put(values);
        shortBuff.position(0);
        return shortBuff;
    }


    /**
     * fadeOut method is responsible to fade the quad's alpha towards 0.
     * @param deltaTime time passed between current and previous frame.
     * */
    private void fadeOut(float deltaTime) {
        Log.d(TAG, "fadeOut: deltatime= " +deltaTime);
        // The step factor is deltaTime times fade_speed, e.g. 0.016 s gives 0.032. This phase ends
        // only when the result equals 0 exactly.
        quadAlpha= Lerp.interpolate(0,quad.getAlpha(),deltaTime*fade_speed);
        Log.d(TAG, "fadeOut: "+quadAlpha);
        quad.setAlpha(quadAlpha);
        if(quadAlpha==0){
            fadeOut=false;
        }
    }

    // Fade Scene in
    public boolean fadeIn() {

        // Fade-in starts only once the fade-out has ended; before that the call changes nothing
        // and returns false. Callers can poll it each frame until it returns true.
        if (!fadeOut) {
            fadeIn = true;
        }

        return fadeInComplete;
    }

    public void updateFadeIn(float deltaTime) {

        // Same step factor as fadeOut but toward 1; fadeInComplete is set only when the result is
        // exactly 1.
        quadAlpha= Lerp.interpolate(1,quad.getAlpha(),deltaTime*fade_speed);
Log.d(TAG, "fadeIn: "+quadAlpha);
        quad.setAlpha(quadAlpha);
        // fadeIn is never cleared, so this keeps running every frame after completion.
        if(quadAlpha==1f){
            fadeInComplete=true;
        }

    }

    public boolean isFadeInComplete() {
        return fadeInComplete;
    }

    public boolean isFadeOut() {
        return fadeOut;
    }

    public float getQuadAlpha() {
        return quadAlpha;
    }
}
