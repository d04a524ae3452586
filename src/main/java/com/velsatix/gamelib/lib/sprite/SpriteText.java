/*
 * Draws a line of text as a layered sprite with its own size, RGB colour and alpha, anchored at
 * its position on the left, centre or right. Drawing skips a frame while the inherited delay count
 * is positive. Otherwise it measures the text width and shifts the drawing position left by none,
 * half or all of that width. Colour channels are clamped to 0..255, and a size of zero or less
 * flags the sprite for deletion.
 */
package com.velsatix.gamelib.lib.sprite;

import android.graphics.Color;
import android.graphics.Paint;

import com.velsatix.gamelib.lib.GameLib;

public class SpriteText extends SpriteVisual {
	/**
	 * Starts null, which draw treats like LEFT, since neither the centre nor the right check
	 * matches.
	 */
	private Point basePoint;
	private int size, red, green, blue;
	private String text;

	public SpriteText(double centerX, double centerY, int layer, String addText, int textSize) {
		super(centerX, centerY, layer);
		setText(addText);
		setSize(textSize);
		setAlpha(255);
	}

	public void init() {}

	public void delete() {}

	public void update() {}

	@Override
	public final void draw() {
		if(isDelayCountPositive())
			return;
		double centerX = 0.0;
		if(isBasePointCenter())
			centerX = getWidth() / 2.0;
		// Right overrides the centre shift; e.g. width 80 at x 200 draws from 160 when centred,
		// from 120 when right-aligned, and from 200 otherwise.
		centerX = (isBasePointRight()) ? getWidth() : centerX;
		GameLib.renderer.text(drawX() - centerX, drawY(), getText(), getSize(),
								Color.rgb(getRed(), getGreen(), getBlue()), getAlpha());
	}

	@Override
	public final void updateInList() {
		super.updateInList();
	}

	/* Get */
	public final String getText() {
		return text;
	}

	public final int getSize() {
		return size;
	}

	public final int getRed() {
		return red;
	}

	public final int getGreen() {
		return green;
	}

	public final int getBlue() {
		return blue;
	}

	public final boolean isBasePointLeft() {
		return basePoint == Point.LEFT;
	}

	public final boolean isBasePointRight() {
		return basePoint == Point.RIGHT;
	}

	public final boolean isBasePointCenter() {
		return basePoint == Point.CENTER;
	}

	public final double getWidth() {
		// A new Paint is built on each call, so the width always follows the current text and
		// size.
		Paint paint = new Paint();
		paint.setTextSize(getSize());
		return paint.measureText(getText());
	}

	/* Get On Camera */
	private final double drawX() {
		return (isOnCamera()) ? getX() - GameLib.sprite.camera.getX() : getX();
	}

	private final double drawY() {
		return (isOnCamera()) ? getY() - GameLib.sprite.camera.getY() : getY();
	}

	/* Set, Add */
	public final SpriteText setText(String text) {
		this.text = text;
		return this;
	}

	public final SpriteText addText(String addText) {
		return setText(getText().concat(addText));
	}

	public final SpriteText setSize(int size) {
		this.size = size;
		// Shrinking past zero also deletes, e.g. size 2 with addSize(-3) stores -1 and flags the
		// sprite.
		if(size <= 0)
			setDelete();
		return this;
	}

	public final SpriteText addSize(int addSize) {
		return setSize(getSize() + addSize);
	}

	public final SpriteText setRed(int red) {
		// Clamped, e.g. setRed(300) stores 255, and addRed(-20) from 10 stores 0.
		if(red < 0)
			red = 0;
		this.red = red > 255 ? 255 : red;
		return this;
	}

	public final SpriteText addRed(int addRed) {
		return setRed(getRed() + addRed);
	}

	public final SpriteText setGreen(int green) {
		if(green < 0)
			green = 0;
		this.green = green > 255 ? 255 : green;
		return this;
	}

	public final SpriteText addGreen(int addGreen) {
		return setGreen(getGreen() + addGreen);
	}

	public final SpriteText setBlue(int blue) {
		if(blue < 0)
			blue = 0;
		this.blue = blue > 255 ? 255 : blue;
		return this;
	}

	public final SpriteText addBlue(int addBlue) {
		return setBlue(getBlue() + addBlue);
	}

	/* Base Point */
	public final SpriteText setBasePointLeft() {
		basePoint = Point.LEFT;
		return this;
	}

	public final SpriteText setBasePointRight() {
		basePoint = Point.RIGHT;
		return this;
	}

	public final SpriteText setBasePointCenter() {
		basePoint = Point.CENTER;
		return this;
	}

	private enum Point {
		LEFT, RIGHT, CENTER
	}
}
