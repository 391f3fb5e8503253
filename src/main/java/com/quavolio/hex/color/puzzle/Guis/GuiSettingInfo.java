/*
 * Abstract base for a button quad whose texture is chosen between the musicon and musicoff files.
 * The choice is made once in the constructor from muted, which starts false. The quad slides only
 * along x, from its captured start to 0.2 units left of it and back. renderComplete marks exact
 * arrival at the left target and also gates the return slide.
 */
package com.quavolio.hex.color.puzzle.Guis;

import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.maths.Lerp;
import com.quavolio.hex.color.puzzle.quickquad.QuickQuad;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

public abstract class GuiSettingInfo {
    private Game game;
    private boolean clicked=false;
    private QuickQuad quad;
    private Texture texture;
    private boolean muted=false;
    private boolean inititalPos=false;
    private float initialXpos=0,initialYpos=0;
    private float xpos,ypos;
    private float xoffset,yoffset;
    private boolean render=false;

    private boolean renderComplete;

    public GuiSettingInfo(Game game) {
        this.game=game;
        // The quad is placed here; its x at the first shown update becomes the home x.
        quad=new QuickQuad(new Vector3f(0,-0.6f,5),new Vector3f(0.1f,0.1f,0.1f),180);
        setTexture();
    }

    private void setTexture() {
        if (muted){
            texture=new Texture((GLGame)game,"musicoff");
        }else {
            texture=new Texture((GLGame)game,"musicon");
        }
    }

    public QuickQuad getQuad() {
        return quad;
    }

    public Texture getTexture() {
        return texture;
    }

    public void updateWhileShown(float delta){

        if (!inititalPos){
            initialXpos=quad.getPosition().x;
            initialYpos=quad.getPosition().y;
            inititalPos=true;
            // Only x is tracked; y and z are copied from the quad on every step.
            xpos=initialXpos;
        }

        // Example: a home x of -0.4 gives the target x -0.6.
        xpos= Lerp.interpolate(initialXpos-0.2f,xpos,delta);
        Vector3f pos=quad.getPosition();
        quad.setPositionValues(xpos,pos.y,pos.z);
        if (xpos==initialXpos-0.2f ){
            renderComplete=true;
        }

    }

    public void updateWhileHidden(float delta) {

        // Unlike the buttons that test the captured start, the return runs only after the slide
        // out has exactly arrived, so a quad hidden before arrival stays where it stopped.
        if (renderComplete){
            xpos=Lerp.interpolate(initialXpos,xpos,delta);
            Vector3f pos=quad.getPosition();
            quad.setPositionValues(xpos,pos.y,pos.z);
            if (xpos==initialXpos ){
                renderComplete=false;
            }
        }

    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public boolean isRender() {
        return render;
    }

    public void setRender(boolean render) {
        this.render = render;
    }
}
