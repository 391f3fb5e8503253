/*
 * Builds and drives an about panel made of two textured quads: the large credits panel and a small
 * close button, both given the same parent position. Construction creates the quads, gives each a
 * rectangle collider, wraps them in a DilogeBox and hands that to a DilogeBoxRender, which
 * animates them sliding in or out. A BackgroundRenderer is drawn behind them while the render flag
 * is on. Callers switch the animation through getDilogeBoxRender().setRender and poll
 * checkForClose each frame, which only answers once the slide-in has finished.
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

public class AboutDialogueBox {


    private static final String TAG = AboutDialogueBox.class.getSimpleName();
    private DilogeBoxRender dilogeBoxRender;
    private float rotation=0f;
    private Game game;
    private TouchInput touchInput;
    private BackgroundRenderer backgroundRenderer;
    private QuickQuad quickQuadAbout,quickQuadClose;

    private FontType fontType;
    private boolean disableTouch=false;
    public AboutDialogueBox(Game game, FontType fontType, TouchInput touchInput) {
        this.game=game;
        this.touchInput=touchInput;
        this.fontType=fontType;
        buildDialogBox();
        backgroundRenderer=new BackgroundRenderer(game);
    }

    /**
     * The dialog is drawn before the background, and the background is skipped as soon as the
     * render flag goes false, so it vanishes while the panel is still sliding out.
     */
    public void render(float[]matrix,float deltaTime){
        dilogeBoxRender.render(matrix,deltaTime);
        renderBackground(matrix,deltaTime);
    }



    public void pause() {
        dilogeBoxRender.dispose();
        backgroundRenderer.dispose();
    }
    public void dispose() {
        dilogeBoxRender.dispose();
        backgroundRenderer.dispose();
    }

    /**
     * Counterpart to pause and dispose: both renderers are reloaded in the same order they were
     * released.
     */
    public void reload() {
        dilogeBoxRender.reload();
        backgroundRenderer.reload();
    }

    private void buildDialogBox(){


        // Both quads receive this same parent position object.
        Vector3f parentPosition=new Vector3f(0f,0f,0f);
        List<GUIText> guiTextList=new ArrayList();
        Map<Texture, QuickQuad> textureQuickQuadMap=new HashMap<>();
        quickQuadAbout =new QuickQuad(new Vector3f(0,0,1.8f),new Vector3f(0.9f,0.9f,0.9f),180,true);

        quickQuadAbout.setParentPosition(parentPosition);
        addToHashMapQuickQuadAndTexture(textureQuickQuadMap, quickQuadAbout,"credits");
        // Collider bounds are given here as literal numbers, not computed from the quad's position
        // and scale arguments above.
        RectCollider rectColliderAbout=new RectCollider(-0.42702702f,-0.45000002f,0.44459456f,0.44324324f);
        quickQuadAbout.setRectCollider(rectColliderAbout);



        quickQuadClose =new QuickQuad(new Vector3f(-0.4f,0.39f,1.78f),new Vector3f(0.1f,0.1f,0.1f),180,true);
        quickQuadClose.setParentPosition(parentPosition);
        addToHashMapQuickQuadAndTexture(textureQuickQuadMap, quickQuadClose,"close");
        RectCollider rectColliderClose=new RectCollider(-0.43378377f,0.34864864f,-0.34864864f,0.44054052f);
        quickQuadClose.setRectCollider(rectColliderClose);





        // The text list stays empty, so the renderer's text loops do nothing for this dialog.
        DilogeBox dilogeBox=new DilogeBox(textureQuickQuadMap,guiTextList);
        dilogeBoxRender=new DilogeBoxRender(game,dilogeBox);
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
     * Returns false until renderComplete is true, so taps during the slide-in are ignored. After
     * that it is true when either the panel collider's outside check or the close quad's touch
     * check fires; the || short-circuits, so the close quad is not tested once the outside check
     * is already true.
     */
    public boolean checkForClose(){
        if(dilogeBoxRender.isRenderComplete()){
            return quickQuadAbout.getRectCollider().checkOutsideCollisionForTouch(touchInput)||quickQuadClose.handleGuiTouch(touchInput);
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
