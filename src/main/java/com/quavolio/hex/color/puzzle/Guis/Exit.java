/*
 * Drives the exit button quad. It captures its start on the first shown update, slides to start
 * plus the offsets while shown and back while hidden, and marks renderComplete on exact arrival.
 * Unlike the About and Music buttons, its tap test does not wait for that flag, so a touch inside
 * its fixed rectangle counts whenever checkForClick is called.
 */
package com.quavolio.hex.color.puzzle.Guis;

import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.input.TouchInput;
import com.quavolio.hex.color.puzzle.maths.Lerp;
import com.quavolio.hex.color.puzzle.physics.RectCollider;
import com.quavolio.hex.color.puzzle.quickquad.QuickQuad;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

public class Exit implements GuiSetting {

    private boolean clicked=false;
    private QuickQuad quad;
    private Texture texture;
    private boolean inititalPos=false;
    private float initialXpos=0,initialYpos=0;
    private float xpos,ypos;
    private float xoffset,yoffset;
    private boolean render=false;

    private boolean renderComplete;
    private RectCollider rectCollider;

    private Game game;


    public Exit(Game game,float xOffset,float yOffset) {
        this.xoffset=xOffset;
        this.yoffset=yOffset;
        this.game=game;
        // Fixed hit box set once; it does not follow the quad as it slides.
        rectCollider=new RectCollider(-0.25135133f,0.55810803f,-0.15135133f,0.6567567f);
        quad=new QuickQuad(new Vector3f(0,-0.6f,5),new Vector3f(0.1f,0.1f,0.1f),180);
        setTexture();
    }

    private void setTexture() {
        texture=new Texture((GLGame)game,"exit");
    }

    public QuickQuad getQuad() {
        return quad;
    }

    public Texture getTexture() {
        return texture;
    }

    @Override
    public void updateWhileShown(float delta) {

        // Runs once: the position SettingManager gave the quad before the first frame becomes the
        // home position for both directions.
        if (!inititalPos){
            initialXpos=quad.getPosition().x;
            initialYpos=quad.getPosition().y;
            inititalPos=true;
            xpos=initialXpos;
            ypos=initialYpos;
        }

        // Example in the main layout: a start of (-0.4, 0.8) with offsets (0.2, -0.2) gives the
        // target (-0.2, 0.6).
        xpos= Lerp.interpolate(initialXpos+xoffset,xpos,delta);
        ypos= Lerp.interpolate(initialYpos+yoffset,ypos,delta);
        Vector3f pos=quad.getPosition();
        quad.setPositionValues(xpos,ypos,pos.z);
        // Both axes must match the target exactly before the flag is set.
        if (ypos==initialYpos+yoffset && xpos==initialXpos+xoffset){
            renderComplete=true;
        }

    }

    /**
     * This runs once the start has been captured, also after an unfinished slide out, and returns
     * the button to its captured start.
     */
    @Override
    public void updateWhileHidden(float delta) {
        if (inititalPos){
            xpos=Lerp.interpolate(initialXpos,xpos,delta);
            ypos=Lerp.interpolate(initialYpos,ypos,delta);
            Vector3f pos=quad.getPosition();
            quad.setPositionValues(xpos,ypos,pos.z);
            if (xpos==initialXpos && ypos==initialYpos){
                renderComplete=false;
            }
        }
    }

    @Override
    public boolean checkForClick(TouchInput touchInput) {

        // Checked on every call, whether the button is sliding out, returning or at home.
        if (rectCollider.checkCollisionForTouch(touchInput)){
            return true;
        }
        return false;
    }

    @Override
    public boolean isRender() {
        return render;
    }

    @Override
    public void setRender(boolean render) {
        this.render=render;
    }
}
