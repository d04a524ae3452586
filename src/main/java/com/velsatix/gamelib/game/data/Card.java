/*
 * Represents a card sprite that slides in from (380, 668), becomes a card frame, and flips between
 * face and back whenever setOpen changes its state. update runs its stages in a fixed order, each
 * gated by one counter: okWaitTime, then getCount(), then syuCount, then changeCount. Once
 * setGetPlayer names a player, the card image is removed and point.y GetNin sprites are spawned
 * ten frames apart. Each of them adds one to that player's MyNumber in the shared whosText list.
 */
package com.velsatix.gamelib.game.data;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.velsatix.gamelib.lib.GameLib;
import com.velsatix.gamelib.lib.android.GameView;
import com.velsatix.gamelib.lib.sprite.Sprite;
import com.velsatix.gamelib.lib.sprite.SpriteImage;

import java.util.List;

/**
 * カードを管理する
 * 
 */
public class Card extends Sprite{

	private SpriteImage image;		// カード(忍者・点数・文字が描かれている)
	private SpriteImage arriveKumoImage;// 連鎖した効果
	/**
	 * Target position where the sliding image ends up; also the spawn point for Syu and GetNin.
	 */
	private double        x,y;				// 自分の最終的な座標
	/**
	 * point.x is the score (getNum, image name, sounds); point.y is the ninja count 1 to 3
	 * (getLength, sound choice, how many GetNin spawn).
	 */
	private Point         point;			// 自分の数字
	private boolean       isOpen;			// このカードが展開されているか
	private List<MyNumber> whosText;		// スコア表示
	private int okWaitTime = 20;		//	得点アニメ終わるのを待つカウンター
	//	スペシャル
	//		変更に関するカウンター
		private int changeCount;	
		/**
		 * Both start at 0 after setOpen: syuCount holds the flip for 20 frames, then changeCount
		 * steps it through 0 to 20.
		 */
		private int syuCount;
	private int getPlayer; //	どのplayerに獲得されるか
	private int playerGoCount; //	プレイヤーの元へ行くアニメーション

	/**
	 * Ratios of game view size to display size; baiW / baiH scales horizontal offsets.
	 */
	private final double baiH;
	private final double baiW;

	public static final int WIDTH = 120;
	public static final int HEIGHT = 120;
	public static final int SPEED = 10;

	public Card(double x,double y,Point point,List<MyNumber> whosText){
		super();
		this.x = x;this.y = y;
		this.point = point;
		this.whosText = whosText;
		
		image = new SpriteImage(380,668,10,"run_nin").setWidth(70).setHeight(83);
		
		// 21 is past the flip range and syuCount 20 passes its gate, so nothing flips until
		// setOpen resets both.
		changeCount = 21;	//	こいつが変化するうちは何もアニメーションをしない。つまり最後の時だけです
		syuCount = 20; 
		getPlayer = -1;

		//	ゲームカクチョウレイトを設定する
		WindowManager wm = (WindowManager) GameLib.ofActivity().getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		
		int width = disp.getWidth();
		int height = disp.getHeight();
			
		baiH = (GameView.HEIGHT * 1.0 / height);
		baiW = (GameView.WIDTH * 1.0 / width);
	}

	/** @return 得点 */
	public int getNum(){
		return point.x;
	}
	/** @return 長さ */
	public int getLength(){
		return point.y*10;
	}
	
	public boolean isOpen(){
		return isOpen;
	}

