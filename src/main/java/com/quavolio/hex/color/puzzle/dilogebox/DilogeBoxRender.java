/*
 * Animates a DilogeBox sliding in and out by moving one lerp value between 1 and 0 and pushing it
 * each frame into every quad and text as their Y lerp. The render flag picks the direction.
 * renderComplete is set once the value reaches 0 and cleared once it is back at 1, and the dialog
 * boxes use it to gate touch handling.
 */
package com.quavolio.hex.color.puzzle.dilogebox;

import com.quavolio.hex.color.puzzle.fontMeshCreator.GUIText;
import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.quickquad.QuickQuad;
import com.quavolio.hex.color.puzzle.quickquad.QuickQuadMasterRenderer;

public class DilogeBoxRender {

    /**
     * parentPosLerp starts at startPos, the value at which stopRender draws nothing; 0 is the
     * resting value while the dialog is shown.
     */
    private float startPos =1f,parentPosLerp= startPos;
    private DilogeBox dilogeBox;
    private QuickQuadMasterRenderer quickQuadMasterRenderer;
    private float speed=5f;
    private boolean render=false,renderComplete=false;
    public DilogeBoxRender(Game game, DilogeBox dilogeBox) {
        this.dilogeBox=dilogeBox;
        quickQuadMasterRenderer=new QuickQuadMasterRenderer(game,this.dilogeBox.getTextureQuickQuadMap());
    }


    public void render(float[]matrix,float deltaTime){
        if(render)
        startRender(matrix,deltaTime);
        else
            stopRender(matrix,deltaTime);
    }


    /**
     * At speed 5 and a deltaTime of 0.05 the value drops by about 0.25 per frame and reaches 0
     * after four frames. renderComplete is only set on the following frame, when the value is
     * found at or below 0 and clamped.
     */
    public void startRender(float[]matrix,float deltaTime){

        if(parentPosLerp<=0f){
            parentPosLerp=0f;
            renderComplete=true;
        }else {
            parentPosLerp-=speed*deltaTime;
        }
        renderAll(matrix,deltaTime);
    }



    /**
     * Unlike startRender, this draws before stepping the value and uses a fixed rate of 5 rather
     * than speed. Once back at startPos it draws nothing and hides the texts.
     */
    public void stopRender(float[]matrix,float deltaTime){

        if(parentPosLerp>=startPos){
            parentPosLerp=startPos;
            renderComplete=false;
            for(GUIText guiText: dilogeBox.getGuiTexts()){
                guiText.setRender(false);
            }
        }else {
            renderAll(matrix,deltaTime);
            parentPosLerp+=deltaTime*5f;
        }
    }

    private void renderAll(float[]matrix,float deltaTime){

        // Each quad is made visible and given the current lerp before the master renderer draws
        // the map.
        for(Texture texture: dilogeBox.getTextureQuickQuadMap().keySet()){
            QuickQuad quickQuad= dilogeBox.getTextureQuickQuadMap().get(texture);
            quickQuad.setRender(true);
            quickQuad.setLerpYpos(parentPosLerp);
        }
        quickQuadMasterRenderer.render(matrix,deltaTime);

        // Texts get their visibility and Y lerp here but are not drawn by this class.
        for(GUIText guiText: dilogeBox.getGuiTexts()){
            guiText.setRender(true);
            guiText.setYposLerp(parentPosLerp);
        }
    }

    public void reload(){
        quickQuadMasterRenderer.reloadMasterQuadRenderer();
        for(GUIText guiText: dilogeBox.getGuiTexts()){
            guiText.loadText();
        }
    }
    public void dispose() {
        quickQuadMasterRenderer.diposeMasterQuadRenderer();
    }


    public boolean isRender() {
        return render;
    }

    public void setRender(boolean render) {
        this.render = render;
    }

    public DilogeBox getDilogeBox() {
        return dilogeBox;
    }

    public boolean isRenderComplete() {
        return renderComplete;
    }
}
