/*
 * Adds a position, a velocity vector v and an acceleration vector a to a sprite; each vector is a
 * Dynamics with a length, an angle and a turning amount. After the base frame logic, updateInList
 * copies the position and both vectors into the old fields. It then turns a by its omega and adds
 * a's components to v, turns v by its omega, and adds v's components to the position. The old
 * getters therefore hold each frame's values as they were after update and before movement.
 */
package com.velsatix.gamelib.lib.sprite;

/**
 * 物理挙動を可能にするクラス。
 * <p>
 * 物理系メソッドは、get系（getX等）が現在の動的な状態。<br>
 * getOld系（getOldX等）は移動前の状態。<br>
 */
public abstract class SpriteDynamics extends Sprite {
    /**
     * Only the length, angle and omega of these are used; the position is kept in x and y below.
     */
    private Dynamics v;
    private Dynamics a;
    private double x;
    private double y;
    private double oldX;
    private double oldY;
    private double oldV;
    private double oldVAngle;
    private double oldVX;
    private double oldVY;
    private double oldA;
    private double oldAAngle;
    private double oldAX;
    private double oldAY;

    public SpriteDynamics(double _x, double _y) {
        x = _x;
        y = _y;
        v = new Dynamics();
        a = new Dynamics();
    }

    @Override
    public void updateInList() {
        // The base logic runs first, so changes made in init or update are part of both the
        // snapshot and this frame's move. Movement still runs while delayCount holds back init and
        // update.
        super.updateInList();
        oldX = getX();
        oldY = getY();
        oldV = getV();
        oldVAngle = getVAngle();
        oldVX = getVX();
        oldVY = getVY();
        oldA = getA();
        oldAAngle = getAAngle();
        oldAX = getAX();
        oldAY = getAY();

        if(a.hasChangedOmega()) addAAngle(getAOmega());
        // Velocity gains a's components before the position gains v's, so the new velocity moves
        // the sprite in the same frame. Each block is skipped while its vector's length is 0, so a
        // sprite with no velocity keeps its exact position.
        if(a.hasChangedLength()) {
            addVX(getAX());
            addVY(getAY());
        }
        // v turns after gaining acceleration and before moving the sprite, so this frame's move
        // follows the new angle.
        if(v.hasChangedOmega()) addVAngle(getVOmega());
        if(v.hasChangedLength()) {
            addX(getVX());
            addY(getVY());
        }
    }

    public final double getX() { return x; }

    /**
     * setX and setY are not final, and addX and addY go through them, so an override also sees the
     * movement applied in updateInList.
     */
    public SpriteDynamics setX(double _x) {
        x = _x;
        return this;
    }

    public final SpriteDynamics addX(double _x) { return setX(getX() + _x); }

    public final double getY() { return y; }

    public SpriteDynamics setY(double _y) {
        y = _y;
        return this;
    }

    public final SpriteDynamics addY(double _y) { return setY(getY() + _y); }

    public final double getV() { return v.getLength(); }

    /**
     * Changing the length keeps v's angle, so speed changes without turning.
     */
    public final SpriteDynamics setV(double _v) {
        v.setLength(_v);
        return this;
    }

    public final SpriteDynamics addV(double _v) {
        v.addLength(_v);
        return this;
    }

    public final double getVX() { return v.getLengthX(); }

    /**
     * Keeps the current y component and recomputes both v's length and v's angle from the new
     * pair.
     */
    public final SpriteDynamics setVX(double _vX) {
        v.setLengthX(_vX);
        return this;
    }

    public final SpriteDynamics addVX(double _vX) {
        v.addLengthX(_vX);
        return this;
    }

    public final double getVY() { return v.getLengthY(); }

    public final SpriteDynamics setVY(double _vY) {
        v.setLengthY(_vY);
        return this;
    }

    public final SpriteDynamics addVY(double _vY) {
        v.addLengthY(_vY);
        return this;
    }

    public final double getVAngle() { return v.getAngle(); }

    public final SpriteDynamics setVAngle(double _vAngle) {
        v.setAngle(_vAngle);
        return this;
    }

    public final SpriteDynamics addVAngle(double _vAngle) {
        v.addAngle(_vAngle);
        return this;
    }

    public final double getVOmega() { return v.getOmega(); }

    public final SpriteDynamics setVOmega(double _vOmega) {
        v.setOmega(_vOmega);
        return this;
    }

    public final SpriteDynamics addVOmega(double _vOmega) {
        v.addOmega(_vOmega);
        return this;
    }

    public final double getA() { return a.getLength(); }

    public final SpriteDynamics setA(double _a) {
        a.setLength(_a);
        return this;
    }

    public final SpriteDynamics addA(double _a) {
        a.addLength(_a);
        return this;
    }

    public final double getAX() { return a.getLengthX(); }

    public final SpriteDynamics setAX(double _aX) {
        a.setLengthX(_aX);
        return this;
    }

    public final SpriteDynamics addAX(double _aX) {
        a.addLengthX(_aX);
        return this;
    }

    public final double getAY() { return a.getLengthY(); }

    public final SpriteDynamics setAY(double _aY) {
        a.setLengthY(_aY);
        return this;
    }

    public final SpriteDynamics addAY(double _aY) {
        a.addLengthY(_aY);
        return this;
    }

    public final double getAAngle() { return a.getAngle(); }

    public final SpriteDynamics setAAngle(double _aAngle) {
        a.setAngle(_aAngle);
        return this;
    }

    public final SpriteDynamics addAAngle(double _aAngle) {
        a.addAngle(_aAngle);
        return this;
    }

    public final double getAOmega() { return a.getOmega(); }

    public final SpriteDynamics setAOmega(double _aOmega) {
        a.setOmega(_aOmega);
        return this;
    }

    public final SpriteDynamics addAOmega(double _aOmega) {
        a.addOmega(_aOmega);
        return this;
    }

    /**
     * The old values come from the last updateInList, taken after update and before movement;
     * until the first call they are 0.
     */
    public final double getOldX() { return oldX; }

    public final double getOldY() { return oldY; }

    public final double getOldV() { return oldV; }

    public final double getOldVAngle() { return oldVAngle; }

    public final double getOldVX() { return oldVX; }

    public final double getOldVY() { return oldVY; }

    public final double getOldA() { return oldA; }

    public final double getOldAAngle() { return oldAAngle; }

    public final double getOldAX() { return oldAX; }

    public final double getOldAY() { return oldAY; }
}
