/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.quavolio.hex.color.puzzle.play;

public class PlayRender {
}
