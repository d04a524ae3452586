/*
 * Shows the player-count menu. init builds a background, four stacked tap areas and a return area,
 * and update polls them every frame. A tap on the area at index i stores i + 2 as "playerNum" in
 * save data, which TestScene reads in its own init, and then constructs TestScene. The return area
 * constructs TitleScene instead.
 */
package com.velsatix.gamelib.game.scene;

import com.velsatix.gamelib.lib.GameLib;
import com.velsatix.gamelib.lib.scene.Scene;
import com.velsatix.gamelib.lib.sprite.SpriteImage;

import java.util.ArrayList;
import java.util.List;

public class DecidePlayerNumScene extends Scene {

	/**
	 * Kept in top-to-bottom order, because update turns the list index straight into the stored
	 * player count.
	 */
	private List<SpriteImage> buttons;
	private SpriteImage returnButton;

	@Override
	public void init() {

		// 後景
		new SpriteImage(
				240.0,
				381.0,
				0,
				"decide_scene_back"
				);


		// ボタン
		buttons = new ArrayList<SpriteImage>();
		// Index 0 sits at y 138 and stores 2; the later areas step down by 127 pixels and store 3,
		// 4 and 5.
		buttons.add(
				(SpriteImage)new SpriteImage(
				240.0,
				138.0,
				10,
				"dummy"
			).setWidth(335).setHeight(88).setAlpha(100)
			);

		buttons.add(
				(SpriteImage)new SpriteImage(
				240.0,
				265.0,
				10,
				"dummy"
			).setWidth(335).setHeight(88).setAlpha(100)
			);

		buttons.add(
				(SpriteImage)new SpriteImage(
				240.0,
				392.0,
				10,
				"dummy"
			).setWidth(335).setHeight(88).setAlpha(100)
			);

		buttons.add(
				(SpriteImage)new SpriteImage(
				240.0,
				519.0,
				10,
				"dummy"
			).setWidth(335).setHeight(88).setAlpha(100)
			);


		returnButton = (SpriteImage)new SpriteImage(
				240.0,
				650.0,
				10,
				"dummy"
			).setWidth(80).setHeight(80).setAlpha(100);

	}

	@Override
	public void update() {
		for(int i = 0; i < buttons.size(); i++){
			if(buttons.get(i).hitCheckRectToTouchMoment()){
				GameLib.savedata.set("playerNum", i + 2);
				new TestScene();
				GameLib.sound.playSE("decide");
			}

		}
		if(returnButton.hitCheckRectToTouchMoment()){
			new TitleScene();
			GameLib.sound.playSE("back");
		}

	}

	@Override
	public void delete() {
	}

}
