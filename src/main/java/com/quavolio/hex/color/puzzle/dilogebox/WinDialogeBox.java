/*
 * Shows a level-complete box. While it is visible, fireworks play every frame, and the box with
 * its background appears after a three-second wait or straight after the first touch. Once the box
 * finishes rendering, the level hexagon fades from a colour chosen by setGui toward the win
 * colour, the "right" quad shrinks into place, two star quads spin, and a tap on Next sets
 * levelWin. setGui must run before the box completes, because the fade object it creates is used
 * from then on and is null until then.
 */
package com.quavolio.hex.color.puzzle.dilogebox;

import android.util.Log;

import com.quavolio.hex.color.puzzle.animate.ColorTransition;
import com.quavolio.hex.color.puzzle.animation.FireworksCreator;
import com.quavolio.hex.color.puzzle.fontMeshCreator.FontType;
import com.quavolio.hex.color.puzzle.fontMeshCreator.GUIText;
import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.input.TouchInput;
import com.quavolio.hex.color.puzzle.maths.Color;
import com.quavolio.hex.color.puzzle.maths.Lerp;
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

public class WinDialogeBox {

    private static final String TAG = "WinDialogeBox";
    private DilogeBoxRender dilogeBoxRender;
    private TouchInput touchInput;
    private FontType fontType;
    private RectCollider continueRect;
    private QuickQuad quickQuadRight;
    private QuickQuad quickQuadLevelHex;
    private Game game;
    private GUIText guiTextLevelNumber;
    private BackgroundRenderer backgroundRenderer;
    private QuickQuad quickQuadNext;
    private QuickQuad quickQuadStar,quickQuadStar2;
    private float rotation=0;
    /**
     * levelWin is set by a Next tap, and nothing in this class clears it. animateRight turns false
     * once the "right" quad reaches its final scale.
     */
    private boolean levelWin=false,animateRight=true;
    /**
     * Starting scale of the "right" quad, which Lerp pulls toward 0.2.
     */
    private float scaleRight=0.5f;
    private FireworksCreator fireworksCreator;
    /**
     * Latches the first touch seen while the box is visible, so the box appears without waiting;
     * nothing in this class sets it back.
     */
    private boolean isTouchDown=false;
    private WaitForSec waitForSec;
    private ColorTransition colorTransition;
    /**
     * winColor is both the colour of completed levels and the end point of every fade. The other
     * two are the starting colours for the next playable level and for levels beyond it.
     */
    private Vector3f winColor=new Vector3f(Color.normalizeColorValue(131),Color.normalizeColorValue(191),Color.normalizeColorValue(145));
    private Vector3f openLevelColor=new Vector3f(Color.normalizeColorValue(240),Color.normalizeColorValue(102),Color.normalizeColorValue(106));
    private Vector3f lockedLevelColor=new Vector3f(Color.normalizeColorValue(89),Color.normalizeColorValue(15),Color.normalizeColorValue(34));

    public WinDialogeBox(Game game, FontType fontType, TouchInput touchInput) {
        this.game=game;
        this.fontType=fontType;
        this.touchInput=touchInput;
        levelCompleteDialogeBox();
        backgroundRenderer=new BackgroundRenderer(game);
        fireworksCreator=new FireworksCreator(game);
        waitForSec=new WaitForSec();
    }

    /**
     * Fireworks render from the first visible frame. The box, background and star spin are held
     * back until waitForSec returns true or a touch has been latched.
     */
    public void render(float[] view,float deltaTime){
        if(dilogeBoxRender.isRender()) {
            fireworksCreator.render(view,deltaTime);
            if(touchInput.isTouchDown()){
                isTouchDown=true;
            }
            if(waitForSec.waitForSec(deltaTime,3) || isTouchDown){
                dilogeBoxRender.render(view, deltaTime);
                renderBackground(view, deltaTime);
                rotateStar(deltaTime);
            }
        }
    }

    /**
     * Releases the same three resources that dispose does; reload restores them.
     */
    public void pause() {
        dilogeBoxRender.dispose();
        backgroundRenderer.dispose();
        fireworksCreator.dispose();
    }

    public void dispose() {
        dilogeBoxRender.dispose();
        backgroundRenderer.dispose();
        fireworksCreator.dispose();

    }

    public void reload() {
        dilogeBoxRender.reload();
        backgroundRenderer.reload();
        fireworksCreator.reload();
    }

