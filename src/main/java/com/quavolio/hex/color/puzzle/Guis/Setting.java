/*
 * Drives the settings button, which turns instead of sliding. While shown it rotates from its
 * captured rotation toward that rotation plus 90, and while hidden it turns back, with delta
 * scaled by 500 both ways. Its hit rectangle is attached to the quad and read by SettingManager
 * through getRectCollider, because checkForClick here always answers false. clicked is a toggle
 * that SettingManager flips on each tap and uses to show or hide the whole menu.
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

public class Setting implements GuiSetting {
    private boolean clicked=false;
    private QuickQuad quad;
    private Texture texture;
    private boolean inititalPos=false;
    private float initialXpos=0,initialYpos=0;
    private float xpos,ypos;
    private boolean render=false;
    private Game game;

    private RectCollider rectCollider;

    private float initialRotaion,currentRotation;
    private float rotaionOffset=90;
    private boolean renderComplete;


    public Setting(Game game,boolean levelInfoLayout) {
        this.game=game;
        // The z of 15 is replaced by SettingManager, which sets 4.5 before the first frame.
        quad=new QuickQuad(new Vector3f(0,-0.6f,15),new Vector3f(0.1f,0.1f,0.1f),180);
        setTexture();
        float minX;
        float minY;
        float maxX;
        float maxY;
        // Two fixed rectangles, one per layout; the flag must match where SettingManager places
        // the quad.
        if (levelInfoLayout){
             maxX=0.41486484f;
             minY=-0.6527026f;
             minX=0.29594594f;
             maxY=-0.52972966f;
        }else {
             maxX=-0.34054056f;
             minY=0.7472972f;
             minX=-0.4378378f;
             maxY=0.8702702f;
        }

        rectCollider=new RectCollider(minX,minY,maxX,maxY);
        quad.setRectCollider(rectCollider);

    }

    private void setTexture() {
        texture=new Texture((GLGame)game,"setting");
    }

    @Override
    public void updateWhileShown(float delta) {
        // Only the rotation drives the animation; this class never moves the quad.
        if (!inititalPos){
            initialXpos=quad.getPosition().x;
            initialYpos=quad.getPosition().y;
            inititalPos=true;
            xpos=initialXpos;
            initialRotaion=quad.getRotation();
            currentRotation=initialRotaion;

        }

        // Example: a captured rotation of 180 gives the target 270; the 500 factor is applied to
        // delta before it reaches interpolate.
        currentRotation=Lerp.interpolate(initialRotaion+rotaionOffset,currentRotation,delta*500);
        quad.setRotation(currentRotation);

        if (currentRotation==initialRotaion+rotaionOffset){
            renderComplete=true;
        }
    }

    @Override
    public void updateWhileHidden(float delta) {
        // Turns back also when the menu closes before the opening turn has finished.
        if (inititalPos){
            currentRotation=Lerp.interpolate(initialRotaion,currentRotation,delta*500);
            quad.setRotation(currentRotation);
            if (currentRotation==initialRotaion){
                renderComplete=false;
            }
        }
    }

    public QuickQuad getQuad() {
        return quad;
    }

    public Texture getTexture() {
        return texture;
    }


    public RectCollider getRectCollider() {
        return rectCollider;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    /**
     * Flips clicked; SettingManager calls this once for each tap detected inside the rectangle.
     */
    public void setClicked(){
        if (clicked){
            clicked=false;
        }else {
            clicked=true;
        }
    }

    @Override
    public boolean isRender() {
        return render;
    }

    @Override
    public void setRender(boolean render) {
        this.render=render;
    }

    @Override
    public boolean checkForClick(TouchInput touchInput) {
        return false;
    }
}
