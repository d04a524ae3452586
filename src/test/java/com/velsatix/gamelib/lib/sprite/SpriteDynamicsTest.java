/*
 * Checks per-frame sprite motion and the camera. Velocity and acceleration can be set in polar or
 * x/y form, and each update adds acceleration to velocity before moving the position. The camera
 * stays within its edges while following a sprite. On-camera sprites are drawn offset by the
 * camera position, which is read back from the matrices of recorded draw calls.
 */
package com.velsatix.gamelib.lib.sprite;

import static org.junit.Assert.*;

import android.graphics.Matrix;

import com.velsatix.gamelib.GameHost;
import com.velsatix.gamelib.lib.GameLib;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpriteDynamicsTest {
    /** The cosine table's 0.1 degree. */
    private static final double TABLE = 0.02;

    @Before
    public void launch() {
        new GameHost();
    }

    @Test
    public void velocityInPolarAndXYForm() {
        SpriteImage s = new SpriteImage(0, 0, 1, "dummy");
        // An angle of 90 points along +y, so the whole speed of 10 goes to the y component.
        s.setV(10).setVAngle(90);
        assertEquals(0, s.getVX(), TABLE);
        assertEquals(10, s.getVY(), TABLE);
        s.setVX(3).setVY(4);
        assertEquals(3, s.getVX(), TABLE);
        assertEquals(4, s.getVY(), TABLE);
        assertEquals(5, s.getV(), TABLE);
        // atan2(4, 3) is about 53.13 degrees, and 3 and 4 give a speed of 5.
        assertEquals(53.13, s.getVAngle(), 0.01);
    }

    @Test
    public void accelerationAddsToVelocityThenPositionMovesOneStepAFrame() {
        SpriteImage s = new SpriteImage(10, 20, 1, "dummy");
        s.setAX(1);
        // Velocity takes the acceleration before the move: the first update takes vx from 0 to 1
        // and x from 10 to 11, and the second gives vx 2 and x 13 while keeping the previous
        // values 11 and 1.
        s.updateInList();
        assertEquals(11, s.getX(), TABLE);
        s.updateInList();
        assertEquals(13, s.getX(), TABLE);
        assertEquals(11, s.getOldX(), TABLE);
        assertEquals(1, s.getOldVX(), TABLE);
        assertEquals(2, s.getVX(), TABLE);
        assertEquals(20, s.getY(), TABLE);

        SpriteImage p = new SpriteImage(0, 0, 1, "dummy");
        // At 180 degrees the acceleration points along -x, so one update gives vx -2 and x -2.
        p.setA(2).setAAngle(180);
        p.updateInList();
        assertEquals(-2, p.getVX(), TABLE);
        assertEquals(-2, p.getX(), TABLE);
    }

    @Test
    public void cameraEdgesHoldForAFollowedSprite() {
        SpriteCamera camera = GameLib.sprite.camera;
        camera.setEdgeEndX(1000).setEdgeEndY(1000).setEdgeBeginX(-50).setEdgeBeginY(-60);
        assertEquals(1000, camera.getEdgeEndX(), 0);
        camera.setX(600).setY(300);
        // 600 and 300 lie past the highest positions the end edges allow, so the camera settles at
        // 520 and 200.
        camera.update();
        assertEquals(520, camera.getX(), 0);
        assertEquals(200, camera.getY(), 0);

        SpriteImage target = new SpriteImage(2000, -100, 1, "dummy");
        // A target beyond the edges leaves the camera at the edge values, here 520 on x and the
        // begin edge -60 on y.
        camera.setFollowing(target).update();
        assertEquals(520, camera.getX(), 0);
        assertEquals(-60, camera.getY(), 0);
        target.setX(-100).setY(2000);
        camera.update();
        assertEquals(-50, camera.getX(), 0);
        assertEquals(200, camera.getY(), 0);
        target.setX(300).setY(100);
        camera.setFollowDivX(10).update();
        assertEquals(310, camera.getX(), 0);
    }

    @Test
    public void spritesOnCameraAreDrawnRelativeToIt() {
        GameLib.sprite.camera.setX(520).setY(200);
        new SpriteImage(700, 300, 1, "waku").setOnCamera();
        new SpriteImage(700, 300, 2, "waku");
        // With the camera at (520, 200), the on-camera sprite lands at 700 - 520 and 300 - 200,
        // while the layer-2 sprite is drawn at its own position.
        List<Object[]> calls = GameHost.drawFrame();
        assertCentre(calls.get(1), 180, 100);
        assertCentre(calls.get(2), 700, 300);
    }

    /**
     * Maps the point (60, 60) through the matrix held in the call's second slot and compares where
     * it lands.
     */
    private static void assertCentre(Object[] call, double x, double y) {
        float[] centre = {60, 60};
        ((Matrix) call[1]).mapPoints(centre);
        assertEquals(x, centre[0], 0.01);
        assertEquals(y, centre[1], 0.01);
    }
}
