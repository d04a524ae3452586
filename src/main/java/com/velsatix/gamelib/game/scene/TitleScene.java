/*
 * Builds the title screen: a background image and two translucent tap areas placed left and right
 * of x=240, with the gap between them corrected for the display's aspect ratio. Each update checks
 * both areas, so a tap on the left one builds DecidePlayerNumScene and plays "decide", and a tap
 * on the right one plays "back" and closes the activity.
 */
package com.velsatix.gamelib.game.scene;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.WindowManager;

import com.velsatix.gamelib.lib.GameLib;
import com.velsatix.gamelib.lib.android.GameView;
import com.velsatix.gamelib.lib.scene.Scene;
import com.velsatix.gamelib.lib.sprite.SpriteImage;

public class TitleScene extends Scene {

	private SpriteImage startButton;
	private SpriteImage endButton;

	@Override
	public void init() {
		Display d = ((WindowManager) GameLib.ofActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		int disp_width = d.getWidth();
		int disp_height = d.getHeight();

		 // Ratios of the fixed game-view size to the real display size, one per axis.
		 double disp_scale_h = GameView.HEIGHT * 1.0 / disp_height;
		 double disp_scale_w = GameView.WIDTH * 1.0 / disp_width;
		 double buttonOffset = 90;

		new SpriteImage(240, 381, 0, "title_scene_back");
		// The 90-unit offset is multiplied by the width ratio and divided by the height ratio, so
		// it stays 90 when both ratios match; with ratios 0.5 wide and 0.4 high it becomes 90 ×
		// 0.5 / 0.4 = 112.5.
		buttonOffset *= disp_scale_w;
		buttonOffset /= disp_scale_h;
		// Both areas stretch the 2×2 "dummy" image to 150×200 at y=580, mirrored about x=240, with
		// alpha 100.
		startButton = (SpriteImage) new SpriteImage(240 - buttonOffset, 580, 10, "dummy")
				.setWidth(150).setHeight(200).setAlpha(100);
		endButton = (SpriteImage) new SpriteImage(240 + buttonOffset, 580, 10, "dummy")
				.setWidth(150).setHeight(200).setAlpha(100);
	}

	@Override
	public void update() {

		if (startButton.hitCheckRectToTouchMoment()) {
			new DecidePlayerNumScene();
			GameLib.sound.playSE("decide");

		}
		if (endButton.hitCheckRectToTouchMoment()) {
			GameLib.sound.playSE("back");
			// finish() is posted to the main looper, so this update returns and the loop goes on.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					GameLib.ofActivity().finish();

				}
			});
		}

	}

	@Override
	public void delete() {
	}

}
