/*
 * Loads a texture by image name and checks that its GL id survives a global dispose, a second
 * dispose, repeated reloads and a switch to another image.
 */
package com.quavolio.hex.color.puzzle.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.quavolio.hex.color.puzzle.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextureTest {

    @Test
    public void anImageOfTheProjectLoadsAndSurvivesRepeatedReloadAndDispose() {
        GameDriver driver = new GameDriver();
        Texture texture = new Texture(driver.game, "loading");
        assertNotEquals(0, texture.getTextureId());

        // The static disposeTexture also clears this instance's id, so the dispose and the double
        // reload that follow run on an already freed texture.
        Texture.disposeTexture();
        assertEquals(0, texture.getTextureId());
        texture.dispose();
        texture.reload();
        texture.reload();
        assertNotEquals(0, texture.getTextureId());

        texture.setFileName("musicoff");
        texture.reload();
        assertNotEquals(0, texture.getTextureId());
    }
}
