/*
 * Blinks an image: alpha is 255 for 15 frames, then 155 for 15, repeating every 30 frames.
 */
package com.velsatix.gamelib.game.data;

import com.velsatix.gamelib.lib.sprite.SpriteImage;

public class ShowWhoPlayer extends SpriteImage {

	public ShowWhoPlayer(double x, double y, int layer, String name) {
		super(x, y, layer, name);
	}
	
	@Override
	public void update() {
		//	点滅させる
		if(getCount() % 30 < 15) setAlpha(255);
		else setAlpha(155);
	}

}
