/*
 * A ShaderLoader subclass that only forwards the vertex and fragment shader file names to its
 * parent constructor.
 */
package com.quavolio.hex.color.puzzle.play;

import com.quavolio.hex.color.puzzle.shaders.ShaderLoader;

public class PlayShader extends ShaderLoader {
    public PlayShader(String vertexFileName, String fragmentFileName) {
        super(vertexFileName, fragmentFileName);
    }

}
