/*
 * Shows a rotating effect that starts 500 up and left of the given point, plus a scaled extra 35
 * to the left. Through frame 10 it moves 50 right and 50 down per frame while turning by a fixed
 * random step. It plays its sound on init and deletes itself at frame 20.
 */
package com.velsatix.gamelib.game.data;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.velsatix.gamelib.lib.GameLib;
import com.velsatix.gamelib.lib.android.GameView;
import com.velsatix.gamelib.lib.sprite.SpriteImage;

/*
 * 	回転しながら斜めに飛んで消えるエフェクト
 */
public class Syu extends SpriteImage {
	
	private double angle;
		
	public Syu(double x, double y, int layer, String name) {
		super(x - 500, y - 500, layer, name);
		WindowManager wm = (WindowManager) GameLib.ofActivity().getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		
		int width = disp.getWidth();
		int height = disp.getHeight();
		
		double baiH = (1.0 * GameView.HEIGHT / height);
		double baiW = (1.0 * GameView.WIDTH / width);
		
		this.addX(-35 * baiW / baiH);
		// The rotation step per frame is between -10 and 10 degrees, chosen once per effect.
		angle = Math.random() * 20 - 10;
		setWidth(50);
		setHeight(50);
	}
	
	@Override
	public void init() {
		GameLib.sound.playSE("main_syu");
	}
	
	@Override
	public void update() {
		if(getCount() <= 10){
			setX(getX() + 50);
			setY(getY() + 50);
			addAngle(angle);
		}
		if(20 <= getCount()){
			setDelete();
		}
	}

}
