/*
 * Displays one named image as a layered sprite. Its frames come from an array loaded by name, and
 * its size comes from the first frame. On each list update the sprite turns by its angular
 * velocity. While a positive frame time is set, it also steps to the next frame, and at either end
 * it wraps or flags itself for deletion, depending on the loop flag. Drawing subtracts the camera
 * position only when the camera flag is on. The hit checks treat the sprite as a circle, an
 * axis-aligned rectangle or a rotated ellipse, centred on its position and built from its current
 * width, height and angle.
 */
package com.velsatix.gamelib.lib.sprite;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.velsatix.gamelib.lib.GameLib;
import com.velsatix.gamelib.lib.android.GameView;
import com.velsatix.gamelib.lib.android.ImageData;
import com.velsatix.gamelib.lib.util.HitCheck;

public class SpriteImage extends SpriteVisual {

	/**
	 * Frames of the image, indexed by animation; draw reads data[animation], so that index must
	 * stay inside this array.
	 */
	private ImageData[] data;
	private String name;
	/**
	 * Drawn size; it starts from the first frame's size but can be changed freely, and the hit
	 * checks use it rather than the bitmap size.
	 */
	private double width, height;
	private double widthV, heightV;
	private double angle, angleV;
	/**
	 * Current frame index, kept within 0..data.length-1 by setAnimation.
	 */
	private int animation;
	private boolean animationLoop;
	/**
	 * Frame-step period passed to isCountRemainder; a value below 1 turns frame stepping off.
	 */
	private int animationTime;

	public SpriteImage(double centerX, double centerY, int layer, String imageName) {
		super(centerX, centerY, layer);
		// Loading here is required because draw, getAnimationCount and every hit check read data
		// and the sizes that setName fills.
		setName(imageName);
	}

	public void init() {}

	public void delete() {}

	public void update() {}

	@Override
	public final void draw() {
		double x = getX();
		double y = getY();
		// Sprites without the camera flag are drawn at their stored position and do not move with
		// the camera.
		if(isOnCamera()) {
			x -= GameLib.sprite.camera.getX();
			y -= GameLib.sprite.camera.getY();
		}
		GameLib.renderer.image(x, y, data[getAnimation()].getBitmap(), getWidth(), getHeight(), 
								getAngle(), getAlpha());
	}

	@Override
	public final void updateInList() {
		// After the inherited update, the angle grows by angleV once per list update, e.g. angleV
		// 2 adds 60 over 30 updates.
		super.updateInList();
		addAngle(getAngleV());
		// A frame advances only when animationTime is at least 1 and the inherited
		// isCountRemainder check passes for that period.
		if(isAnimation() && isCountRemainder(getAnimationTime())) {
			addAnimation(1);
		}
	}

	/* Get */
	public final double getXOnCamgera() {
		// Camera-relative position whatever the onCamera flag is, unlike draw, which subtracts the
		// camera only when the flag is set.
		return getX() - GameLib.sprite.camera.getX();
	}

	public final double getYOnCamgera() {
		return getY() - GameLib.sprite.camera.getY();
	}

	public final String getName() {
		return name;
	}

	public final double getWidth() {
		return width;
	}

	public final double getHeight() {
		return height;
	}

	public final double getWidthV() {
		return widthV;
	}

	public final double getHeightV() {
		return heightV;
	}

	public final double getAngle() {
		return angle;
	}

	public final double getAngleV() {
		return angleV;
	}

	public final int getAnimation() {
		return animation;
	}
	
	public final int getAnimationTime() {
		return animationTime;
	}

	public final boolean isAnimation() {
		// Zero or a negative time means no frame stepping in updateInList.
		return getAnimationTime() >= 1;
	}

	public final boolean isAnimationLoop() {
		return animationLoop;
	}

	public final int getAnimationCount() {
		return data.length;
	}

	/* Set, Add */
	private final void setName(String imageName) {
		this.name = imageName;
		// Width and height are reset from frame 0, so any earlier setWidth or setHeight values are
		// overwritten.
		data = GameLib.image.get(imageName);
		setWidth(data[0].getWidth());
		setHeight(data[0].getHeight());
	}

	public final SpriteImage setWidth(double width) {
		this.width = width;
		return this;
	}

	public final SpriteImage addWidth(double addWidth) {
		return setWidth(getWidth() + addWidth);
	}

	public final SpriteImage setHeight(double height) {
		this.height = height;
		return this;
	}

	public final SpriteImage addHeight(double addHeight) {
		return setHeight(getHeight() + addHeight);
	}

	public final SpriteImage setWidthV(double velocityWidth) {
		this.widthV = velocityWidth;
		return this;
	}

