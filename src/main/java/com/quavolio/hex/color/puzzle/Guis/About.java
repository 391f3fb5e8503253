/*
 * Drives one menu button quad that slides from where it sits at its first shown update to that
 * spot plus a fixed offset, and slides back when hidden. The start is captured lazily, so whoever
 * places the quad must do so before that first call. renderComplete is set on exact arrival at the
 * target and cleared on exact return, and checkForClick tests the touch rectangle only while it is
 * set.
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

public class About implements GuiSetting {

    private boolean clicked=false;
    private QuickQuad quad;
    private Texture texture;
    private boolean inititalPos=false;
    private float initialXpos=0,initialYpos=0;
    private float xpos,ypos;
    private float xoffset,yoffset;
    /**
     * Set through setRender by SettingManager, which reads it back to choose which update to run
     * each frame.
     */
    private boolean render=false;

    private Game game;

    private boolean renderComplete;

    private RectCollider rectCollider;


    public About(Game game,float xOffset,float yOffset) {
        this.xoffset=xOffset;
        this.yoffset=yOffset;
        this.game=game;
        quad=new QuickQuad(new Vector3f(0,-0.6f,5),new Vector3f(0.1f,0.1f,0.1f),180);
        // Fixed hit box set once; it does not follow the quad as it slides.
        rectCollider=new RectCollider(0.09729729f,-0.44594595f,0.19729729f,-0.3405405f);
        setTexture();
    }

    private void setTexture() {
        texture=new Texture((GLGame)game,"about");
    }

    public QuickQuad getQuad() {
        return quad;
    }

    public Texture getTexture() {
        return texture;
    }

    public void updateWhileShown(float delta) {

        if (!inititalPos){
            initialXpos=quad.getPosition().x;
            initialYpos=quad.getPosition().y;
            inititalPos=true;
            xpos=initialXpos;
            ypos=initialYpos;
        }

        // Each call feeds the last result back in as the current value; with a captured x of 0.35
        // and xoffset -0.2 the target x is 0.15.
        xpos= Lerp.interpolate(initialXpos+xoffset,xpos,delta);
        ypos= Lerp.interpolate(initialYpos+yoffset,ypos,delta);
        Vector3f pos=quad.getPosition();
        quad.setPositionValues(xpos,ypos,pos.z);
        // Exact float equality: the flag turns true only once interpolate returns the target
        // itself on both axes.
        if (ypos==initialYpos+yoffset && xpos==initialXpos+xoffset){
            renderComplete=true;
        }

    }

    /**
     * This does nothing until the start has been captured. It then moves back to the captured
     * start, also when the menu closes mid-slide, and clears renderComplete on exact arrival.
     */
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
        boolean clicked=false;
        // Taps are ignored until the slide out has reached its target.
        if (renderComplete) {
            clicked=rectCollider.checkCollisionForTouch(touchInput);
        }
        return clicked;
    }

    @Override
    public void setRender(boolean render) {
        this.render=render;
    }

    @Override
    public boolean isRender() {
        return render;
    }
}
