/*
 * Shows a timed hint dialog made of a shadow quad and a quad drawn with a texture from the caller,
 * over a background. The dialog closes itself once it has been fully shown for two seconds. The
 * constructor builds the DilogeBox, and each render call draws it and then runs renderBackground.
 * There, a WaitForSec counts open time, rewrites the hidden time label, and on expiry hides the
 * box and re-enables touch on the HexRenderer.
 */
package com.quavolio.hex.color.puzzle.dilogebox;

import com.quavolio.hex.color.puzzle.fontMeshCreator.FontType;
import com.quavolio.hex.color.puzzle.fontMeshCreator.GUIText;
import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.hex.HexRenderer;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.input.TouchInput;
import com.quavolio.hex.color.puzzle.maths.WaitForSec;
import com.quavolio.hex.color.puzzle.physics.RectCollider;
import com.quavolio.hex.color.puzzle.quadrender.BackgroundRenderer;
import com.quavolio.hex.color.puzzle.quickquad.QuickQuad;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector2f;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HintBox {
    private static final String TAG ="HintBox";

    private DilogeBoxRender dilogeBoxRender;
    private QuickQuad quickQuadStar, quickQuadStar2;;
    private RectCollider rectColliderGiveUp;
    private float rotation = 0f;
    private Game game;
    private boolean giveup = false;

    private BackgroundRenderer backgroundRenderer;

    private FontType fontType;

    private GUIText guiTime;

    private TouchInput touchInput;

    private WaitForSec waitForSec;
    private HexRenderer hexRenderer;

    /**
     * hexRenderer is stored after buildDialogBox, which is fine because only renderBackground
     * reads it.
     */
    public HintBox(Game game, FontType fontType,
                   TouchInput touchInput, Texture texture, HexRenderer hexRenderer){
        this.game = game;
        this.touchInput = touchInput;
        this.fontType = fontType;
        buildDialogBox(texture);
        backgroundRenderer = new BackgroundRenderer(game);
        waitForSec = new WaitForSec();
        this.hexRenderer = hexRenderer;
    }

    /**
     * The box is drawn before the timer step, so the frame in which the hint expires is still
     * drawn.
     */
    public void render(float[] projViewMatrix, float deltatime){
        dilogeBoxRender.render(projViewMatrix,deltatime);
        renderBackground(projViewMatrix,deltatime);

    }

    /**
     * Releases the same two renderers as dispose; reload calls the matching reload methods on
     * them.
     */
    public void pause(){

        dilogeBoxRender.dispose();
        backgroundRenderer.dispose();    }

    public void dispose(){

        dilogeBoxRender.dispose();
        backgroundRenderer.dispose();
    }

    public void reload(){
        dilogeBoxRender.reload();
        backgroundRenderer.reload();
    }

    /**
     * The time label is built with rendering turned off. Its text is still rewritten each frame
     * but does not show unless something turns rendering back on. The second quad reuses the
     * caller's Texture through the overload below rather than loading one by name.
     */
    private void buildDialogBox(Texture texture){
        List<GUIText> guiTexts = new ArrayList<>();

        Vector3f pos = new Vector3f(0f,0f,0f);

        guiTime = new GUIText("Time",5.0f,fontType,new Vector2f(0.5f,0.5f),1f,true, new Vector3f(0.020f,0.050f,1.782f),0.32f,true);
        guiTime.setExtraPadding(0.015f);
        guiTime.setWidth(0.50f);
        guiTime.setEdge(0.150f);
        guiTime.setParentPosition(new Vector3f(0f,0f,0f));
        guiTime.setColour(1f,1f,1f);
        guiTime.setRender(false);

        guiTexts.add(guiTime);

        HashMap<Texture, QuickQuad> textureQuickQuadHashMap = new HashMap<>();
         QuickQuad quick = new QuickQuad(new Vector3f(0f,0f,1.80f),new Vector3f(0.60f,0.60f,0.60f),180f,true);
         quick.setParentPosition(pos);
        addToHashMapQuickQuadAndTexture(textureQuickQuadHashMap,quick,"backgroundshadow");

        quick = new QuickQuad(new Vector3f(0f,-0.010f,1.786f),new Vector3f(0.50f,0.50f,0.50f),180f,true);
        quick.setParentPosition(pos);
        addToHashMapQuickQuadAndTexture(textureQuickQuadHashMap,quick,texture);

        rectColliderGiveUp = new RectCollider(-0.09729732f,-0.39459452f,0.1581081f,-0.30810806f);

        DilogeBox dilogeBox = new DilogeBox(textureQuickQuadHashMap,guiTexts);
        dilogeBoxRender = new DilogeBoxRender(game,dilogeBox);
    }

    private void addToHashMapQuickQuadAndTexture(Map<Texture, QuickQuad> textureQuickQuadMap,
                                                 QuickQuad quickQuad, String textureFile){

        textureQuickQuadMap.put(new Texture((GLGame) game,textureFile), quickQuad);
    }

    private void addToHashMapQuickQuadAndTexture(Map<Texture, QuickQuad> textureQuickQuadMap,
                                                 QuickQuad quickQuad, Texture texture){

        textureQuickQuadMap.put(texture, quickQuad);
    }

    public DilogeBoxRender getDilogeBoxRender() {
        return dilogeBoxRender;
    }

    /**
     * Advances both star quads from the first star's angle by 100 degrees per unit of delta,
     * wrapped with % 360, and does nothing while the box is hidden.
     */
    private void rotateStar(float delta){
        if(dilogeBoxRender.isRender()){
            rotation = quickQuadStar.getRotation() + ( delta * 100);
            rotation = rotation % 360f;
            quickQuadStar.setRotation(rotation);
            quickQuadStar2.setRotation(rotation);
        }
    }

    private void renderBackground(float[] projViewMatObj, float deltatime){

        if(dilogeBoxRender.isRender()){
            backgroundRenderer.render(projViewMatObj,deltatime);


            // Timing starts only once the box is fully shown. The label gets the remaining time
            // truncated to whole seconds, so 1.7 shows as "1".
            if(dilogeBoxRender.isRenderComplete()){

                guiTime.remove();
                int time = (int)waitForSec.getTimeRemaining();
                guiTime.setTextString(Integer.toString(time));
                guiTime.loadText();
                // the hint closes itself after two seconds
                if(waitForSec.waitForSec(deltatime,2.0)){
                    dilogeBoxRender.setRender(false);
                    // Resetting at close gives the next showing a full two seconds.
                    waitForSec.reset();
                    hexRenderer.setDisableTouch(false);
                }

                rectColliderGiveUp.checkCollisionForTouch(touchInput);
                rectColliderGiveUp.isDrag();

            }

        }
    }

    /**
     * Returns only what setGiveup last stored; nothing else in this class changes it.
     */
    public boolean isGiveup() {
        return giveup;
    }

    public void setGiveup(boolean giveup) {
        this.giveup = giveup;
    }
}
