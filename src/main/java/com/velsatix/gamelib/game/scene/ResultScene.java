/*
 * Plays the end-of-game tally. init places one character per player with its saved score, finds
 * the winners and puts one badge per winner at (240, 482). update sends a flying marker every
 * third frame from a player with cards left toward the badges, taking players in round-robin
 * order. While any player has cards left it returns before count++, so the timed steps wait until
 * the tally is done. After that, count drives badge growth, two sounds, the badge flight to each
 * winner, an image swap and a return button leading to DecidePlayerNumScene.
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

public class ResultScene extends Scene {

	private SpriteImage returnButton;
	private int count;

	private List<SpriteImage> makiList;
	private List<SpriteImage> winnerImageList;

	/**
	 * Player indexes of the winners, parallel to winnerImageList: badge i flies to the character
	 * makiList.get(winnerList.get(i)).
	 */
	private List<Integer> winnerList;

	/**
	 * Round-robin cursor into remainList; it starts at the last player so the first advance wraps
	 * to player 0.
	 */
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

		// Each x spreads the players across GameView.WIDTH and then shifts by -20 + i * 10; the
		// marker code below uses the same formula, so markers leave from these characters.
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

// The first pass finds the lowest index holding the highest score, and the second keeps every
// index scoring at least that much, so ties all win: scores 3, 5, 5 give winnerList [1, 2].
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


		// A copy of each saved score that the tally counts down; the saved values stay as they
		// are.
		remainList = new ArrayList<Integer>();

		for(int i = 0; i < GameLib.savedata.getToInt("playerNum"); i++){
			remainList.add(GameLib.savedata.getToInt("player" + i));
		}
		for(int i = 0; i < GameLib.savedata.getToInt("playerNum"); i++){
			sum = sum + GameLib.savedata.getToInt("player" + i);
		}

		nowCharactor = GameLib.savedata.getToInt("playerNum") - 1;
	}

	@Override
	public void update() {

		// 戻るボタン
		if(231 == count){
			// The button exists only from count 231 on; the two checks below test 231 < count
			// first, so they never use it while it is null.
			returnButton =  (SpriteImage)new SpriteImage(
					240.0,
					482.0,
					10,
					"return_button"
				).setWidth(200).setHeight(200).setAlpha(100);
		}

		if(231 < count){
			returnButton.addAlpha(5);
		}

		if(231 < count && returnButton.hitCheckRectToTouchMoment()){
			new DecidePlayerNumScene();
			GameLib.sound.playSE("back");
		}



		if(170 == count){
			GameLib.sound.playSE("result_end");
		}



// Replaces each badge with a "winner2" sprite at the same position and size, and stores the new
// sprite in the list so later steps act on it.
if(131 == count){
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

// Over the 40 frames from 91 to 130, each badge moves right by (character x - 240) in total,
// ending at its winner's x. Its y falls by 40 * 9.575 = 383, from 482 to 99, and its width and
// height shrink by 280 and 200.
if(91 <= count && count < 131){
	for(int i = 0; i < winnerImageList.size(); i++){
		winnerImageList.get(i).addX((makiList.get(winnerList.get(i)).getX() - 240.0) / 40.0);
		winnerImageList.get(i).addY(-9.575);

		winnerImageList.get(i).addWidth(-7.0);
		winnerImageList.get(i).addHeight(-5.0);

	}
}





		if(30 == count){
			GameLib.sound.playSE("wahuu");
		}

		// Growth is spread over the markers: 280 / sum per step, so after sum steps the badge has
		// grown by 280 by 200 overall. With a sum of zero no markers are sent and nothing grows.
		if(0 < sum && 0 < count && count <= 17 && getCount() % 3 == 0){
			for(int i = 0; i < winnerImageList.size(); i++){
				winnerImageList.get(i).addWidth(280.0 / sum);
				winnerImageList.get(i).addHeight(200.0 / sum);

			}

		}


// While any player still has cards to send, update returns before count++, so count stays 0 and no
// count-based step fires.
boolean hasRemain = false;
for(int i = 0; i < this.remainList.size(); i++){
	if(0 < this.remainList.get(i)){
		hasRemain = true;
		break;
	}
}
if(hasRemain){
	if(getCount() % 3 == 0){

		// Advances the cursor at most once per player, wrapping, to the next player with a
		// positive remainder; this runs before the decrement, so the card is taken from a player
		// who has one.
		for(int i = 0; i < this.remainList.size(); i++){
			nowCharactor++;
			if(this.remainList.size() <= nowCharactor){
				nowCharactor = 0;
			}
			if(0 < this.remainList.get(nowCharactor)){
				break;
			}
		}
		this.remainList.set(nowCharactor, this.remainList.get(nowCharactor) - 1);

		double x = (nowCharactor + 1) * GameView.WIDTH / (GameLib.savedata.getToInt("playerNum") + 1) - 20 + nowCharactor * 10;
		double y = 160.0;

		// The marker starts at that player's character and points at (240, 482). Its speed is set
		// to a twentieth of the distance and its delete count to 20.
		new SpriteImage(
				x,
				y,
				5,
				"main_select"
		).setWidth(24).setHeight(66.4).
		setAnimation(nowCharactor).
		setAngle(Func.getAngle(x, y, 240.0, 482.0) + 90.0).
		setVAngle(Func.getAngle(x, y, 240.0, 482.0)).
		setV(Func.getDistance(x, y, 240.0, 482.0) / 20). setDeleteCount(20);
		GameLib.sound.playSE("main_syu");

		// Once the scene's frame count passes 20, each marker also grows every badge by one share.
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
