/*
 * Runs the card-matching round. init builds a shuffled 28-card deck and, for each player, a
 * character with a score counter, plus a turn marker. update drives everything from reverseCount,
 * a per-frame counter that other steps reset or shift. Cards are dealt into eight slots and the
 * current player opens two; at reverseCount 50 they are compared. A match hands both cards to that
 * player, and a mismatch closes them and passes the turn. Once the deck and field are empty, the
 * scores go to save data and a result scene, chosen by music volume, is constructed.
 */
package com.velsatix.gamelib.game.scene;

import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.view.Display;
import android.view.WindowManager;

import com.velsatix.gamelib.R;
import com.velsatix.gamelib.game.data.Card;
import com.velsatix.gamelib.game.data.MyNumber;
import com.velsatix.gamelib.game.data.ShowWhoPlayer;
import com.velsatix.gamelib.lib.GameLib;
import com.velsatix.gamelib.lib.android.GameView;
import com.velsatix.gamelib.lib.scene.Scene;
import com.velsatix.gamelib.lib.sprite.SpriteImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TestScene extends Scene {

	public final static int ONE_KIND_NUM = 4;
	public final static int PUSH_NUM = 8;
	/**
	 * Pre-incremented at the top of update and set to 0 after a match, so the next nine frames
	 * return early while reverseCount keeps counting.
	 */
	private int okFleezCount = 20;
	/**
	 * Each Point holds a card number from 1 to 7 in x and a value that init sets to 1, 2 or 3 in
	 * y.
	 */
	private List<Point> deckCards = new ArrayList<Point>();
	private SpriteImage deck;
	private MyNumber deckNumText;

	private Card[] fieldCards;

	private int reverseCount;

	private int damageNum;

	private boolean touchFlg;

	private int who;
	private boolean nextFlg;

	private int playerNum;
	private List<SpriteImage> whos;
	private List<MyNumber> whosText;

	private SpriteImage selectImage;

	private SpriteImage remainImage;

	private SpriteImage kumo;

	private int endCount;



	@Override
	public void init() {
		GameLib.sound.playBGM(R.raw.main_bgm);


		playerNum = GameLib.savedata.getToInt("playerNum");




		Display display = ((WindowManager)GameLib.ofActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		int displayW = display.getWidth();
		int displayH = display.getHeight();

		// Ratios of game size to display size, used only to place deckNumText; when they are equal
		// the offset terms cancel and its x is 387 + 30 = 417.
		double minRateH = 1.0 * GameView.HEIGHT / displayH;
		double minRateW = 1.0 * GameView.WIDTH / displayW;


		// 後景
		new SpriteImage(
				240.0,
				381.0,
				0,
				"main_scene_back"
				);


		// Four copies of each number 1 to 7, 28 cards, shuffled before the y values are set.
		for(int i = 0; i < ONE_KIND_NUM; i++){
			for(int i2 = 1; i2 <= 7; i2++){
				deckCards.add(new Point(i2, 0));
			}
		}
		Collections.shuffle(deckCards);

List<Integer> keyList = new ArrayList<Integer>();
for(int i = 0; i < 3; i++){
	keyList.add(1);
}
for(int i = 0; i < 2; i++){
	keyList.add(2);
}
for(int i = 0; i < 2; i++){
	keyList.add(3);
}
Collections.shuffle(keyList);


// Each number draws one key from the shuffled list of three 1s, two 2s and two 3s. Its first three
// copies in deck order get y = 1 and the fourth gets the key.
for(int i = 1; i <= 7; i++){
	int key = keyList.remove(0);
	int foundCount = 0;

	for(int i2 = 0; i2 < deckCards.size(); i2++){
		if(deckCards.get(i2).x == i){

			if(3 <= foundCount){
				if(1 == key){
					deckCards.get(i2).y = 1;

				}else if(2 == key){
					deckCards.get(i2).y = 2;

				}else{
					deckCards.get(i2).y = 3;
				}


			}else{
				deckCards.get(i2).y = 1;
			}


			foundCount++;
		}
	}

}




fieldCards = new Card[PUSH_NUM];
// Starting at 140 lets dealing begin at once, since dealing needs at least 120.
reverseCount = 140;





		deck = new SpriteImage(
				245.0,
				240.0,
				10,
				"dummy"
				).setWidth(101).setHeight(156);


		whos = new ArrayList<SpriteImage>();
		for(int i = 0; i < playerNum; i++){
			whos.add(new SpriteImage(
					(i + 1) * GameView.WIDTH / (playerNum + 1) - 20 + i * 10,
					160.0,
					5,
					"maki"
				).setAnimation(i));
		}


whosText = new ArrayList<MyNumber>();
for(int i = 0; i < playerNum; i++){
	whosText.add(new MyNumber(      whos.get(i).getX(),  whos.get(i).getY() + 5, 5, 0, MyNumber.MAKI_TEXT_SIZE));
}

		remainImage = new SpriteImage(
				387.0,
				669.0,
				5,
				"remain"
				);
		deckNumText = new MyNumber(      remainImage.getX() + 30 - minRateH * 30 / minRateW + 30,  remainImage.getY() - 5, 11, deckCards.size(), MyNumber.REMAIN_TEXT_SIZE);




selectImage = new ShowWhoPlayer(
		whos.get(who).getX(),
		241.0,
		5,
		"main_select"
).setWidth(22).setHeight(63);


	}



	@Override
	public void update() {
		reverseCount++;


		if(10 > ++okFleezCount){
			return;
		}


		if(deckCards.isEmpty() && deck != null){
			deck.setDelete();
			deck = null;
		}



		// With reverseCount at 120 or more and a slot empty, update returns here, dealing one card
		// whenever the frame count is a multiple of 10; taps and comparisons wait until the field
		// is full. Slot i goes to column i % 3 and row i / 3, 142 pixels apart, so slot 4 lands at
		// (242, 527).
		for(int i = 0; i < PUSH_NUM; i++){
			if(fieldCards[i] == null && !deckCards.isEmpty()){

				if(120 <= reverseCount){

					if(getCount() % 10 == 0){
						fieldCards[i] = new Card(i % 3 * 142 + 100, i / 3 * 142 + 385, deckCards.remove(0), whosText);

deckNumText.disAdd();
					}
					return;
				}
			}
		}


		// Opening needs reverseCount of 160 or more; opening a second card resets it to 0, which
		// starts the compare timeline.
		for(int i = 0; i < PUSH_NUM; i++){
			if(fieldCards[i] != null && fieldCards[i].hitCheckRectToTouchMoment() && !fieldCards[i].isOpen()){

				if(160 <= reverseCount){

					fieldCards[i].setOpen(true);

					touchFlg = true;


					for(int i2 = 0; i2 < PUSH_NUM; i2++){
						if(i != i2){


							if(fieldCards[i2]!= null && fieldCards[i2].isOpen()){
								reverseCount = 0;
							}
						}
					}


				}
			}
		}




		// Each pair is visited as both (i, i2) and (i2, i); touchFlg is cleared on the first
		// visit, so a mismatch plays one damage sound, cycling damage1 to damage4.
		for(int i = 0; i < PUSH_NUM; i++){
			for(int i2 = 0; i2 < PUSH_NUM; i2++){
				if(i != i2){



					if(fieldCards[i] != null && fieldCards[i].isOpen() && fieldCards[i2] != null && fieldCards[i2].isOpen()){
						if(50 == reverseCount){

							if(fieldCards[i] != null && fieldCards[i2] != null){

								if(fieldCards[i].getNum() == fieldCards[i2].getNum()){

									// The second card gets the first card's length as an offset,
									// and reverseCount shifts by each length minus 10. No open
									// card is left, so nextFlg is not set and the same player goes
									// again.
									int len = fieldCards[i].getLength();
									reverseCount -= (fieldCards[i].getLength() - 10);

									fieldCards[i].setGetPlayer(who, 0);
									fieldCards[i] = null;

									reverseCount -= (fieldCards[i2].getLength() - 10);

									fieldCards[i2].setGetPlayer(who, len);
									fieldCards[i2] = null;

									okFleezCount = 0;


									if(deckCards.isEmpty()){
										reverseCount += 40;
									}


								}else{
									if(touchFlg){
										GameLib.sound.playSE("damage" + ((damageNum % 4) + 1));
										damageNum++;
									}
								}
								touchFlg = false;
							}
						}
					}
				}
			}
		}



		// After a mismatch, at 52 the first open card closes and the counter jumps to 105; five
		// frames later, at 110, the other card closes and nextFlg is set.
		if(reverseCount == 52){
			for(int i = 0; i < fieldCards.length; i++){
				if(fieldCards[i] != null && fieldCards[i].isOpen()){
					reverseCount += 53;
					fieldCards[i].setOpen(false);
					break;
				}
			}
		}

		if(reverseCount == 110){
			for(int i = 0; i < fieldCards.length; i++){
				if(fieldCards[i] != null && fieldCards[i].isOpen()){
					fieldCards[i].setOpen(false);
					nextFlg = true;
					break;
				}
			}
		}



		// At 160 the turn passes to the next player, wrapping to 0, and the marker moves over that
		// character.
		if(nextFlg && reverseCount == 160){
			who++;
			if(playerNum <= who){
				who = 0;
			}
			selectImage.setAnimation(who).setX(whos.get(who).getX());
			nextFlg = false;
		}



		// Slots count as empty only once the deck sprite is gone. With all eight empty and
		// reverseCount at 90 or more, endCount advances; past 120 each counter is saved as
		// "player" + i.
		int endCheckNum = 0;
		for(Card card : fieldCards){
			if(card == null && deck == null){
				endCheckNum++;
			}
		}
		if(PUSH_NUM <= endCheckNum){
			if(90 <= reverseCount){
				endCount++;
			}
			if(120 < endCount){
				for(int i = 0; i < playerNum; i++){
					GameLib.savedata.set("player" + i, whosText.get(i).getNum());
				}

				AudioManager am = (AudioManager)GameLib.ofActivity().getSystemService(Context.AUDIO_SERVICE);

				// A music stream volume of 2 or more picks ResultScene, otherwise ResultScene2.
				if(2 <= am.getStreamVolume(AudioManager.STREAM_MUSIC)){
					new ResultScene();
				}else{
					new ResultScene2();
				}

			}
		}

		// Runs every frame once the deck is gone: the "ban" sprite and its sound are created once,
		// then it and the remaining-count image fade.
		if(deck == null){
			if(kumo == null){

				kumo = new SpriteImage(
						380.0,
						668.0,
						11,
						"ban"
				).setWidth(250).setHeight(200);
				GameLib.sound.playSE("main_ban");
			}
			kumo.addAlpha(-5);

			deckNumText.setMyDeleteFlag();

			remainImage.addAlpha(-7);
		}
	}

	@Override
	public void delete() {
		GameLib.sound.stopBGM();
	}



	/**
	 * The BGM restarts on resume and stops on pause and in delete.
	 */
	@Override
	public void onResume() {
		 GameLib.sound.playBGM(R.raw.main_bgm);
	}


	@Override
	public void onPause() {
		 GameLib.sound.stopBGM();
	}

}