	public final SpriteImage addWidthV(double addVelocityWidth) {
		return setWidthV(getWidthV() + addVelocityWidth);
	}

	public final SpriteImage setHeightV(double velocityHeight) {
		this.heightV = velocityHeight;
		return this;
	}

	public final SpriteImage addHeightV(double addVelocityHeight) {
		return setHeightV(getHeightV() + addVelocityHeight);
	}

	public final SpriteImage setAngle(double angle) {
		this.angle = angle;
		return this;
	}

	public final SpriteImage addAngle(double addAngle) {
		return setAngle(getAngle() + addAngle);
	}

	public final SpriteImage setAngleV(double velocityAngle) {
		this.angleV = velocityAngle;
		return this;
	}

	public final SpriteImage addAngleV(double addVelocityAngle) {
		return setAngleV(getAngleV() + addVelocityAngle);
	}

	public final SpriteImage setAnimation(int animationNumber) {
		this.animation = animationNumber;
		// Out-of-range indexes wrap when looping, or clamp and flag deletion otherwise; with 4
		// frames, index 4 becomes 0 when looping, or stays at 3 and deletes the sprite when not.
		if(animation < 0)
			if(isAnimationLoop())
				this.animation = getAnimationCount() - 1;
			else {
				this.animation = 0;
				setDelete();
			}
		if(animation >= getAnimationCount())
			if(isAnimationLoop())
				this.animation = 0;
			else {
				this.animation = getAnimationCount() - 1;
				setDelete();
			}
		return this;
	}

	public final SpriteImage addAnimation(int addAnimationNumber) {
		return setAnimation(getAnimation() + addAnimationNumber);
	}

	public final SpriteImage setAnimationTime(int animationTime) {
		this.animationTime = animationTime;
		return this;
	}

	public final SpriteImage addAnimationTime(int addAnimationTime) {
		return setAnimationTime(getAnimationTime() + addAnimationTime);
	}
	
	public final void setAnimationLoop(boolean isLoop) {
		this.animationLoop = isLoop;
	}

	/* HitCheck */
	private double circleRadius() {
		// Mean of the half width and half height, e.g. a 40 by 20 sprite gets radius (40 + 20) / 4
		// = 15.
		return (getWidth() + getHeight()) / 4.0;
	}

	public boolean hitCheckCircleToCircle(double circleX, double circleY, double circleRadius) {
		return HitCheck.circleToCircle(getX(), getY(), circleRadius(), circleX, circleY,
				circleRadius);
	}

	public boolean hitCheckCircleToCircle(SpriteImage a) {
		// Both sprites use their own derived circle radius.
		return hitCheckCircleToCircle(a.getX(), a.getY(), a.circleRadius());
	}

	public boolean hitCheckCircleToPoint(double pointX, double pointY) {
		return HitCheck.circleToPoint(getX(), getY(), circleRadius(), pointX, pointY);
	}

	public boolean hitCheckCircleToPoint(SpriteImage a) {
		return hitCheckCircleToPoint(a.getX(), a.getY());
	}
	
	public boolean hitCheckCircleToTouch() {
		// Returns false while there is no touch; otherwise the current touch point is tested
		// against the circle.
		if(!GameLib.touch.isTouched())
			return false;
		return hitCheckCircleToPoint(GameLib.touch.getX(), GameLib.touch.getY());
	}
	
	public boolean hitCheckCircleToTouchMoment() {
		if(!GameLib.touch.isTouchedMoment())
			return false;
		return hitCheckCircleToPoint(GameLib.touch.getX(), GameLib.touch.getY());
	}

	public boolean hitCheckCircleToTouchMoment(int index) {
		if(!GameLib.touch.isTouchedMoment(index))
			return false;
		return hitCheckCircleToPoint(GameLib.touch.getX(), GameLib.touch.getY());
	}
	
	public boolean hitCheckRectToRect(double rectLeft, double rectTop, double rectRight,
			double rectBottom) {
		// The rectangle spans x ± width/2 and y ± height/2; the angle is ignored here.
		return HitCheck.rectToRect(getX() - (getWidth() / 2.0), getY() - (getHeight() / 2.0),
				getX() + (getWidth() / 2.0), getY() + (getHeight() / 2.0), rectLeft, rectTop,
				rectRight, rectBottom);
	}

	public boolean hitCheckRectToRect(SpriteImage a) {
		return hitCheckRectToRect(a.getX() - (a.getWidth() / 2.0), a.getY() - (a.getHeight() / 2.0),
				a.getX() + (a.getWidth() / 2.0), a.getY() + (a.getHeight() / 2.0));
	}

