/*
 * Drives the music toggle button. It reads the mute state from the game's music object, shows the
 * matching musicon or musicoff texture, and slides like the other buttons from its captured start
 * to start plus the offsets. Once the slide out has exactly arrived, a tap inside its fixed
 * rectangle flips muted, writes it back to the game's music object and switches the texture file.
 * levelInfoLayout picks one of two hit rectangles, so it must match the layout SettingManager
 * places the quad in.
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

public class Music implements GuiSetting {
    private static final String TAG = "Music";
    private boolean clicked=false;
    private boolean muted=false;
    private QuickQuad quad;
    private Texture texture;
    private boolean inititalPos=false;
    private float initialXpos=0,initialYpos=0;
    private float xpos,ypos;
    private float xoffset,yoffset;
    private boolean render=false;

    private boolean renderComplete;

    private Game game;

    private RectCollider rectCollider;


    public Music(Game game,float xOffset,float yOffset,boolean levelInfoLayout) {
        this.game=game;
        this.xoffset=xOffset;
        this.yoffset=yOffset;
        // Starts in step with the game's current mute state rather than a default.
        this.muted=game.getGameMusic().isMuted();
        quad=new QuickQuad(new Vector3f(0,-0.6f,5),new Vector3f(0.1f,0.1f,0.1f),180);
        float x0,y0,x1,y1;

        if (levelInfoLayout){
             x1=0.40945944f;
             y0=-0.45270273f;
             x0=0.30270267f;
             y1=-0.33378372f;
        }else {
             x1=-0.33378375f;
             y0=0.54999995f;
             x0=-0.43648648f;
             y1=0.6527026f;
        }

        // The corners are assigned out of order above, but in both layouts the smaller x and y are
        // passed first, then the larger.
        rectCollider=new RectCollider(x0,y0,x1,y1);
        setTexture();
    }

    /**
     * The first call, from the constructor, creates the Texture. Later calls keep that same
     * object, change its file name and reload it, so a reference handed out earlier through
     * getTexture, such as SettingManager's map key, still refers to the current image.
     */
    private void setTexture() {
        if (muted){
            if (texture!=null){
                texture.setFileName("musicoff");
                texture.reload();
            }else {
                texture=new Texture((GLGame)game,"musicoff");
            }
        }else {
            if (texture!=null){
                texture.setFileName("musicon");
                texture.reload();
            }else {
                texture=new Texture((GLGame)game,"musicon");
            }
        }
    }

    public QuickQuad getQuad() {
        return quad;
    }

    public Texture getTexture() {
        return texture;
    }

    @Override
    public void updateWhileShown(float delta) {

        if (!inititalPos){
            initialXpos=quad.getPosition().x;
            initialYpos=quad.getPosition().y;
            inititalPos=true;
            xpos=initialXpos;
            ypos=initialYpos;
        }

        xpos= Lerp.interpolate(initialXpos+xoffset,xpos,delta);
        ypos= Lerp.interpolate(initialYpos+yoffset,ypos,delta);
        Vector3f pos=quad.getPosition();
        quad.setPositionValues(xpos,ypos,pos.z);
        if (ypos==initialYpos+yoffset && xpos==initialXpos+xoffset){
            renderComplete=true;
        }

    }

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

        // Taps count only after the slide out has reached its target.
        if (renderComplete){
            if (rectCollider.checkCollisionForTouch(touchInput)){
                // Order matters: muted flips first, so the game's music object and the texture
                // file both follow the new value, and the texture is disposed before setTexture
                // reloads it into the same object.
                muted=!muted;
                setPreferences();
                texture.dispose();
                setTexture();
                return true;
            }
        }

        return false;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    @Override
    public boolean isRender() {
        return render;
    }

    @Override
    public void setRender(boolean render) {
        this.render=render;
    }

    public void setPreferences(){
        game.getGameMusic().setMuted(muted);
    }

}
