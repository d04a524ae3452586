/*
 * Shows a ninja token that fades in beside a cloud and, from frame 30, shrinks while flying toward
 * player getPlayer's score slot. It deletes itself at frame 58. On deletion it leaves a rising
 * "get_text" image and adds one to that player's MyNumber. Card spawns one of these per ninja when
 * a card is claimed.
 */
package com.velsatix.gamelib.game.data;

import android.graphics.Point;

import com.velsatix.gamelib.lib.GameLib;
import com.velsatix.gamelib.lib.android.GameView;
import com.velsatix.gamelib.lib.sprite.SpriteImage;

import java.util.List;

/*
 * 	獲得した忍者がプレイヤーのスコア表示へ飛んでいく
 */
public class GetNin extends SpriteImage {
	
	private int getPlayer;
	private SpriteImage kumoImage;
	private List<MyNumber> whosText;	//	player1=whosText.get(0)
	private Point point;
	private double x;
	private double y;
	
	public GetNin(double x, double y, int layer, String name, int getPlayer,int openNum,List<MyNumber> whosText, Point point) {
		super(x, y, layer, name);
		this.getPlayer = getPlayer;
		GameLib.sound.playSE("main_open" + openNum);
		this.whosText = whosText;
		this.point = point;
		this.x = x;
		this.y = y;
	}

	@Override
	public void init() {
		// The cloud is sized from this sprite's own image: 50 wider and 25 taller.
		kumoImage = new SpriteImage(this.getX(),this.getY(),this.getLayer(),"get_kumo")
		.setWidth(this.getWidth()+50).setHeight(this.getHeight()+25);
	}
	
	@Override
	public void update() {
		kumoImage.addAlpha(getCount() * -0.5);
		addAlpha(getCount() * 0.7);
		if(30 <= getCount()){
			// Over frames 30 to 58 (29 steps) flies toward the player's score slot:
			// (getPlayer+1)*WIDTH/(players+1) - 20 + getPlayer*10, with y at 160.
			addX((x - ((getPlayer+1) * GameView.WIDTH / (whosText.size()+1) - 20 + getPlayer * 10)) / -(58-29));
			addY((y - 160) / -(58-29));
			addWidth(-1.4);
			addHeight(-1.66);
			if(58 <= getCount()) setDelete();
		}
	}

	@Override
	public void delete() {
		SpriteImage textDeleteImage = (SpriteImage)(new SpriteImage(getX(), getY(),40, "get_text")).setVY(-0.5).setDeleteCount(20);
		textDeleteImage.setWidth(textDeleteImage.getWidth() / 1.5);
		textDeleteImage.setHeight(textDeleteImage.getHeight() / 1.5);
		// whosText is indexed by getPlayer, so getPlayer must be a valid index.
		whosText.get(getPlayer).add();
		GameLib.sound.playSE("voise" + point.x);
	}

}
