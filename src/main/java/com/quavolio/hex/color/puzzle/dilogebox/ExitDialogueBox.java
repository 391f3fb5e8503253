/*
 * Builds and drives an exit confirmation panel: one textured quad with a collider, plus separate
 * yes and no rectangles that are tested directly against touch input rather than attached to a
 * quad. The quad is wrapped in a DilogeBox and animated by DilogeBoxRender, with a
 * BackgroundRenderer drawn while the render flag is on. Callers set the render flag through
 * getDilogeBoxRender, then poll checkForClose, checkForYes and checkForNo. Each of these returns
 * false until the slide-in has finished.
 */
package com.quavolio.hex.color.puzzle.dilogebox;

import com.quavolio.hex.color.puzzle.fontMeshCreator.FontType;
import com.quavolio.hex.color.puzzle.fontMeshCreator.GUIText;
import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.input.TouchInput;
import com.quavolio.hex.color.puzzle.physics.RectCollider;
import com.quavolio.hex.color.puzzle.quadrender.BackgroundRenderer;
import com.quavolio.hex.color.puzzle.quickquad.QuickQuad;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExitDialogueBox {


    private DilogeBoxRender dilogeBoxRender;
    private float rotation=0f;
    private Game game;
    private TouchInput touchInput;
    private BackgroundRenderer backgroundRenderer;
    private QuickQuad quickQuadExit;

    private FontType fontType;
    private boolean disableTouch=false;
    private RectCollider yesRectCollider,noRectCollider;
    public ExitDialogueBox(Game game, FontType fontType, TouchInput touchInput) {
        this.game=game;
        this.touchInput=touchInput;
        this.fontType=fontType;
        buildDialogBox();
        backgroundRenderer=new BackgroundRenderer(game);
    }

    /**
     * The background follows the dialog and stops as soon as the render flag is false, so it
     * disappears before the slide-out ends.
     */
    public void render(float[]matrix,float deltaTime){
        dilogeBoxRender.render(matrix,deltaTime);
        renderBackground(matrix,deltaTime);
    }



    /**
     * Releases the same resources as dispose; reload brings both renderers back.
     */
    public void pause() {
        dilogeBoxRender.dispose();
        backgroundRenderer.dispose();
    }
    public void dispose() {
        dilogeBoxRender.dispose();
        backgroundRenderer.dispose();
    }

    public void reload() {
        dilogeBoxRender.reload();
        backgroundRenderer.reload();
    }

    private void buildDialogBox(){


        Vector3f parentPosition=new Vector3f(0f,0f,0f);
        List<GUIText> guiTextList=new ArrayList();
        Map<Texture, QuickQuad> textureQuickQuadMap=new HashMap<>();
        // Same depth as the about panel's quad, but a smaller uniform scale of 0.55.
        quickQuadExit =new QuickQuad(new Vector3f(0,0,1.8f),new Vector3f(0.55f,0.55f,0.55f),180,true);

        quickQuadExit.setParentPosition(parentPosition);
        addToHashMapQuickQuadAndTexture(textureQuickQuadMap, quickQuadExit,"dialogueexit");
        // Collider bounds are literal numbers, not derived from the quad's position and scale
        // arguments.
        RectCollider rectColliderExit=new RectCollider(-0.2689189f,-0.25675675f,0.27837837f,0.27837834f);
        quickQuadExit.setRectCollider(rectColliderExit);




        // The text list stays empty, so only the single exit quad is animated and drawn.
        DilogeBox dilogeBox=new DilogeBox(textureQuickQuadMap,guiTextList);
        dilogeBoxRender=new DilogeBoxRender(game,dilogeBox);

        // These two rectangles are in no quad and not in the map, so nothing draws them and they
        // get no lerp value; their bounds stay where they are while the panel slides.
        yesRectCollider=new RectCollider(-0.2324324f,-0.19594596f,-0.087837845f,-0.08243238f);
        noRectCollider=new RectCollider(0.056756757f,-0.20000003f,0.21351351f,-0.085135095f);

    }


    private void addToHashMapQuickQuadAndTexture(Map<Texture, QuickQuad> textureQuickQuadHashMap, QuickQuad quickQuad, String key) {
        textureQuickQuadHashMap.put(new Texture((GLGame) game, key), quickQuad);
    }



    public DilogeBoxRender getDilogeBoxRender() {
        return dilogeBoxRender;
    }

    private void renderBackground(float[] matrix, float deltaTime) {
        if(dilogeBoxRender.isRender()){
            backgroundRenderer.render(matrix,deltaTime);
        }
    }

    /**
     * Only the panel collider's outside check counts here; the yes and no areas are tested by
     * their own methods.
     */
    public boolean checkForClose(){
        if(dilogeBoxRender.isRenderComplete()){
            return quickQuadExit.getRectCollider().checkOutsideCollisionForTouch(touchInput);
        }else {
            return false;
        }
    }

    /**
     * Uses checkCollisionForTouch on the yes rectangle, not the outside check that checkForClose
     * uses, and ignores taps until renderComplete is true.
     */
    public boolean checkForYes(){

            if(dilogeBoxRender.isRenderComplete()){
                return yesRectCollider.checkCollisionForTouch(touchInput);
            }else {
                return false;
            }
    }
    /**
     * Same gating as checkForYes, tested against the no rectangle.
     */
    public boolean checkForNo(){

            if(dilogeBoxRender.isRenderComplete()){
                return noRectCollider.checkCollisionForTouch(touchInput);
            }else {
                return false;
            }
    }



    public boolean isDisableTouch() {
        return disableTouch;
    }

    public void setDisableTouch(boolean disableTouch) {
        this.disableTouch = disableTouch;
    }
}
