/*
 * Creates a GL texture from an Android drawable resource and returns its handle, throwing if the
 * driver returns handle 0. Each step calls ShaderProgram.checkGlError with a label.
 */
package com.quavolio.hex.color.puzzle.renderEngine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.quavolio.hex.color.puzzle.shaders.ShaderProgram;

public class Loader
{
    /**
     * A static handle array that is replaced on every call; callers only use the returned int.
     */
    static int textureHandle[];

    public static int loadTexture(final Context context, final int resourceId)
    {
        textureHandle = new int[1];
        GLES20.glGenTextures(1, textureHandle, 0);
        ShaderProgram.checkGlError("glGenTextures");

        if (textureHandle[0] != 0)
        {
            // With inScaled false, the bitmap keeps its stored pixel size instead of being scaled
            // to the screen density.
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;   // No pre-scaling

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId, options);
            ShaderProgram.checkGlError("texture error");
            // Bind to the texture in OpenGL
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle[0]);
            ShaderProgram.checkGlError("bind error");
            // Set filtering
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
            ShaderProgram.checkGlError("tex parameter");
            // Load the bitmap into the bound texture.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            ShaderProgram.checkGlError("texImage2D ");
            // Recycle the bitmap, since its data has been loaded into OpenGL.
            bitmap.recycle();
        }

        // Handle 0 is never a valid generated texture name, so it marks a failure.
        if (textureHandle[0] == 0)
        {
            throw new RuntimeException("Error loading texture.");
        }
        ShaderProgram.checkGlError("end of loading texture ");

        // The texture stays bound to GL_TEXTURE_2D on the active unit after this method returns.
        return textureHandle[0];
    }


}
