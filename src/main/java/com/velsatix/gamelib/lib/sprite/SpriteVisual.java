/*
 * Adds a draw layer, a camera flag and an alpha to SpriteDynamics. Each new instance registers
 * itself with GameLib.sprite in its layer; SpriteManager ignores a negative layer and grows its
 * layer list to fit a higher one.
 */
package com.velsatix.gamelib.lib.sprite;

import com.velsatix.gamelib.lib.GameLib;

public abstract class SpriteVisual extends SpriteDynamics {
	private int layer;
	private boolean onCamera;
	private double alpha;

	public SpriteVisual(double centerX, double centerY, int layer) {
		super(centerX, centerY);
		this.layer = layer;
		alpha = 255;
		GameLib.sprite.addToLayer(this, getLayer());
	}

	abstract public void draw();

	/* Get */
	public final int getLayer() {
		return layer;
	}

	public final boolean isOnCamera() {
		return onCamera;
	}

	public final double getAlpha() {
		return alpha;
	}

	/* Set, Add */
	public final SpriteVisual setOnCamera(boolean onCamera) {
		this.onCamera = onCamera;
		return this;
	}

	public final SpriteVisual setOnCamera() {
		return setOnCamera(true);
	}

	public final SpriteVisual setAlpha(double alpha) {
		// Values above 255 are clamped; values below 0 flag deletion and store 0, so addAlpha(-10)
		// from 5 deletes the sprite, while exactly 0 does not.
		if(alpha > 255)
			alpha = 255;
		if(alpha < 0) {
			setDelete();
			alpha = 0;
		}
		this.alpha = alpha;
		return this;
	}

	public final SpriteVisual addAlpha(double addAlpha) {
		return setAlpha(getAlpha() + addAlpha);
	}

	// Visual sprites are registered in a layer instead of the plain list
	@Override
	final void addToList() {}
}
