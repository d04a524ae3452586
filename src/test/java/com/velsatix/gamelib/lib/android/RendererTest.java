/*
 * Checks one rendered frame: a white fill, then the sprites in order of their third constructor
 * argument (2, 3, 5), not their creation order. It also checks the text's colour, size and alpha,
 * and the rotated image's matrix. The matrix must put the bitmap's centre at the sprite's
 * position, with only the width scaled by the view's aspect correction.
 */
package com.velsatix.gamelib.lib.android;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.Matrix;

import com.velsatix.gamelib.GameHost;
import com.velsatix.gamelib.lib.GameLib;
import com.velsatix.gamelib.lib.sprite.SpriteImage;
import com.velsatix.gamelib.lib.sprite.SpriteText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class RendererTest {

    @Test
    public void aFramePaintsWhiteThenEachLayerInOrder() throws Exception {
        new GameHost();
        SpriteImage top = new SpriteImage(100, 200, 5, "waku").setWidth(60).setHeight(30).setAngle(90);
        top.setAlpha(128);
        new SpriteImage(10, 10, 2, "dummy");
        new SpriteText(50, 70, 3, "hi", 20).setRed(255).setAlpha(100);

        List<Object[]> calls = GameHost.drawFrame();

        // The view is 320x470 px, so widths and text sizes get the correction (480/320)/(800/470).
        double ratio = (480.0 / 320) / (800.0 / 470);
        assertEquals(4, calls.size());
        assertEquals(Color.WHITE, calls.get(0)[0]);
        assertSame(GameLib.image.get("dummy")[0].getBitmap(), calls.get(1)[0]);
        // The text position 50, 70 is passed through unscaled, and red 255 shows as 0xff0000 once
        // alpha is masked off.
        assertArrayEquals(new Object[] {"hi", 50f, 70f, (float) (int) (20 * ratio), 0xff0000, 100}, calls.get(2));

        Object[] image = calls.get(3);
        assertSame(GameLib.image.get("waku")[0].getBitmap(), image[0]);
        assertEquals(128, image[2]);
        // The points are the centre of the 120x120 waku bitmap, then the midpoints of its right,
        // left, bottom and top edges.
        float[] p = {60, 60, 120, 60, 0, 60, 60, 120, 60, 0};
        ((Matrix) image[1]).mapPoints(p);
        assertEquals(100, p[0], 0.01);
        assertEquals(200, p[1], 0.01);
        // Turned 90 degrees: the bitmap's width now runs down the screen, its height across.
        assertEquals(0, p[2] - p[4], 0.01);
        assertEquals(60 * ratio, p[3] - p[5], 0.01);
        // The height of 30 gets no correction and, after the turn, runs right to left along x.
        assertEquals(-30, p[6] - p[8], 0.01);
        assertEquals(0, p[7] - p[9], 0.01);
    }
}
