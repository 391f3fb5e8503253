/*
 * Empty interface with no methods for implementations to provide.
 */
package com.quavolio.hex.color.puzzle.framework;

public interface Graphics {
}
