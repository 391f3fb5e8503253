/*
 * Builds one quad at (0, -0.5, 2) with a uniform 0.3 scale and a texture named "white", then hands
 * both to a QuadRender that does all of the drawing and reloading.
 */
package com.quavolio.hex.color.puzzle.quadtest;

import com.quavolio.hex.color.puzzle.framework.Game;
import com.quavolio.hex.color.puzzle.impl.GLGame;
import com.quavolio.hex.color.puzzle.impl.Texture;
import com.quavolio.hex.color.puzzle.quadrender.Quad;
import com.quavolio.hex.color.puzzle.quadrender.QuadRender;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

/**
 * Draws one textured quad through QuadRender; reload() only delegates to
 * reloadQuadRenderer().
 */
public class TestQuad {

    QuadRender quadRender;
    Quad quad;
    Texture texture;

    public TestQuad(Game game)
    {
        // The cast requires the given Game to be a GLGame at run time; any other Game
        // implementation fails here with a ClassCastException.
        texture = new Texture((GLGame)game,"white");
        quad = new Quad(new Vector3f(0,-0.5f,2),new Vector3f(0.3f,0.3f,0.3f),0);
        quadRender = new QuadRender(game,texture,quad);
    }


    public void render(float[] viewMatrix ,float delta)
    {
        quadRender.render(viewMatrix,delta);
    }


    public void reload(){
       quadRender.reloadQuadRenderer();
    }


    public Quad getQuad()
    {
        return quad;
    }

}
