/*
 * Slides a quad it is given along x only: toward its captured start minus xoffset while shown, and
 * back while hidden. renderComplete is set on exact arrival and gates the return. It holds no
 * texture or hit box, so the quad's owner does the drawing and tap tests.
 */
package com.quavolio.hex.color.puzzle.Guis;

import com.quavolio.hex.color.puzzle.maths.Lerp;
import com.quavolio.hex.color.puzzle.quickquad.QuickQuad;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

public class GuiUpdater {
    private QuickQuad quad;
    private boolean inititalPos=false;
    private float initialXpos=0,initialYpos=0;
    private float xpos,ypos;
    private boolean render=false;

    private float xoffset,yoffset;

    private boolean renderComplete;



    public GuiUpdater(QuickQuad quad,float xOffset,float yOffset) {
        this.quad=quad;
        this.xoffset=xOffset;
        this.yoffset=yOffset;
    }

    public void updateWhileShown(float delta){

        if (!inititalPos){
            initialXpos=quad.getPosition().x;
            initialYpos=quad.getPosition().y;
            inititalPos=true;
            xpos=initialXpos;
        }

        // Note the minus: a positive xoffset moves left, so a start of 0.35 with xoffset 0.2
        // targets 0.15.
        xpos= Lerp.interpolate(initialXpos-xoffset,xpos,delta);
        Vector3f pos=quad.getPosition();
        quad.setPositionValues(xpos,pos.y,pos.z);
        if (xpos==initialXpos-xoffset ){
            renderComplete=true;
        }
    }

    public void updateWhileHidden(float delta){
        // The return waits for renderComplete, so a quad hidden before it arrived stays put.
        if (renderComplete){
            xpos=Lerp.interpolate(initialXpos,xpos,delta);
            Vector3f pos=quad.getPosition();
            quad.setPositionValues(xpos,pos.y,pos.z);
            if (xpos==initialXpos ){
                renderComplete=false;
            }
        }
    }


}