	/**
	 * カードをひっくり返す
	 * @param isOpen 
	 */
	public void setOpen(boolean isOpen){
		if(isOpen!=this.isOpen){
			if(isOpen){
				new Syu(x,y,30,"syu");
			}
			changeCount = 0;
			syuCount = 0;
		}
		
		this.isOpen = isOpen;
	}
	@Override
	public void delete() {
		
	}
	@Override
	public void init() {
		
	}
	@Override
	public void update() {
		//	更新
		
		if(++okWaitTime<= 20){
			//	まだアニメーション開始してないよ
			count--;
			// setGetPlayer sets okWaitTime to 20 - i, so the card waits i frames: for i = 2 it
			// becomes 18, then 19 and 20 skip, and 21 proceeds.
			return;
		}
		//	移動
		if(getCount() <= 20){
			//	まだ
			image.addX( -((380 - x) / 20 ));
			// Moves one twentieth of the gap from the start point (380, 668) each frame, arriving
			// at (x, y) after 20 frames.
			image.addY( -((668 - y) / 20 ));
			// Alpha drops by half the count each frame but is clamped to at least count + 5.
			image.addAlpha(getCount() * -0.5);
			if(image.getAlpha() <= (getCount() + 5)) image.setAlpha((getCount() + 5));
			return;
		}else{
			// On frame 21 the runner is replaced by a "waku" frame at alpha 1, plus a cloud
			// overlay one layer above it that is 50 wider and 25 taller.
			if(getCount() == 21){
				image.setDelete();
				image = (SpriteImage)(new SpriteImage(image.getX(),image.getY(),image.getLayer(),"waku")).setAlpha(1);
				arriveKumoImage = new SpriteImage(image.getX(),image.getY(),image.getLayer()+1,"get_kumo")
				.setWidth(image.getWidth()+50).setHeight(image.getHeight()+25);
				GameLib.sound.playSE("get_kumo2");
			}
			if(image != null) image.addAlpha(SPEED/2);
			// The frame fades in by 5 per frame; the overlay fades faster as the count grows, e.g.
			// by 7 at count 30.
			if(arriveKumoImage != null && arriveKumoImage.isDelete() == false) arriveKumoImage.addAlpha((getCount()-20) *-1 * 0.7);
		}
		
		if(syuCount < 20){
			syuCount++;
			return;
		}
		
		if(changeCount == 5){
			//	電気頑張る
			if(isOpen()){
				if(point.y == 3){
					GameLib.sound.playSE("power2");
				}else if(point.y == 2){
					GameLib.sound.playSE("power2");
				}else{
					GameLib.sound.playSE("main_open");
				}
			}else{
				GameLib.sound.playSE("main_open");
			}
		}
		
		if(changeCount < 10){
			//	変化中
			image.addWidth(-WIDTH / 10);
		}else if(changeCount == 10){
			//	変えるタイミング
			image.setDelete();
			// By step 10 the width has dropped by 10 × 12 = 120, so the new image starts at width
			// 0 and widens by 12 per step back to 120 at step 20.
			if(isOpen()){
				image = new SpriteImage(
						image.getX(),image.getY(),
						10,"image"+point.x+"_"+point.y
						);
			}else{
				image = new SpriteImage(
						image.getX(),image.getY(),
						10,"waku"
						);
			}
			image.setWidth(0).setHeight(HEIGHT);
			
		}else if(changeCount <= 20){
			//	さらにいじる
			image.addWidth(WIDTH / 10);
		}
		
		// Counting continues past 20, which leaves the flip idle until the next setOpen.
		changeCount++;

		if(getPlayer >= 0){
			if(playerGoCount == 0) {
				//	平均のカード消す
				image.setDelete();
			}
			// Spawns happen at playerGoCount 1, 11 and 21, one GetNin per ninja in point.y.
			if(playerGoCount % 10 == 1 ){
				if(point.y == 1){
					if(playerGoCount == 1){
						new GetNin(x, y, image.getLayer()+1, "get_nin", getPlayer, point.x, whosText , point);
					}
				}else if(point.y == 2){
					if(playerGoCount == 1){
						// Side ninjas sit 40 units left or right, scaled by baiW / baiH; with
						// three ninjas, one sits 20 above and two sit 20 below.
						new GetNin(x - 40.0 * baiW / baiH, y, image.getLayer()+1, "get_nin", getPlayer, point.x, whosText , point);
					}else if(playerGoCount == 11){
						new GetNin(x + 40.0 * baiW / baiH, y, image.getLayer()+1, "get_nin", getPlayer, point.x, whosText , point);
					}
				}else if(point.y == 3){
					if(playerGoCount == 1){
						new GetNin(x, y-20 , image.getLayer()+1, "get_nin", getPlayer, point.x, whosText , point);
					}else if(playerGoCount == 11){
						new GetNin(x - 40.0 * baiW / baiH, y+20, image.getLayer()+1, "get_nin", getPlayer, point.x, whosText , point);
					}else if(playerGoCount == 21){
						new GetNin(x + 40.0 * baiW / baiH , y+20, image.getLayer()+1, "get_nin", getPlayer, point.x, whosText , point);
					}
				}
			}
			
			playerGoCount++;
		}
	}
	public boolean hitCheckRectToTouchMoment(){
		return image.hitCheckRectToTouchMoment();
	}
	/**
	 * Reports the current image position, which differs from the target x, y while sliding.
	 */
	public double getX(){
		return image.getX();
	}
	public double getY(){
		return image.getY();
	}
	public void setGetPlayer(int getPlayer,int i){
		this.getPlayer = getPlayer;
		okWaitTime = 20 - i;
	}
	
}
