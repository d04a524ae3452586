/*
 * Plays the same end-of-game tally as ResultScene; TestScene picks this variant when the music
 * volume is below 2. init places the characters with their scores, picks the winners and puts
 * their badges at (240, 482), and update sends markers on every third frame while returning before
 * count++. Its timeline is shorter and plays no sound at counts 30 or 170: the badges fly over
 * counts 50 to 89, switch image at 90, and the return button appears at 130.
 */
package com.velsatix.gamelib.game.scene;

import com.velsatix.gamelib.game.data.MyNumber;
import com.velsatix.gamelib.lib.GameLib;
import com.velsatix.gamelib.lib.android.GameView;
import com.velsatix.gamelib.lib.scene.Scene;
import com.velsatix.gamelib.lib.sprite.SpriteImage;
import com.velsatix.gamelib.lib.util.Func;

import java.util.ArrayList;
import java.util.List;

public class ResultScene2 extends Scene {

	private SpriteImage returnButton;
	private int count;

	private List<SpriteImage> makiList;
	private List<SpriteImage> winnerImageList;

	private List<Integer> winnerList;

	private int nowCharactor;
	private List<Integer> remainList;

	/**
	 * Total of all saved scores, used to split the badge growth into equal shares of 280 by 200.
	 */
	private int sum;


	@Override
	public void init() {


		// 後景
		new SpriteImage(
				240.0,
				381.0,
				0,
				"main_scene_back"
				);

		makiList = new ArrayList<SpriteImage>();

		// Characters are spread evenly across GameView.WIDTH and shifted by -20 + i * 10, the same
		// formula the markers below start from.
		for(int i = 0; i < GameLib.savedata.getToInt("playerNum"); i++){
			SpriteImage maki = new SpriteImage(
					(i + 1) * GameView.WIDTH / (GameLib.savedata.getToInt("playerNum") + 1) - 20 + i * 10,
					160.0,
					0,
					"maki"
				).setAnimation(i);


			makiList.add(maki);

			new MyNumber(      maki.getX(),  maki.getY() + 5, 5, GameLib.savedata.getToInt("player" + i), MyNumber.MAKI_TEXT_SIZE);

		}

//winner
winnerList = new ArrayList<Integer>();

// The first pass finds the lowest index with the highest score, and the second keeps every index
// scoring at least that much, so tied players all get a badge: scores 4, 2, 4 give winnerList [0,
// 2].
int topPlayer = 0;
for(int i = 1; i < GameLib.savedata.getToInt("playerNum"); i++){
	if(GameLib.savedata.getToInt("player" + topPlayer) < GameLib.savedata.getToInt("player" + i)){
		topPlayer = i;
	}
}
for(int i = 0; i < GameLib.savedata.getToInt("playerNum"); i++){
	if(GameLib.savedata.getToInt("player" + topPlayer) <= GameLib.savedata.getToInt("player" + i)){
		winnerList.add(i);
	}
}

winnerImageList = new ArrayList<SpriteImage>();
for(int i = 0; i < winnerList.size(); i++){
	winnerImageList.add(new SpriteImage(
			240.0,
			482.0,
			10,
			"winner"
			).setWidth(42).setHeight(25));
}


		// Countdown copy of each player's score; the saved values stay untouched.
		remainList = new ArrayList<Integer>();

		for(int i = 0; i < GameLib.savedata.getToInt("playerNum"); i++){
			remainList.add(GameLib.savedata.getToInt("player" + i));
		}
		for(int i = 0; i < GameLib.savedata.getToInt("playerNum"); i++){
			sum = sum + GameLib.savedata.getToInt("player" + i);
		}
		while(nowCharactor < remainList.size() - 1 && remainList.get(nowCharactor) <= 0) nowCharactor++;
	}

