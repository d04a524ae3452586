/*
 * Draws a number as three "number" sprites for units, tens and hundreds, each using its animation
 * frame as the digit. update refreshes the digits from num every frame and repositions them by
 * magnitude. add and disAdd change num, and setMyDeleteFlag switches update to fading all three
 * digits out.
 */
package com.velsatix.gamelib.game.data;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.velsatix.gamelib.lib.GameLib;
import com.velsatix.gamelib.lib.android.GameView;
import com.velsatix.gamelib.lib.sprite.Sprite;
import com.velsatix.gamelib.lib.sprite.SpriteImage;

/**
 * 数字を描画する
 *
 */
public class MyNumber extends Sprite{

	public static final int REMAIN_TEXT_SIZE = 60;
	public static final int MAKI_TEXT_SIZE = 50;

	
	private boolean myDeleteFlg;
	
	private int num;
	private double x;
	
	private SpriteImage image1;
	private SpriteImage image10;
	private SpriteImage image100;

	/**
	 * Game-to-display scale ratios; baiW / baiH converts digit widths into horizontal offsets.
	 */
	private double baiH;
	private double baiW;
	
	
	/**
	 * @param num 最初の数字
	 * @param size 数字の高さ
	 */
	public MyNumber(double x, double y, int layer,int num,int size) {
		super();

		this.x = x;
		this.num = num;
		
		//	ゲームカクチョウレイトを設定する
		WindowManager wm = (WindowManager) GameLib.ofActivity().getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		
		int width = disp.getWidth();
		int height = disp.getHeight();
			
		baiH = (1.0 * GameView.HEIGHT / height);
		baiW = (1.0 * GameView.WIDTH / width);
		
		image1 = new SpriteImage(x, y, layer,"number").setWidth(size/2).setHeight(size).setAnimation(num % 10);
		// The tens digit sits left of the units by size / 6, scaled by baiW / baiH.
		image10 = new SpriteImage(x - size * baiW / baiH / 6, y, layer,"number").setWidth(size/2).setHeight(size).setAnimation(num / 10 % 10);
		image100 = new SpriteImage(x - 10, y, layer,"number").setWidth(size/2).setHeight(size).setAnimation(num / 100 );
		
	}

	@Override
	public void delete() {
		
	}
	
	@Override
	public void init() {
		
	}
	@Override
	public void update() {
		if(myDeleteFlg){
			//	自分のことを下のだんだん消す
			if(1 + 7 <= image1.getAlpha()) image1.addAlpha(-7);
			else image1.setAlpha(1);
			if(1 + 7 <= image10.getAlpha()) image10.addAlpha(-7);
			else image10.setAlpha(1);
			if(1 + 7 <= image100.getAlpha()) image100.addAlpha(-7);
			else image100.setAlpha(1);
		}else{
			image1.setAnimation(num % 10);
			image10.setAnimation(num / 10 % 10);
			image100.setAnimation(num / 100);
			// Only the digits in use are shown. For 47, the units (7) shift right and the tens (4)
			// shift left by a third of a digit width each, and the hundreds stays at alpha 1.
			if(num < 10){
				image1.setX(x);
				image10.setAlpha(1);
				image100.setAlpha(1);
			}else if(num < 100){
				image1.setX(x + image1.getWidth() * baiW / baiH / 3);
				image10.setX(x - image10.getWidth() * baiW / baiH / 3);
				image10.setAlpha(255);
				image100.setAlpha(1);
			}else{
				// Three-digit values shrink all digits to 20 by 40 and place them 10 apart from x
				// - 10.
				image1.setWidth(20).setHeight(40);
				image10.setWidth(20).setHeight(40);
				image100.setWidth(20).setHeight(40);
				image1.setX(x + 10);
				image10.setX(x);
				image10.setAlpha(255);
				image100.setAlpha(255);
			}
		}
	}
	
	public void add(){
		num++;
	}
	public void disAdd(){
		num--;
	}
	public int getNum(){
		return num;
	}
	
	public void setMyDeleteFlag(){
		myDeleteFlg = true;
	}
}
