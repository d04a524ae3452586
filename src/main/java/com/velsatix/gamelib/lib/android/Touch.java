/*
 * Tracks one pointer from touch events and counts how many frames it has been held. onTouch runs
 * as events arrive on the UI thread, while update runs once per frame in the game loop, so count
 * is 1 on the first frame that sees a press.
 */
package com.velsatix.gamelib.lib.android;

import android.view.MotionEvent;

public final class Touch {
    private boolean touched = false;
    private int count = 0;
    private double x = 0;
    private double y = 0;
    private double scalex = 1;
    private double scaley = 1;

    public void onTouch(MotionEvent e) {
        int action = e.getAction();
        // Dividing by the scale set in GameView maps screen pixels into the logical game space.
        double eventx = e.getX() / getScaleX();
        double eventy = e.getY() / getScaleY();
        switch(action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                touched = true;
                x = eventx;
                y = eventy;
                break;
            // Other actions, such as a cancel, leave the state unchanged.
            case MotionEvent.ACTION_UP:
                touched = false;
                x = eventx;
                y = eventy;
                break;
        }
    }

    public void update() {
        // Count stays 0 while released and rises by one each frame while held, so a press reads as
        // 1, 2, 3 on successive frames.
        if(touched) {
            count++;
        } else {
            count = 0;
        }
    }

    public int getCount() { return count; }

    public boolean isTouched() {
        return touched;
    }

    public boolean isTouchedMoment() {
        return isTouchedMoment(1);
    }

    public boolean isTouchedMoment(int i) {
        // True only on the frame where the hold reaches i frames; for example, i of 30 fires once
        // after about one second at 33 ms per frame.
        return count == i;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double[] getPos() {
        return new double[] {getX(), getY()};
    }

    public void setScale(double x, double y) {
        scalex = x;
        scaley = y;
    }

    private double getScaleX() {
        return scalex;
    }

    private double getScaleY() {
        return scaley;
    }
}
