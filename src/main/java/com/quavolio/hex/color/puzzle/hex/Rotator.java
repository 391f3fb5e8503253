/*
 * A rotation-direction toggle button drawn as a textured quad through QuadRender. update checks
 * input first and then renders. A touch down inside the fixed hit rectangle arms it, and a touch
 * up inside an armed rectangle flips rotate, swaps the texture and plays a click unless muted.
 * getAngle turns the state into 60 or -60.
 */
package com.quavolio.hex.color.puzzle.hex;

import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.input.TouchInput;
import com.quavolio.hex.color.puzzle.physics.RectCollider;
import com.quavolio.hex.color.puzzle.quadrender.Quad;
import com.quavolio.hex.color.puzzle.quadrender.QuadRender;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

public class Rotator
{

    private static final String TAG = "Rotator";
    /**
     * The hit area is a fixed rectangle, separate from the quad's transform, so moving or scaling
     * the quad does not move it.
     */
    private RectCollider rectCollider;
    private Quad quadRot;
    private QuadRender rotQuadRender;
    private Texture texture;

    private int angle = 60;
    private boolean rotate = false;
    private boolean touchDownCheck = true;
    private Game game;

    public Rotator(Game game){
        this.game = game;
        setTexture();
        quadRot = new Quad(new Vector3f(0, -0.6f, 5f),
                new Vector3f(0.1f,0.1f,0.1f),180);
        rotQuadRender=new QuadRender(game,texture,quadRot);

        rectCollider = new RectCollider(-0.04999997f,
                -0.64054054f,
                0.054054048f,
                -0.5405405f);
    }

    /**
     * Once a Texture exists, the same object is disposed, renamed and reloaded rather than
     * replaced, so QuadRender's reference stays valid. When rotate is false the texture is
     * rightrotws, otherwise leftrotws.
     */
    private void setTexture() {
        if(!rotate) {
            if(texture != null){
                texture.dispose();
                texture.setFileName("rightrotws");
                texture.reload();
            }else {
                texture = new Texture((GLGame) game, "rightrotws");
            }
        }else{
            if(texture != null){
                texture.dispose();
                texture.setFileName("leftrotws");
                texture.reload();
            }else {
                texture = new Texture((GLGame) game, "leftrotws");
            }
        }
    }

    public boolean isRotate() {
        return rotate;
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    /**
     * Input is checked before rendering, so a toggle shows its new texture in the same frame.
     */
    public void update(float[] mvpMatrix, float deltaTime, TouchInput input){
        checkInputForRotation(input);

        rotQuadRender.render(mvpMatrix,deltaTime);
    }

    public void reloadRotator(){
        texture.reload();
        rotQuadRender.reloadQuadRenderer();
    }

    public void disposeRotator(){
        texture.dispose();
        rotQuadRender.diposeQuadRenderer();
    }

    private void checkInputForRotation(TouchInput input){
        if(input.isTouchDown()){
            if(rectCollider.checkRectCollision(input.getTouchDownCoords())){
                rectCollider.setTouch(true);
            }
        }

        if(input.isTouchUp()){
            if(rectCollider.isTouch()){
                if(rectCollider.checkRectCollision(input.getTouchDownCoords())){
                    // rotate is flipped before setTexture because setTexture chooses the file from
                    // the new value.
                    rotate =! rotate;
                    setTexture();
                    rotQuadRender.setTexture(texture);
                    if (!game.getGameSounds().isMuted()) {
                        game.getGameSounds().getClickSound().play(1f);
                    }
                }
            }else {
                rectCollider.setTouch(false);
            }
        }
    }

    /**
     * Returns 60 when rotate is false and -60 when it is true.
     */
    public int getAngle() {
        if(!rotate) {
            return angle;
        }else{
            return -angle;
        }
    }
}
