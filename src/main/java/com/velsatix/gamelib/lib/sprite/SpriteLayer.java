/*
 * Holds the visual sprites of one layer and draws each in list order.
 */
package com.velsatix.gamelib.lib.sprite;

public final class SpriteLayer extends SpriteList<SpriteVisual> {
	public final void drawAll() {
		for (SpriteVisual s : this) {
			s.draw();
		}
	}
}