    /**
     * Builds three texts and six quads that share one origin parent. The "right" quad starts
     * hidden and appears only when animateQuickQuadRight first runs.
     */
    private void levelCompleteDialogeBox(){
        List<GUIText> guiText=new ArrayList<>();

        Vector3f guiBackgroundPos=new Vector3f(0,0,0);

        guiTextLevelNumber =new GUIText("Level", 5.0f,fontType, new Vector2f(0.5f,0.5f),1
                ,true,new Vector3f(0.02f,0.05f,1.782f),0.32f,true);
        guiTextLevelNumber.setExtraPadding(0.015f);
        guiTextLevelNumber.setWidth(0.5f);
        guiTextLevelNumber.setEdge(0.15f);
        guiTextLevelNumber.setParentPosition(new Vector3f(0,0,0));
        guiTextLevelNumber.setColour(1,1,1);
        guiTextLevelNumber.setRender(false);
        guiText.add(guiTextLevelNumber);

        GUIText levelStatusGuiText= new GUIText("Success",4.5f,fontType, new Vector2f(0.5f,0.5f),1
                ,true,new Vector3f(0.030f,-0.06f,1.781f),0.3f,true);
        levelStatusGuiText.setWidth(0.5f);
        levelStatusGuiText.setEdge(0.05f);
        levelStatusGuiText.setExtraPadding(0.010f);
        levelStatusGuiText.setParentPosition(new Vector3f(0,0,0));
        levelStatusGuiText.setColour(0.1f,0.9f,0.2f);
        levelStatusGuiText.setRender(false);
        guiText.add(levelStatusGuiText);



        GUIText continueGuiText=new GUIText("Next", 8f,fontType, new Vector2f(0.5f,0.5f),0.5f
                ,true,new Vector3f(-0.070f,-0.53999996f,1.782f),0.2f,true);

        continueGuiText.setWidth(0.5f);
        continueGuiText.setEdge(0.15f);
        continueGuiText.setExtraPadding(0.03f);
        continueGuiText.setParentPosition(new Vector3f(0,0,0));
        continueGuiText.setColour(1,1,1);
        continueGuiText.setRender(false);
        guiText.add(continueGuiText);


        Map<Texture, QuickQuad> quickQuadMap=new HashMap<>();


        QuickQuad quickQuad=new QuickQuad(new Vector3f(0.015f,0,1.8f)
                ,new Vector3f(0.9f,0.9f,0.9f),180,true);
        quickQuad.setParentPosition(guiBackgroundPos);
        addToHashMapQuickQuadAndTexture(quickQuadMap,quickQuad,"dialogboxback");

        // Both stars get separate Texture objects for the same image, and rotateStar turns them
        // together.
        quickQuadStar=new QuickQuad(new Vector3f(-0.2f,0.2f,1.786f)
                ,new Vector3f(0.06f,0.06f,0.06f),180,true);
        quickQuadStar.setParentPosition(guiBackgroundPos);
        addToHashMapQuickQuadAndTexture(quickQuadMap,quickQuadStar,"star");

        quickQuadStar2=new QuickQuad(new Vector3f(0.2f,0.2f,1.786f)
                ,new Vector3f(0.06f,0.06f,0.06f),180,true);
        quickQuadStar2.setParentPosition(guiBackgroundPos);
        addToHashMapQuickQuadAndTexture(quickQuadMap,quickQuadStar2,"star");


        quickQuadLevelHex=new QuickQuad(new Vector3f(0.010f,-0.060f,1.786f)
                ,new Vector3f(0.4f,0.4f,0.4f),180,true);
        quickQuadLevelHex.setParentPosition(guiBackgroundPos);
        addToHashMapQuickQuadAndTexture(quickQuadMap,quickQuadLevelHex,"hexlevelnumber");

        quickQuadRight=new QuickQuad(new Vector3f(0.010f,-0.060f,1.785f)
                ,new Vector3f(0.2f,0.2f,0.2f),180,true);
        quickQuadRight.setParentPosition(guiBackgroundPos);
        addToHashMapQuickQuadAndTexture(quickQuadMap,quickQuadRight,"right");
        quickQuadRight.setRender(false);

        quickQuadNext=new QuickQuad(new Vector3f(0.01f,-0.39000002f,1.785f)
                ,new Vector3f(0.3f,0.3f,0.3f),180,true);
        quickQuadNext.setParentPosition(guiBackgroundPos);
        addToHashMapQuickQuadAndTexture(quickQuadMap,quickQuadNext,"next");
        // The Next tap area is a standalone collider that renderBackground reads for both the tap
        // and the held-press shading of quickQuadNext.
        continueRect=new RectCollider(-0.10945947f,-0.43108103f,0.14594595f,-0.3432432f);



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
     * Reads the current angle from the first star and adds 100 degrees per second, wrapping at
     * 360. From 355 with a delta of 0.1 s, the angle becomes 365 and then 5. Both stars get the
     * same angle, so they stay in step.
     */
    private void rotateStar(float deltaTime){
        if(dilogeBoxRender.isRender()) {
            rotation = quickQuadStar.getRotation();
            rotation += deltaTime * 100;
            rotation %= 360;
            quickQuadStar.setRotation(rotation);
            quickQuadStar2.setRotation(rotation);
        }
    }

    private void renderBackground(float[] view,float deltaTime) {
        if(dilogeBoxRender.isRender()){
            backgroundRenderer.render(view,deltaTime);

            if(dilogeBoxRender.isRenderComplete()) {
                // Advances the fade by 0.7 times the frame time and applies the result to the
                // level hexagon, using the colorTransition made by the latest setGui.
                Vector3f fadeColor= colorTransition.transition(0.7f*deltaTime);
                quickQuadLevelHex.setColor(fadeColor.x, fadeColor.y, fadeColor.z);
                Log.d(TAG, "renderBackground: color x= " + fadeColor.x + " y= " + fadeColor.y +
                " z= "+fadeColor.z);
                animateQuickQuadRight(deltaTime);
                // A finished tap sets levelWin. A held press shades quickQuadNext with constant 3
                // and a grey tint, and release returns it to constant 0.
                if (continueRect.checkCollisionForTouch(touchInput)) {
                    levelWin = true;
                }
                if (continueRect.isDrag()) {
                    quickQuadNext.setQuadConstant(3);
                    quickQuadNext.setColor(0.3f, 0.3f, 0.3f);
                } else {
                    quickQuadNext.setQuadConstant(0);
                }
            }
        }
    }

    /**
     * Runs each frame after the box completes until scaleRight equals 0.2 exactly; from then on
     * the scale is left as it is. The first call also makes the "right" quad visible.
     */
    private void animateQuickQuadRight(float deltaTime){
        if(animateRight){
            quickQuadRight.setRender(true);
            scaleRight=Lerp.interpolate(0.2f,scaleRight,deltaTime);
            quickQuadRight.setScale(scaleRight,scaleRight,scaleRight);
            if(0.2f==scaleRight){
                animateRight=false;
            }
        }
    }

    /**
     * Picks the hexagon's starting colour from saved progress and starts a fade toward winColor.
     * With 4 levels complete, level 3 starts at winColor (so the fade changes nothing), level 5 at
     * openLevelColor and level 7 at lockedLevelColor.
     */
    public void setGui(int levelNumber){
        setGuiTextLevelNumber(levelNumber);
        Vector3f colorAssign;
        quickQuadLevelHex.setQuadConstant(2);
        int currentUnlockLevel=game.getPreferences().getLevel().getLevelComplete();
        if(levelNumber<=currentUnlockLevel){
            colorAssign=winColor;
            quickQuadLevelHex.setColor(colorAssign);
        }else if(levelNumber==currentUnlockLevel+1){
            colorAssign=openLevelColor;
            quickQuadLevelHex.setColor(colorAssign);
        }else{
            colorAssign=lockedLevelColor;
            quickQuadLevelHex.setColor(colorAssign);
        }
        colorTransition=new ColorTransition(colorAssign,winColor);
    }

    /**
     * Builds the title as "Level", a space and the number, so 12 gives "Level 12". The old mesh is
     * removed before the new text is loaded.
     */
    private void setGuiTextLevelNumber(int number){
        StringBuilder levelTextBuilder= new StringBuilder();
        levelTextBuilder.append("Level");
        levelTextBuilder.append(' ');
        levelTextBuilder.append(Integer.toString(number));
        String newText= levelTextBuilder.toString();
        guiTextLevelNumber.remove();
        guiTextLevelNumber.setTextString(newText);
        guiTextLevelNumber.loadText();
    }

    public boolean isLevelWin() {
        return levelWin;
    }

    private void renderWin(float deltaTime){
    }
}
