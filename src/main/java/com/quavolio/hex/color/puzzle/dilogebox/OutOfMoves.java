/*
 * Builds and drives the out-of-moves dialog: the constructor lays out four texts and six textured
 * quads into a DilogeBox, and each render call draws that box, then the background, then polls
 * touches. Touch results are latched into the giveup and moreChance flags, which the caller reads
 * through the getters and clears through the setters. A tap on the ad quad starts a billing
 * purchase flow directly instead of setting a flag. Nothing here turns the box on, so visibility
 * is driven through the DilogeBoxRender returned by getDilogeBoxRender, while setGui prepares the
 * level title and hex tint for the level being shown.
 */
package com.quavolio.hex.color.puzzle.dilogebox;

import android.util.Log;

import com.android.billingclient.api.SkuDetails;
import com.quavolio.hex.color.puzzle.animate.SwingValue;
import com.quavolio.hex.color.puzzle.fontMeshCreator.FontType;
import com.quavolio.hex.color.puzzle.fontMeshCreator.GUIText;
import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.input.TouchInput;
import com.quavolio.hex.color.puzzle.maths.Color;
import com.quavolio.hex.color.puzzle.physics.RectCollider;
import com.quavolio.hex.color.puzzle.quadrender.BackgroundRenderer;
import com.quavolio.hex.color.puzzle.quickquad.QuickQuad;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector2f;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OutOfMoves {
    private static final String TAG = "OutOfMoves";
    private Game game;
    private DilogeBoxRender dilogeBoxRender;
    private FontType fontType;
    private GUIText guiTextLevel,guiTextAd;
    private QuickQuad hexlevelnumber,quickQuadStar2,quickQuadStar,quickQuadMoreChance,quickQuadGiveUp,quickQuadAd;
    private float rotation = 0;
    /**
     * Set to true by a give-up tap and never reset inside this class; it stays true until the
     * caller calls setGiveup(false).
     */
    private boolean giveup= false;
    /**
     * Latched the same way as giveup, by a tap on the more-chance button, and cleared only through
     * setMoreChance.
     */
    private boolean moreChance = false;
    /**
     * When true, renderBackground still draws the background but skips every touch check and the
     * ad button's scale animation.
     */
    private boolean disableTouch = false;
    public static boolean rewarded= false;

    private TouchInput touchInput;
    private RectCollider rectColliderGiveUp;
    /**
     * Billing entries keyed by product id; the ad tap looks up the "free_live" entry here.
     */
    private Map<String,SkuDetails> priceList;
    /**
     * Supplies the ad button's scale each frame, so the button pulses while touch is enabled.
     */
    private SwingValue swingAdValue;

    private BackgroundRenderer backgroundRenderer;
    /**
     * Tint for a level at or below the completed count; setGui chooses among this, openLevelColor
     * and lockedLevelColor.
     */
    private Vector3f winColor = new Vector3f(Color.normalizeColorValue(131), Color.normalizeColorValue(191),
            Color.normalizeColorValue(145));
    private Vector3f openLevelColor = new Vector3f(Color.normalizeColorValue(240), Color.normalizeColorValue(102),
            Color.normalizeColorValue(106));
    private Vector3f lockedLevelColor = new Vector3f(Color.normalizeColorValue(89), Color.normalizeColorValue(15),
            Color.normalizeColorValue(34));

    /**
     * buildDialogBox runs before anything else that uses dilogeBoxRender, since that call
     * is what creates it.
     */
    public OutOfMoves(Game game, FontType fontType, TouchInput touchInput) {
        this.game = game;
        this.touchInput = touchInput;
        this.fontType = fontType;
        buildDialogBox();
        backgroundRenderer = new BackgroundRenderer(game);
        // The price list is fetched once here, and the ad tap only starts a purchase when it is
        // non-empty.
        priceList = game.getBillingManager().getPriceList();
    }

    public void render(float[] projectionViewMatrix, float dt) {
        dilogeBoxRender.render(projectionViewMatrix,dt);
        renderBackground(projectionViewMatrix,dt);
    }
    public void pause(){
        dilogeBoxRender.dispose();
        backgroundRenderer.dispose();
    }
    public void dispose(){
        dilogeBoxRender.dispose();
        backgroundRenderer.dispose();
    }
    public void reload(){
        dilogeBoxRender.reload();
        backgroundRenderer.reload();
    }

    /**
     * Every text starts with rendering off, and the quads share one parent position at the origin,
     * so the positions given below act as absolute layout values.
     */
    private void buildDialogBox(){
        List<GUIText> guiTextList = new ArrayList<>();
        Vector3f parentPos = new Vector3f(0,0,0);
        // "Level 1" is a placeholder that setGuiTextLevel replaces; unlike the other texts it is
        // not loaded here, so setGui must run before it can show a real level.
        guiTextLevel = new GUIText("Level 1" , 5, fontType,
                new Vector2f(0.5f, 0.5f), 1f,true, new Vector3f(0.020f, 0.05f, 1.782f), 0.32f, true);
        guiTextLevel.setExtraPadding(0.015f);
        guiTextLevel.setWidth(0.5f);
        guiTextLevel.setEdge(0.15f);
        guiTextLevel.setParentPosition(new Vector3f(0,0,0));
        guiTextLevel.setColour(1f, 1f, 1f);
        guiTextLevel.setRender(false);
        guiTextList.add(guiTextLevel);

        GUIText giveUpText = new GUIText("Give Up" , 5, fontType,
                new Vector2f(0.5f, 0.5f), 1f,true, new Vector3f(0.245f, -0.49f, 1.782f), 0.16f, true);
        giveUpText.setWidth(0.5f);
        giveUpText.setEdge(0.15f);
        giveUpText.setExtraPadding(0.03f);
        giveUpText.setParentPosition(new Vector3f(0,0,0));
        giveUpText.setColour(1f, 1f, 1f);
        giveUpText.setRender(false);
        guiTextList.add(giveUpText);

        guiTextAd = new GUIText("Play Free" , 5, fontType, new Vector2f(0.5f, 0.5f), 1f,
                true, new Vector3f(-0.115f, -0.46f, 1.782f), 0.13f, true);
        guiTextAd.setWidth(0.5f);
        guiTextAd.setEdge(0.15f);
        guiTextAd.setExtraPadding(0.03f);
        guiTextAd.setParentPosition(new Vector3f(0,0,0));
        guiTextAd.setColour(1f, 1f, 1f);
        guiTextAd.setRender(false);
        guiTextList.add(guiTextAd);

        // Unlike the other texts, this one sits at the origin and is moved by its parent position
        // of (0.35, -0.44) instead.
        GUIText moreChancePriceText = new GUIText("5" , 5, fontType,
                new Vector2f(0.5f, 0.5f), 1f,true, new Vector3f(0f, 0f, 1.65f), 0.3f, true);
        moreChancePriceText.setWidth(0.5f);
        moreChancePriceText.setEdge(0.15f);
        moreChancePriceText.setBorderEdge(0f);
        moreChancePriceText.setBorderWidth(0.2f);
        moreChancePriceText.setExtraPadding(0.01f);
        moreChancePriceText.setParentPosition(new Vector3f(0.35f,-0.44f,0));
        moreChancePriceText.setColour(0f, 0f, 0f);
        moreChancePriceText.setRender(false);
        moreChancePriceText.loadText();
        guiTextList.add(moreChancePriceText);

        // HashMap keeps no insertion order, so layering between quads cannot depend on the order
        // they are added; each quad carries its own z value (1.8 down to 1.784) instead.
        HashMap<Texture, QuickQuad> textureQuickQuadMap = new HashMap<>();

        QuickQuad blackQuad = new QuickQuad(new Vector3f(0.03f,0.0f,1.8f),new Vector3f(0.9f,0.9f,0.9f),
                180,true);
        blackQuad.setParentPosition(parentPos);
        addToHashMapQuickQuadAndTexture(textureQuickQuadMap,blackQuad,"outofmoveback");

        hexlevelnumber = new QuickQuad(new Vector3f(0.010f, -0.010f, 1.786f),
                new Vector3f(0.2f,0.2f,0.2f),180,true);
        hexlevelnumber.setParentPosition(parentPos);
        addToHashMapQuickQuadAndTexture(textureQuickQuadMap,hexlevelnumber,"hexlevelnumber");

        quickQuadMoreChance = new QuickQuad(new Vector3f(-0.21f, -0.181f, 1.785f),
                new Vector3f(0.2f,0.17999999f,0.2f),180,true);
        quickQuadMoreChance.setParentPosition(parentPos);
        addToHashMapQuickQuadAndTexture(textureQuickQuadMap,quickQuadMoreChance,"buttoncurrency");
        // Collider bounds are fixed numbers, not derived from the quad's position or scale, so
        // moving or resizing a quad requires editing its collider by hand.
        RectCollider collider =  new RectCollider(-0.28918916f, -0.23108111f, -0.12567566f, -0.13243245f);
        quickQuadMoreChance.setRectCollider(collider);

        QuickQuad quickQuadHex = new QuickQuad(new Vector3f(-0.25f, -0.186f, 1.784f),
                new Vector3f(0.07f,0.07f,0.07f),180,true);
        quickQuadHex.setParentPosition(parentPos);
        addToHashMapQuickQuadAndTexture(textureQuickQuadMap,quickQuadHex,"hexcurrency");

        quickQuadGiveUp = new QuickQuad(new Vector3f(0.205f, -0.36f, 1.785f),
                new Vector3f(0.26f,0.26f,0.26f),180,true);
        quickQuadGiveUp.setParentPosition(parentPos);
        addToHashMapQuickQuadAndTexture(textureQuickQuadMap,quickQuadGiveUp,"giveup");

        collider =  new RectCollider(0.087702684f, -0.39459452f, 0.34310812f, -0.30810806f);
        quickQuadGiveUp.setRectCollider(collider);

        quickQuadAd = new QuickQuad(new Vector3f(-0.165f, -0.355f, 1.785f),
                new Vector3f(0.28f,0.28f,0.28f),180,true);
        quickQuadAd.setParentPosition(parentPos);
        addToHashMapQuickQuadAndTexture(textureQuickQuadMap,quickQuadAd,"freelives");

        collider =  new RectCollider(-0.2822973f, -0.39459452f, -0.026891902f, -0.30810806f);
        quickQuadAd.setRectCollider(collider);

        swingAdValue = new SwingValue(0.26f,0.28f,0.07f,0.28f);

        rectColliderGiveUp = new RectCollider(-0.09729732f, -0.39459452f, 0.1581081f, -0.30810806f);

        // The box takes ownership of both collections; later changes to the quads and texts made
        // through the kept fields show up in what it draws.
        DilogeBox dilogeBox = new DilogeBox(textureQuickQuadMap,guiTextList);
        dilogeBoxRender = new DilogeBoxRender(game,dilogeBox);
    }


    /**
     * Each call loads a new Texture by name and uses it as the map key for the quad.
     */
    private void addToHashMapQuickQuadAndTexture(Map<Texture, QuickQuad> textureQuickQuadMap, QuickQuad addQuad, String textureName){
        textureQuickQuadMap.put(new Texture((GLGame)game,textureName),addQuad);
    }

    public DilogeBoxRender getDilogeBoxRender() {
        return dilogeBoxRender;
    }

    private void rotateStar(float dt){
        if (dilogeBoxRender.isRender()){
            // Rotation advances by dt * 100 per call and wraps at 360; for example 350 plus dt 0.5
            // gives 400, which wraps to 40.
            rotation = quickQuadStar.getRotation() + dt * 100;
            rotation  = rotation % 360;
            quickQuadStar.setRotation(rotation);
            quickQuadStar2.setRotation(rotation);
        }
    }

    /**
     * Draws the background and handles touch only while the box is rendering, and touch only after
     * the box reports its render complete, so taps during the opening are ignored.
     */
    private void renderBackground(float[] projectionViewMatrix, float dt){
        if (dilogeBoxRender.isRender()) {
            backgroundRenderer.render(projectionViewMatrix,dt);
            if (dilogeBoxRender.isRenderComplete() && !disableTouch){
                // A completed tap on the give-up collider latches giveup; the drag check after it
                // only changes the button's look.
                if (quickQuadGiveUp.getRectCollider().checkCollisionForTouch(touchInput)){
                    giveup = true;
                }
                if (quickQuadGiveUp.getRectCollider().isDrag()){
                    Log.d(TAG, "renderBackground: ");
                    // While a finger drags on the button, quad constant 3 with a grey tint marks
                    // it pressed; on release, constant 0 restores the normal look.
                    quickQuadGiveUp.setQuadConstant(3);
                    quickQuadGiveUp.setColor(0.3f,0.3f,0.3f);
                }else {
                    quickQuadGiveUp.setQuadConstant(0);
                }

                // Uses the collider attached in buildDialogBox through handleGuiTouch rather than
                // checking the collider directly.
                if (quickQuadMoreChance.handleGuiTouch(touchInput)){
                    moreChance = true;
                }
                // The ad scale is updated before its tap check on every eligible frame, so the
                // pulse runs whether or not the button is touched.
                float value = swingAdValue.getCurrentValue(dt);
                quickQuadAd.setScale(value,value,1);

                if (quickQuadAd.handleGuiTouch(touchInput)){
                    // An empty price list means no purchase is started, and the tap is simply
                    // dropped.
                    if (!priceList.isEmpty() ){
                        SkuDetails details = priceList.get("free_live");
                        game.getBillingManager().initiatePurchaseFlow(details,details.getType());
                    }
                }

            }
        }
    }

    /**
     * Picks the hex tint from how many levels are complete: with 4 complete, level 3 gets
     * winColor, level 5 gets openLevelColor and level 7 gets lockedLevelColor.
     */
    public void setGui(int levelClick){
        setGuiTextLevel(levelClick);
        hexlevelnumber.setQuadConstant(2);
        int levelsComplete = game.getPreferences().getLevel().getLevelComplete();
        if (levelClick <= levelsComplete){
            hexlevelnumber.setColor(winColor);
        }else if (levelClick == ++levelsComplete ){
            hexlevelnumber.setColor(openLevelColor);
        }else {
            hexlevelnumber.setColor(lockedLevelColor);
        }

    }
    /**
     * Removes the current text before setting and loading the new string, so each call replaces
     * the title instead of stacking a second one.
     */
    private void setGuiTextLevel(int levelNumber){
        String levelNumString = Integer.toString(levelNumber);
        guiTextLevel.remove();
        guiTextLevel.setTextString("Level "+ levelNumString);
        guiTextLevel.loadText();
    }

    public boolean isGiveup() {
        return giveup;
    }

    public void setGiveup(boolean giveup) {
        this.giveup = giveup;
    }

    public boolean isMoreChance() {
        return moreChance;
    }

    public void setMoreChance(boolean moreChance) {
        this.moreChance = moreChance;
    }

    public boolean isDisableTouch() {
        return disableTouch;
    }

    public void setDisableTouch(boolean disableTouch) {
        this.disableTouch = disableTouch;
    }
}
