/*
 * Camera position held as a dynamics sprite that is not added to the sprite list, because its
 * addToList does nothing. Each update first copies a followed sprite's position plus an offset,
 * then clamps the position between the begin edges and the end edges. The end-edge setters and
 * getters work in world terms, but the stored values have the view size taken off. This keeps the
 * whole GameView.WIDTH by HEIGHT view inside the area.
 */
package com.velsatix.gamelib.lib.sprite;

import com.velsatix.gamelib.lib.android.GameView;

/**
 * カメラの位置のSprite。
 */
public final class SpriteCamera extends SpriteDynamics {
    /**
     * The defaults of minus and plus Double.MAX_VALUE leave the position effectively unbounded
     * until edges are set.
     */
    private double edgeBeginX = -Double.MAX_VALUE;
    private double edgeBeginY = -Double.MAX_VALUE;
    private double edgeEndX = Double.MAX_VALUE;
    private double edgeEndY = Double.MAX_VALUE;
    private SpriteDynamics following = null;
    /**
     * Offsets added to the followed sprite's position. They are reset to 0 on each update while
     * nothing is followed, so set them after setFollowing, or before the next update.
     */
    private double followDivX;
    private double followDivY;

    public SpriteCamera() {
        super(0, 0);
    }

    @Override
    void addToList() {
        // 何も処理をしない。SpriteListには追加しない。
    }

    @Override
    public void init() {

    }

    @Override
    public void update() {
        // Following runs first, so the edges below also hold for a followed target.
        updateFollow();
        /*
         * X, Y座標の制限を行う。-Double.MAX_VALUEや、Double.MAX_VALUE
         * の指定により、最大の範囲に制限する。
         */
        if(getX() < getEdgeBeginX()) setX(getEdgeBeginX());
        if(getY() < getEdgeBeginY()) setY(getEdgeBeginY());
        // The stored end edges are the limits of the camera's origin.
        if(getX() > edgeEndX) setX(edgeEndX);
        if(getY() > edgeEndY) setY(edgeEndY);
    }

    private void updateFollow() {
        if(following == null) {
            followDivX = 0;
            followDivY = 0;
        } else {
            // The camera copies the target's position exactly each frame, with no easing.
            // Following a sprite at 1000, 300 with offsets of -240 and -400 puts the camera origin
            // at 760, -100 before clamping, which centres the target in a 480 by 800 view.
            setX(following.getX() + followDivX);
            setY(following.getY() + followDivY);
        }
    }

    @Override
    public void delete() {

    }

    public double getEdgeBeginX() { return edgeBeginX; }

    public SpriteCamera setEdgeBeginX(double _edgeBeginX) {
        edgeBeginX = _edgeBeginX;
        return this;
    }

    public SpriteCamera addEdgeBeginX(double _edgeBeginX) { return setEdgeBeginX(getEdgeBeginX() + _edgeBeginX); }

    public double getEdgeBeginY() { return edgeBeginY; }

    public SpriteCamera setEdgeBeginY(double _edgeBeginY) {
        edgeBeginY = _edgeBeginY;
        return this;
    }

    public SpriteCamera addEdgeBeginY(double _edgeBeginY) { return setEdgeBeginY(getEdgeBeginY() + _edgeBeginY); }

    /**
     * Adding WIDTH back returns the value last passed to setEdgeEndX. For example,
     * setEdgeEndX(2000) stores 1520, so x stops at 1520 and the view's right side stops at 2000.
     */
    public double getEdgeEndX() { return edgeEndX + GameView.WIDTH; }

    public SpriteCamera setEdgeEndX(double _edgeEndX) {
        edgeEndX = _edgeEndX - GameView.WIDTH;
        return this;
    }

    /**
     * Works in world terms: starting from 2000, addEdgeEndX(100) sets 2100, which stores 1620.
     */
    public SpriteCamera addEdgeEndX(double _edgeEndX) { return setEdgeEndX(getEdgeEndX() + _edgeEndX); }

    public double getEdgeEndY() { return edgeEndY + GameView.HEIGHT; }

    public SpriteCamera setEdgeEndY(double _edgeEndY) {
        edgeEndY = _edgeEndY - GameView.HEIGHT;
        return this;
    }

    public SpriteCamera addEdgeEndY(double _edgeEndY) { return setEdgeEndY(getEdgeEndY() + _edgeEndY); }

    public SpriteCamera setFollowing(SpriteDynamics _following) {
        following = _following;
        return this;
    }

    public SpriteCamera setFollowingNone() { return setFollowing(null); }

    public double getFollowDivX() { return followDivX; }

    public SpriteCamera setFollowDivX(double _followDivX) {
        followDivX = _followDivX;
        return this;
    }

    public double getFollowDivY() { return followDivY; }

    public SpriteCamera setFollowDivY(double _followDivY) {
        followDivY = _followDivY;
        return this;
    }
}
