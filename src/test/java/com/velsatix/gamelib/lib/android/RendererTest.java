package com.velsatix.gamelib.lib.android;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.SurfaceHolder;

import com.velsatix.gamelib.GameHost;
import com.velsatix.gamelib.lib.GameLib;
import com.velsatix.gamelib.lib.sprite.SpriteImage;
import com.velsatix.gamelib.lib.sprite.SpriteText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class RendererTest {

    /** What a frame asked of the canvas, with the paint's state at that call. */
    private static final class Recorder extends Canvas {
        final List<Object[]> calls = new ArrayList<>();

        @Override
        public void drawColor(int color) { calls.add(new Object[] {color}); }

        @Override
        public void drawBitmap(Bitmap b, Matrix m, Paint p) { calls.add(new Object[] {b, new Matrix(m), p.getAlpha()}); }

        @Override
        public void drawText(String t, float x, float y, Paint p) {
            calls.add(new Object[] {t, x, y, p.getTextSize(), p.getColor() & 0xffffff, p.getAlpha()});
        }
    }

    @Test
    public void aFramePaintsWhiteThenEachLayerInOrder() throws Exception {
        new GameHost();
        Recorder canvas = new Recorder();
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (p, m, a) -> m.getName().equals("lockCanvas") ? canvas : null);
        SpriteImage top = new SpriteImage(100, 200, 5, "waku").setWidth(60).setHeight(30).setAngle(90);
        top.setAlpha(128);
        new SpriteImage(10, 10, 2, "dummy");
        new SpriteText(50, 70, 3, "hi", 20).setRed(255).setAlpha(100);

        GameLib.renderer.begin();
        GameLib.sprite.drawAll(holder);
        GameLib.renderer.finish(holder);
        GameLib.renderer.begin();

        // The view is 320x470 px, so widths and text sizes get the correction (480/320)/(800/470).
        double ratio = (480.0 / 320) / (800.0 / 470);
        assertEquals(4, canvas.calls.size());
        assertEquals(Color.WHITE, canvas.calls.get(0)[0]);
        assertSame(GameLib.image.get("dummy")[0].getBitmap(), canvas.calls.get(1)[0]);
        assertArrayEquals(new Object[] {"hi", 50f, 70f, (float) (int) (20 * ratio), 0xff0000, 100}, canvas.calls.get(2));

        Object[] image = canvas.calls.get(3);
        assertSame(GameLib.image.get("waku")[0].getBitmap(), image[0]);
        assertEquals(128, image[2]);
        float[] p = {60, 60, 120, 60, 0, 60, 60, 120, 60, 0};
        ((Matrix) image[1]).mapPoints(p);
        assertEquals(100, p[0], 0.01);
        assertEquals(200, p[1], 0.01);
        // Turned 90 degrees: the bitmap's width now runs down the screen, its height across.
        assertEquals(0, p[2] - p[4], 0.01);
        assertEquals(60 * ratio, p[3] - p[5], 0.01);
        assertEquals(-30, p[6] - p[8], 0.01);
        assertEquals(0, p[7] - p[9], 0.01);
    }
}