	@Override
	public void update() {

		// 戻るボタン
		if(130 == count){
			// The button is created only at count 130, and the checks below require 130 < count,
			// so neither touches it while it is null.
			returnButton =  (SpriteImage)new SpriteImage(
					240.0,
					482.0,
					10,
					"return_button"
				).setWidth(200).setHeight(200).setAlpha(100);
		}

		if(130 < count){
			returnButton.addAlpha(5);
		}

		if(130 < count && returnButton.hitCheckRectToTouchMoment()){
			new DecidePlayerNumScene();
			GameLib.sound.playSE("back");
		}



// Swaps each badge for a "winner2" sprite at the same spot and size, keeping the list entry
// pointing at the live sprite.
if(90 == count){
	for(int i = 0; i < winnerImageList.size(); i++){
		winnerImageList.get(i).setDelete();

		winnerImageList.set(i,

		new SpriteImage(
				winnerImageList.get(i).getX(),
				winnerImageList.get(i).getY(),
				10,
				"winner2"
				).setWidth(42).setHeight(25)

		);

	}
}

// Across frames 50 to 89, each badge moves right by (winner's x - 240) in total and up by 40 *
// 9.575 = 383, from 482 to 99, while it shrinks by 280 by 200.
if(50 <= count && count < 90){
	for(int i = 0; i < winnerImageList.size(); i++){
		winnerImageList.get(i).addX((makiList.get(winnerList.get(i)).getX() - 240.0) / 40.0);
		winnerImageList.get(i).addY(-9.575);

		winnerImageList.get(i).addWidth(-7.0);
		winnerImageList.get(i).addHeight(-5.0);

	}
}

		// After the tally, for counts 1 to 17, the badges grow by one share on every third frame.
		if(0 < sum && 0 < count && count <= 17 && getCount() % 3 == 0){

			for(int i = 0; i < winnerImageList.size(); i++){
				winnerImageList.get(i).addWidth(280.0 / sum);
				winnerImageList.get(i).addHeight(200.0 / sum);
			}

		}


		// count only advances once every remainder is zero; until then update returns early each
		// frame.
		boolean hasRemain = false;
		for(int i = 0; i < this.remainList.size(); i++){
			if(0 < this.remainList.get(i)){
				hasRemain = true;
				break;
			}
		}
		if(hasRemain){
			if(getCount() % 3 == 0){

				// Unlike ResultScene, it takes from the current player before moving on, so init
				// starts it on the first player who has cards.
				this.remainList.set(nowCharactor, this.remainList.get(nowCharactor) - 1);

				double x = (nowCharactor + 1) * GameView.WIDTH / (GameLib.savedata.getToInt("playerNum") + 1) - 20 + nowCharactor * 10;
				double y = 160.0;

				// The marker leaves the current player's character aimed at (240, 482), moves a
				// twentieth of the distance per step and has a delete count of 20.
				new SpriteImage(
						x,
						y,
						5,
						"main_select"
				).setWidth(22).setHeight(63).
				setAnimation(nowCharactor).
				setAngle(Func.getAngle(x, y, 240.0, 482.0) + 90.0).
				setVAngle(Func.getAngle(x, y, 240.0, 482.0)).
				setV(Func.getDistance(x, y, 240.0, 482.0) / 20).
				setDeleteCount(20);
				GameLib.sound.playSE("main_syu");

				// Moves the cursor to the next player with cards left, wrapping past the end. If
				// nobody has any left, the full loop brings it back to where it started and
				// hasRemain ends the tally on the next frame.
				for(int i = 0; i < this.remainList.size(); i++){
					nowCharactor++;
					if(this.remainList.size() <= nowCharactor){
						nowCharactor = 0;
					}
					if(0 < this.remainList.get(nowCharactor)){
						break;
					}
				}

				// After the scene's frame count passes 20, each marker also adds one growth share
				// to every badge.
				if(20 < getCount()){
					for(int i = 0; i < winnerImageList.size(); i++){
						winnerImageList.get(i).addWidth(280.0 / sum);
						winnerImageList.get(i).addHeight(200.0 / sum);

					}

				}

			}
			return;
		}
		count++;



	}

	@Override
	public void delete() {
	}

}
