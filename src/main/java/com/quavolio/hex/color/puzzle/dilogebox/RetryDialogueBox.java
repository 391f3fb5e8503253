/*
 * Builds a modal retry box out of textured quads and text and keeps it hidden until an OutOfMoves
 * box reports a give-up, then swaps that box out for this one. Each render call draws the box,
 * performs that swap and, while the box is visible, draws a background, changes the labels once if
 * no lives are left and watches the retry button. Callers read isRetry, checkForClose and
 * activateInfinityLives for the player's choice. They call reset before the box is shown again, so
 * its one-shot flags and labels start over.
 */
package com.quavolio.hex.color.puzzle.dilogebox;

import android.util.Log;

import com.quavolio.hex.color.puzzle.fontMeshCreator.FontType;
import com.quavolio.hex.color.puzzle.fontMeshCreator.GUIText;
import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.input.TouchInput;
import com.quavolio.hex.color.puzzle.physics.RectCollider;
import com.quavolio.hex.color.puzzle.quadrender.BackgroundRenderer;
import com.quavolio.hex.color.puzzle.quickquad.QuickQuad;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector2f;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RetryDialogueBox {

    private static final String TAG = "RetryDialogueBox";
    private DilogeBoxRender dilogeBoxRender;
    private TouchInput touchInput;
    private FontType fontType;
    private RectCollider rectColliderRetry;
    private QuickQuad quickQuadClose,buttoncurrency;
    private Game game;
    private GUIText retryText;
    private BackgroundRenderer backgroundRenderer;
    private GUIText outOfLivesText;
    private QuickQuad quickQuadRetry;
    private QuickQuad quickQuadStar,quickQuadStar2;
    private float rotation=0;
    /**
     * Set by a tap on the retry area and kept until reset or setRetry clears it.
     */
    private boolean retry=false;
    /**
     * EndGameText stops the out-of-lives labels from being rebuilt every frame. disableTouch
     * blocks both the retry area and the currency button while the price box opened by
     * activateInfinityLives is showing.
     */
    private boolean EndGameText=false,disableTouch=false;

    public RetryDialogueBox(Game game, FontType fontType, TouchInput touchInput) {
        this.game=game;
        this.touchInput=touchInput;
        this.fontType=fontType;

        buildDialogBox();
        backgroundRenderer=new BackgroundRenderer(game);
    }


    /**
     * The box draws first, then a pending give-up may make it visible, then the background and
     * touch checks run. So the frame that makes the box visible already runs those checks.
     */
    public void render(float[] view,float deltaTime,OutOfMoves outOfMoves){
        dilogeBoxRender.render(view,deltaTime);
        renderRetry(outOfMoves);
        renderBackground(view,deltaTime);

    }

    /**
     * Releases the same two renderers that dispose does; reload restores them afterwards.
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

    /**
     * Puts three texts and five quads into one DilogeBox. Every text starts hidden, and every quad
     * shares a parent position at the origin, so the quad positions are offsets from it.
     */
    private void buildDialogBox(){
        List<GUIText> guiText=new ArrayList<>();

        Vector3f guiBackgroundPos=new Vector3f(0,0,0);

        outOfLivesText=new GUIText("", 4.5f,fontType, new Vector2f(0.5f,0.5f),1
                ,true,new Vector3f(0.03f,0.15f,1.700f),0.27f,true);
        outOfLivesText.setWidth(0.5f);
        outOfLivesText.setEdge(0.05f);
        outOfLivesText.setExtraPadding(0.010f);
        outOfLivesText.setParentPosition(new Vector3f(0,0,0));
        outOfLivesText.setColour(0.4f,0.4f,0.4f);
        outOfLivesText.setRender(false);
        guiText.add(outOfLivesText);

        retryText=new GUIText("Retry", 5f,fontType, new Vector2f(0.5f,0.5f),1
                ,true,new Vector3f(0.060f,-0.490f,1.700f),0.2f,true);

        retryText.setWidth(0.5f);
        retryText.setEdge(0.15f);
        retryText.setExtraPadding(0.03f);
        retryText.setParentPosition(new Vector3f(0,0,0));
        retryText.setColour(1,1,1);
        retryText.setRender(false);
        guiText.add(retryText);



        // Shows the same amount that activateInfinityLives checks and deducts. Its string never
        // changes, so it is loaded once here.
        GUIText hexPriceGuiText=new GUIText("69", 5f,fontType, new Vector2f(0.5f,0.5f),1
                ,true,new Vector3f(0,0,1.650f),0.25f,true);
        hexPriceGuiText.setWidth(0.5f);
        hexPriceGuiText.setEdge(0.15f);
        hexPriceGuiText.setBorderEdge(0.0f);
        hexPriceGuiText.setBorderWidth(0.2f);
        hexPriceGuiText.setExtraPadding(0.01f);
        hexPriceGuiText.setParentPosition(new Vector3f(0.35f,-0.35f,0));
        hexPriceGuiText.setColour(0.0f,0.0f,0.0f);
        hexPriceGuiText.setRender(false);
        hexPriceGuiText.loadText();
        guiText.add(hexPriceGuiText);


        Map<Texture, QuickQuad> quickQuadMap=new HashMap<>();


        // Only the close and currency quads get their own colliders. The retry button instead uses
        // the separate rectColliderRetry, which renderBackground reads for both a finished tap and
        // a held press.
        quickQuadClose=new QuickQuad(new Vector3f(-0.39f,0.39f,1.759f)
                ,new Vector3f(0.1f,0.1f,0.1f),180,true);
        quickQuadClose.setParentPosition(guiBackgroundPos);
        addToHashMapQuickQuadAndTexture(quickQuadMap,quickQuadClose,"close");
        quickQuadClose.setRectCollider(new RectCollider(-0.43378377f,0.36216214f,-0.34729728f,0.4445946f));


        QuickQuad quickQuadLifeReduce=new QuickQuad(new Vector3f(0.030f,0f,1.780f)
                ,new Vector3f(0.9f,0.9f,0.9f),180,true);
        quickQuadLifeReduce.setParentPosition(guiBackgroundPos);
        addToHashMapQuickQuadAndTexture(quickQuadMap,quickQuadLifeReduce,"lifereduce");



        buttoncurrency=new QuickQuad(new Vector3f(-0.22f,-0.130f,1.770f)
                ,new Vector3f(0.2f,0.17999999f,0.2f),180,true);
        buttoncurrency.setParentPosition(guiBackgroundPos);
        addToHashMapQuickQuadAndTexture(quickQuadMap,buttoncurrency,"buttoncurrency");
        buttoncurrency.setRectCollider(new RectCollider(-0.3081081f,-0.17702697f,-0.12702703f,-0.081081025f));


        QuickQuad quadHexNumber=new QuickQuad(new Vector3f(-0.250f,-0.143f,1.750f)
                ,new Vector3f(0.07f,0.07f,0.07f),180,true);
        quadHexNumber.setParentPosition(guiBackgroundPos);
        addToHashMapQuickQuadAndTexture(quickQuadMap,quadHexNumber,"hexcurrency");


        quickQuadRetry=new QuickQuad(new Vector3f(0.02f,-0.330f,1.75f)
                ,new Vector3f(0.26f,0.26f,0.26f),180,true);
        quickQuadRetry.setParentPosition(guiBackgroundPos);
        addToHashMapQuickQuadAndTexture(quickQuadMap,quickQuadRetry,"retry");
        rectColliderRetry=new RectCollider(-0.09729732f,-0.39459452f,0.1581081f,-0.30810806f);



        DilogeBox dilogeBox=new DilogeBox(quickQuadMap,guiText);
        dilogeBoxRender=new DilogeBoxRender(game,dilogeBox);

    }

    /**
     * Each call makes a new Texture for its quad. The game must be a GLGame, or the cast throws
     * ClassCastException.
     */
    private void addToHashMapQuickQuadAndTexture(Map<Texture,QuickQuad> map,QuickQuad quickQuad,String filename){
        map.put(new Texture((GLGame) game,filename),quickQuad);
    }


    public DilogeBoxRender getDilogeBoxRender() {
        return dilogeBoxRender;
    }

    /**
     * Runs only while the box is visible. Touch is read only after the box reports its render
     * complete and while disableTouch is clear, so taps during the opening animation or while the
     * price box is up are ignored.
     */
    private void renderBackground(float[] view,float deltaTime) {
        if(dilogeBoxRender.isRender()){
            Log.d(TAG, "renderBackground: ");
            backgroundRenderer.render(view,deltaTime);
            setEndGameText();

            if (dilogeBoxRender.isRenderComplete()) {
                if (!disableTouch) {
                    if (rectColliderRetry.checkCollisionForTouch(touchInput)) {
                        retry = true;
                    }
                    // While a press is held on the retry area, the quad is drawn with constant 3
                    // and a grey tint; on release it goes back to constant 0.
                    if (rectColliderRetry.isDrag()) {
                        quickQuadRetry.setQuadConstant(3);
                        quickQuadRetry.setColor(0.3f, 0.3f, 0.3f);
                    } else {
                        quickQuadRetry.setQuadConstant(0);
                    }
                }
            }

        }
    }

    /**
     * Checks lives on every visible frame but rewrites the labels at most once per showing. With
     * zero lives the title becomes "Out Of Lives !" and the button reads "Exit", while the retry
     * area still sets retry as before.
     */
    private void setEndGameText(){
        if(game.getPreferences().getLive().getLeftLive()==0){
            if (!EndGameText) {
                setText(outOfLivesText, "Out Of Lives !");
                setText(retryText, "Exit");
                EndGameText = true;
            }
        }
    }

    /**
     * The old mesh is removed before the new string is set and loaded, so the label is rebuilt
     * from the new text.
     */
    private void setText(GUIText guiText,String text){
         guiText.remove();
         guiText.setTextString(text);
         guiText.loadText();
    }

    /**
     * Makes this box visible and hides the OutOfMoves box in one step. It then clears the give-up
     * flag, so the swap happens once per give-up.
     */
    private void renderRetry(OutOfMoves outOfMoves){
        if(outOfMoves.isGiveup()){
            dilogeBoxRender.setRender(true);
            outOfMoves.getDilogeBoxRender().setRender(false);
            outOfMoves.setGiveup(false);
        }
    }

    public boolean isRetry() {
        return retry;
    }

    public void setRetry(boolean retry) {
        this.retry = retry;
    }

    /**
     * Clears the tap result and both one-shot flags, and puts back the labels that no lives left
     * changed. The next showing then re-checks lives and accepts touch again.
     */
    public void reset(){
        if (EndGameText) {
            setText(outOfLivesText, "");
            setText(retryText, "Retry");
        }
        retry=false;
        EndGameText=false;
        disableTouch=false;
    }

    /**
     * Returns true only for a touch that the close quad handles after the box has finished
     * rendering; earlier touches give false.
     */
    public boolean checkForClose(){
        if(dilogeBoxRender.isRenderComplete()){
            if(quickQuadClose.handleGuiTouch(touchInput)){
                return true;
            }
        }
        return false;
    }

    /**
     * Buys infinite lives for 69 currency through the currency button once the box has finished
     * rendering. With 100 currency, a tap deducts 69 (leaving 31), makes lives infinite and
     * returns true. With 50, the price box is shown instead and touch is disabled. After the price
     * box is hidden, the next call clears disableTouch so the button works again. Every other path
     * returns false.
     */
    public boolean activateInfinityLives(HexPrice hexPrice) {
        if (dilogeBoxRender.isRenderComplete()) {
            if (!hexPrice.getDilogeBoxRender().isRender()) {
                if (disableTouch) {
                    disableTouch = false;
                }
            }
            if(!disableTouch) {
                if (buttoncurrency.handleGuiTouch(touchInput)) {
                    if (game.getPreferences().getHexCurrency().getLeftCurrency() >= 69) {
                        if (hexPrice.getDilogeBoxRender().isRender()) {
                            hexPrice.getDilogeBoxRender().setRender(true);
                        }
                        game.getPreferences().getHexCurrency().deductCurrency(69);
                        game.getPreferences().getLive().makeLivesInfinity();
                        return true;
                    } else {
                        hexPrice.getDilogeBoxRender().setRender(true);
                        disableTouch = true;
                    }
                }
            }
        }
        return false;
    }
}