	public boolean hitCheckRectToCircle(double circleX, double circleY, double circleRadius) {
		return HitCheck.rectToCircle(getX() - (getWidth() / 2.0), getY() - (getHeight() / 2.0),
				getX() + (getWidth() / 2.0), getY() + (getHeight() / 2.0), circleX, circleY,
				circleRadius);
	}

	public boolean hitCheckRectToCircle(SpriteImage a) {
		return hitCheckRectToCircle(a.getX(), a.getY(), a.circleRadius());
	}

	public boolean hitCheckRectToPoint(double pointX, double pointY) {
		WindowManager wm = (WindowManager) GameLib.ofActivity().getSystemService(Context.WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		int moniDeviceSizeWidth = disp.getWidth();
		int moniDeviceSizeHeight = disp.getHeight();
		// The rect width is scaled by the ratio between the game view and the device display
		double reductionY = ((GameView.HEIGHT * 1.0) / moniDeviceSizeHeight);
		double reductionX = ((GameView.WIDTH * 1.0) / moniDeviceSizeWidth);
		// Only the width is rescaled while the height stays as is; e.g. width 100 with reductionX
		// 0.5 and reductionY 0.25 gives a 200-wide box, edges at x ± 100.
		return HitCheck.rectToPoint(getX() - (((getWidth() * reductionX) / reductionY) / 2.0),
				getY() - (getHeight() / 2.0), getX() + (((getWidth() * reductionX) / reductionY) / 2.0),
									getY() + (getHeight() / 2.0), pointX, pointY);
	}

	public boolean hitCheckRectToPoint(SpriteImage a) {
		return hitCheckRectToPoint(a.getX(), a.getY());
	}
	
	public boolean hitCheckRectToTouch() {
		if(!GameLib.touch.isTouched())
			return false;
		return hitCheckRectToPoint(GameLib.touch.getX(), GameLib.touch.getY());
	}
	
	public boolean hitCheckRectToTouchMoment() {
		if(!GameLib.touch.isTouchedMoment())
			return false;
		return hitCheckRectToPoint(GameLib.touch.getX(), GameLib.touch.getY());
	}

	public boolean hitCheckRectToTouchMoment(int index) {
		if(!GameLib.touch.isTouchedMoment(index))
			return false;
		return hitCheckRectToPoint(GameLib.touch.getX(), GameLib.touch.getY());
	}
	
	public boolean hitCheckEllipseToEllipse(double ellipseX, double ellipseY, double ellipseWidth,
			double ellipseHeight, double ellipseAngle) {
		// Half width and half height are passed as the ellipse radii together with the angle, so
		// rotation counts here, unlike in the rectangle checks.
		return HitCheck.ellipseToEllipse(getX(), getY(), getWidth() / 2.0, getHeight() / 2.0,
				getAngle(), ellipseX, ellipseY, ellipseWidth, ellipseHeight, ellipseAngle);
	}

	public boolean hitCheckEllipseToEllipse(SpriteImage a) {
		// The other sprite's half extents fill ellipseWidth and ellipseHeight, matching the half
		// extents passed for this sprite.
		return hitCheckEllipseToEllipse(a.getX(), a.getY(), a.getWidth() / 2.0, a.getHeight() / 2.0,
				a.getAngle());
	}

	public boolean hitCheckEllipseToCircle(double circleX, double circleY, double circleRadius) {
		return HitCheck.ellipseToCircle(getX(), getY(), getWidth() / 2.0, getHeight() / 2.0,
				getAngle(), circleX, circleY, circleRadius);
	}

	public boolean hitCheckEllipseToCircle(SpriteImage a) {
		return hitCheckEllipseToCircle(a.getX(), a.getY(), a.circleRadius());
	}

	public boolean hitCheckEllipseToPoint(double pointX, double pointY) {
		return HitCheck.ellipseToPoint(getX(), getY(), getWidth() / 2.0, getHeight() / 2.0,
				getAngle(), pointX, pointY);
	}

	public boolean hitCheckEllipseToPoint(SpriteImage a) {
		return hitCheckEllipseToPoint(a.getX(), a.getY());
	}
	
	public boolean hitCheckEllipseToTouch() {
		if(!GameLib.touch.isTouched())
			return false;
		return hitCheckEllipseToPoint(GameLib.touch.getX(), GameLib.touch.getY());
	}
	
	public boolean hitCheckEllipseToTouchMoment() {
		if(!GameLib.touch.isTouchedMoment())
			return false;
		return hitCheckEllipseToPoint(GameLib.touch.getX(), GameLib.touch.getY());
	}

	public boolean hitCheckEllipseToTouchMoment(int index) {
		if(!GameLib.touch.isTouchedMoment(index))
			return false;
		return hitCheckEllipseToPoint(GameLib.touch.getX(), GameLib.touch.getY());
	}
}
