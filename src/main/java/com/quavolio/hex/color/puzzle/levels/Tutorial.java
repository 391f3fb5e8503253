/*
 * Draws an animated hand hint for level 1 only. For that level the constructor builds a quad with
 * the "hinthand" texture and a SwingValue that drives its scale. render must run each frame: it
 * pulses the hand, then moves it once when the hint box starts rendering, and moves it again when
 * the rotator then sits at -60. reload and dispose pass straight to the quad renderer. Every
 * method checks levelNumber because the renderer exists only for level 1.
 */
package com.quavolio.hex.color.puzzle.levels;

import com.quavolio.hex.color.puzzle.animate.SwingValue;
import com.quavolio.hex.color.puzzle.dilogebox.HintBox;
import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.hex.Rotator;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.quadrender.MasterQuadRenderer;
import com.quavolio.hex.color.puzzle.quadrender.Quad;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import java.util.HashMap;
import java.util.Map;

/**
 * class: loads diffrent hints of tutorial
 */

public class Tutorial {


    private int levelNumber;
    private HintBox hintBox;
    private MasterQuadRenderer masterQuadRenderer;
    private Rotator rotator;
    private Game game;

    private Quad tutorialQuad;
    private SwingValue swingValueScaleHint;


    /**
     * These are one-way flags: each move happens once, and the rotator step cannot fire before the
     * hint-box step.
     */
    private boolean hintBoxClicked=false;
    private boolean rotaterClicked=false;
    public Tutorial(HintBox hintBox,Rotator rotator,int level,Game game) {

        this.hintBox=hintBox;
        this.rotator=rotator;
        this.game=game;
        this.levelNumber=level;

        // For any other level, masterQuadRenderer, tutorialQuad and swingValueScaleHint stay null,
        // which is why render, reload and dispose all check the level first.
        if(level==1){

            /**
             * make the swingvalue and the hint hand quad
             */
            Map<Texture,Quad> quadMap=new HashMap<>();
            swingValueScaleHint=new SwingValue(0.2f,0.23f, 0.1f,0.2f);
            tutorialQuad=new Quad(new Vector3f(0.33243242f,0.7445945f, 2),new Vector3f(0.2f,0.2f,0.2f),140);
            // The map gives the renderer exactly one quad, keyed by its texture.
            quadMap.put(new Texture((GLGame)game,"hinthand"),tutorialQuad);
            masterQuadRenderer=new MasterQuadRenderer(game,quadMap);
        }
    }

    public void render(float[] mMVPMatrix,float deltaTime) {
        if(levelNumber==1){
            repositionQuad(deltaTime);
            masterQuadRenderer.render(mMVPMatrix, deltaTime);
        }
    }


    public void reload(){
        if(levelNumber==1){
            masterQuadRenderer.reloadMasterQuadRenderer();
        }
    }
    public void dispose(){
        if(levelNumber==1){
            masterQuadRenderer.diposeMasterQuadRenderer();
        }
    }

    private void repositionQuad(float deltaTime){



        // The scale is recomputed every frame from deltaTime and is applied equally on all three
        // axes.
        float scale=swingValueScaleHint.getCurrentValue(deltaTime);
        tutorialQuad.setScale(scale,scale,scale);

        // The first frame in which the hint box dialog renders moves the hand to the box; z stays
        // as before.
        if(hintBox.getDilogeBoxRender().isRender() && !hintBoxClicked){
            hintBoxClicked=true;
            tutorialQuad.setPositionValues(-0.06f,-0.65f, tutorialQuad.getPosition().z);

        }

        // This fires only once the rotator has been flipped to -60.
        if(hintBoxClicked && rotator.getAngle()==-60 && !rotaterClicked){
            // Setting the flag first keeps this move from repeating on later frames while the
            // angle stays at -60.
            rotaterClicked=true;
            tutorialQuad.setPositionValues(0,0.19324325f, tutorialQuad.getPosition().z);

        }

    }

    private void reset() {

    }

}
