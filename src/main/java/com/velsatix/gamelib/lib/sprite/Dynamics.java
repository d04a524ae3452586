/*
 * Stores a vector as a length and an angle with cached x and y components, plus a turning amount
 * omega. Setting the length or angle marks both components stale, and their getters recompute them
 * through Func.cos and Func.sin when next read. Setting a component recomputes length and angle
 * from the new component and the current other one, which marks the cache stale again.
 */
package com.velsatix.gamelib.lib.sprite;

import com.velsatix.gamelib.lib.util.Func;

final class Dynamics {

    private double x;
    private double y;
    private double length;
    private double lengthX;
    /**
     * Each flag is true when its cached component is stale. Both start false, which matches a
     * length of 0 and components of 0.
     */
    private boolean calcLengthXFlag;
    private double lengthY;
    private boolean calcLengthYFlag;
    private double angle;
    /**
     * Amount added to the angle on each frame by SpriteDynamics.
     */
    private double omega;

    double getX() { return x; }

    void setX(double _x) { x = _x; }

    void addX(double _x) { setX(getX() + _x); }

    double getY() { return y; }

    void setY(double _y) { y = _y; }

    void addY(double _y) { setY(getY() + _y); }

    double getLength() { return length; }

    void setLength(double _length) {
        length = _length;
        calcLengthXFlag = true;
        calcLengthYFlag = true;
    }

    void addLength(double _length) {
        setLength(getLength() + _length);
    }

    double getLengthX() {
        if(calcLengthXFlag) {
            lengthX = length * Func.cos(angle);
            calcLengthXFlag = false;
        }
        return lengthX;
    }

    void setLengthX(double _lengthX) {
        // The other component is read before length changes, so it keeps its value. The new length
        // and angle come from the point formed by the two components, measured from the origin.
        length = Func.getDistance(0, 0, _lengthX, getLengthY());
        setAngle(Func.getAngle(0, 0, _lengthX, getLengthY()));
    }

    void addLengthX(double _lengthX) { setLengthX(getLengthX() + _lengthX); }

    double getLengthY() {
        if(calcLengthYFlag) {
            lengthY = length * Func.sin(angle);
            calcLengthYFlag = false;
        }
        return lengthY;
    }

    void setLengthY(double _lengthY) {
        length = Func.getDistance(0, 0, getLengthX(), _lengthY);
        setAngle(Func.getAngle(0, 0, getLengthX(), _lengthY));
    }

    void addLengthY(double _lengthY) {
        setLengthY(getLengthY() + _lengthY);
    }

    double getAngle() { return angle; }

    void setAngle(double _angle) {
        angle = _angle;
        calcLengthXFlag = true;
        calcLengthYFlag = true;
    }

    void addAngle(double _angle) {
        setAngle(getAngle() + _angle);
    }

    double getOmega() { return omega; }

    void setOmega(double _omega) { omega = _omega; }

    void addOmega(double _omega) {
        setOmega(getOmega() + _omega);
    }

    boolean hasChangedLength() {
        // True whenever the length is nonzero, whether or not it was ever changed; SpriteDynamics
        // uses it to skip applying a zero vector.
        return getLength() != 0;
    }

    boolean hasChangedOmega() {
        return getOmega() != 0;
    }

}
