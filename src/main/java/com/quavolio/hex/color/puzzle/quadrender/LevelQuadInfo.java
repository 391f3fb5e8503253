/*
 * Holds static, mutable placement for the level: a position used with a fixed scale when rendering
 * level quads, and a background position that each shift method moves by the same amount.
 */
package com.quavolio.hex.color.puzzle.quadrender;

import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

public class LevelQuadInfo {

	private static final float SCALE = 0.9f;
	public static Vector3f position = new Vector3f(0.0f, 0.0f, 0.0f);
	public static Vector3f scale = new Vector3f(SCALE, SCALE, 0.8f);

	public static Vector3f positionBackground = new Vector3f(0.0f, 0.0f, 20.0f);

	public static Vector3f getPosition() {
		return position;
	}

	public static Vector3f getPositionBackground() {
		return positionBackground;
	}

	/**
	 * Getters return the live vectors, so these shifts are seen by every holder.
	 */
	public static void increaseYPos(float f) {
		position.setY(position.y + f);
		positionBackground.setY(positionBackground.y + f);
	}

	public static void increaseXPos(float f) {
		position.setX(position.x + f);
		positionBackground.setX(positionBackground.x + f);
	}

	public static void decreaseXPos(float f) {
		position.setX(position.x - f);
		positionBackground.setX(positionBackground.x - f);
	}
}
