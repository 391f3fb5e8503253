/*
 * Shows a sound toggle button that slides from its starting spot to an offset spot while its menu
 * is shown, slides back while hidden, and accepts taps only once it is fully in place. The
 * constructor reads the current mute state from the game's sounds, builds the quad and a fixed
 * touch rectangle, and loads the matching texture. A tap flips the mute state, writes it back to
 * the game's sounds and switches the texture between "soundon" and "soundoff".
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

public class Sound implements GuiSetting {

    private static final String TAG = "Sound";

    private boolean clicked = false;
    private boolean muted = false;
    /**
     * Set on the first shown update, after which initialXpos and initialYpos hold the slide origin
     * taken from the quad.
     */
    private boolean inititalPos = false;
    private float initialXpos = 0;
    private float initialYpos = 0;
    /**
     * True only once the slide lands exactly on the offset position, and checkForClick requires
     * it; it stays true until the slide back lands exactly on the origin.
     */
    private boolean renderComplete;
    private float xpos,ypos;
    private QuickQuad quad;
    private boolean render = false;
    private float xoffset,yoffset;
    private Texture texture;
    private Game game;
    private RectCollider rectCollider;

    public Sound(Game game,float xoffset,float yoffset,boolean levelInfoLayout) {
        this.xoffset = xoffset;
        this.yoffset = yoffset;
        this.game = game;
        muted = game.getGameSounds().isMuted();
        //CreateQuad
        quad = new QuickQuad(new Vector3f(0,-0.6f,5),new Vector3f(0.1f,0.1f,0.1f),180);
        //CreateCollider
        float x1,y1,x2,y2;
        // levelInfoLayout only chooses which fixed touch rectangle is used. The quad is placed at the
        // same position either way.
        if(levelInfoLayout)
        {
            x1 = 0.09864866f;
            y1 = -0.64324313f;
            x2 = 0.20675676f;
            y2 = -0.53648645f;
        }
        else
        {
            x1 = -0.25405407f;
            y1 = 0.7486486f;
            x2 = -0.14864865f;
            y2 = 0.85810804f;
        }
        rectCollider = new RectCollider(x1,y1,x2,y2);

        setTexture();
    }

    /**
     * Reuses the existing Texture object by renaming and reloading it, and creates one only when
     * none exists yet; the cast means game must be a GLGame.
     */
    private void setTexture()
    {
        if(muted) {
            if(texture != null)
            {
                texture.setFileName("soundoff");
                texture.reload();
            }
            else
                texture = new Texture((GLGame) game,"soundoff");
        }
        else {
            if(texture != null)
            {
                texture.setFileName("soundon");
                texture.reload();
            }
            else
                texture = new Texture((GLGame) game,"soundon");
        }
    }



    @Override
    public void updateWhileShown(float elapsedtime) {
        // The origin is read from the quad's current position on the first call, so xpos and ypos
        // start from where the quad actually is.
        if(!inititalPos)
        {
            initialXpos = quad.getPosition().x;
            initialYpos = quad.getPosition().y;
            inititalPos = true;

            xpos = initialXpos;
            ypos = initialYpos;
        }

        //Gradually move gui to its offset position
        xpos = Lerp.interpolate(initialXpos + xoffset,xpos,elapsedtime);
        ypos = Lerp.interpolate(initialYpos + yoffset,ypos,elapsedtime);
        Vector3f position = quad.getPosition();
        quad.setPositionValues(xpos,ypos,position.z);

        // Exact float equality, so completion is only recorded on a frame where both interpolated
        // values hit the target precisely.
        if(ypos == (initialYpos + yoffset) && xpos == (initialXpos + xoffset))
            renderComplete = true;
    }

    @Override
    public void updateWhileHidden(float elapsedTime) {
        // The slide back runs whenever the origin is known, also when the menu closes mid-slide.
        // Clearing renderComplete on arrival also stops clicks from being accepted.
        if(inititalPos) {
            //Gradually move gui back to its initial position
            xpos = Lerp.interpolate(initialXpos, xpos, elapsedTime);
            ypos = Lerp.interpolate(initialYpos, ypos, elapsedTime);
            Vector3f position = quad.getPosition();
            quad.setPositionValues(xpos, ypos, position.z);

            if (xpos == initialXpos && ypos == initialYpos)
                renderComplete = false;
        }
    }

    @Override
    public boolean checkForClick(TouchInput touchInput) {

        // A tap inside the rectangle is ignored while the button is still sliding or is back at
        // its origin.
        if(renderComplete && rectCollider.checkCollisionForTouch(touchInput))
        {
            // The flipped value is saved to the game's sounds before the texture swap, and
            // setTexture picks the file from it: muted going from false to true loads "soundoff".
            muted = !muted;
            setPreferences();
            texture.dispose();
            setTexture();
            return true;
        }
        else
            return false;
    }

    public QuickQuad getQuad() {
        return quad;
    }

    public Texture getTexture() {
        return texture;
    }


    @Override
    public boolean isRender() {
        return render;
    }

    @Override
    public void setRender(boolean render) {
        this.render = render;
    }

    public void setPreferences()
    {
        game.getGameSounds().setMuted(muted);
    }
}
