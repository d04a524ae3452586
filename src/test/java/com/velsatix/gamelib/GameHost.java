/*
 * Drives the game inside Robolectric for the tests. The constructor builds MainActivity and finds
 * its GameView; start and stop then call the surface callbacks that begin and end the game loop on
 * its own thread. touch and tap turn game coordinates into view pixels and feed them through the
 * view. The static helpers read the game's live state through GameLib and reflection: the current
 * scene, the sound pool and named sprites. waitFor polls the test thread against the loop thread
 * until a condition holds, and drawFrame renders one frame onto a recording canvas.
 */
package com.velsatix.gamelib;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.velsatix.gamelib.gamelib.MainActivity;
import com.velsatix.gamelib.lib.GameLib;
import com.velsatix.gamelib.lib.android.GameView;
import com.velsatix.gamelib.lib.scene.Scene;
import com.velsatix.gamelib.lib.sprite.SpriteImage;
import com.velsatix.gamelib.lib.sprite.SpriteLayer;
import com.velsatix.gamelib.lib.sprite.SpriteVisual;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a device: launches MainActivity under Robolectric, creates and destroys the
 * surface so that GameView's loop runs, and sends touches in screen pixels.
 */
public final class GameHost {
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final GameView view;
    /** Every MediaPlayer that the game created, in order. */
    public final List<MediaPlayer> players = new ArrayList<>();

    public GameHost() {
        GameView.WAITTIME = 1;
        // The shadow player needs media info for each data source the game gives it, so a default
        // one is returned for every source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Players are recorded in creation order, so tests can tell the first BGM player from
        // those made later by index.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // setup() takes the activity through create, start and resume, so the game's libraries are
        // ready when the constructor returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Relies on the GameView being the first child of the first child of the content frame;
        // any other layout makes this cast fail.
        view = (GameView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    public GameHost start() {
        // Robolectric never creates a real surface, so the callback is called by hand; returning
        // this lets a test write new GameHost().start().
        view.surfaceCreated(view.getHolder());
        return this;
    }

    /** Ends the loop as surfaceDestroyed does, and waits for its last frame. */
    public void stop() throws InterruptedException {
        view.surfaceDestroyed(view.getHolder());
        // Finds the loop by looking for any thread whose stack holds a GameView frame, and joins
        // it for up to 2 s; if the loop has already ended, no thread matches and stop returns at
        // once.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getClassName().equals(GameView.class.getName())) { t.join(2000); break; }
            }
        }
    }

    public void touch(int action, double x, double y) {
        long now = SystemClock.uptimeMillis();
        // Scales from game units to view pixels: with a game width of 480 and a view 320 px wide,
        // x = 240 becomes 160 px.
        MotionEvent e = MotionEvent.obtain(now, now, action,
                (float) (x * view.getWidth() / GameView.WIDTH), (float) (y * view.getHeight() / GameView.HEIGHT), 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A press held until the loop has seen it, then released until the loop has seen that. */
    public void tap(double x, double y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Each loop update raises the held count, so 2 means the loop has seen the press for at
        // least two frames. Without these waits, a down and an up could both land between two
        // updates and the press would be lost.
        waitFor(() -> GameLib.touch.getCount() >= 2);
        touch(MotionEvent.ACTION_UP, x, y);
        waitFor(() -> GameLib.touch.getCount() == 0);
    }

    public static void waitFor(BooleanSupplier condition) {
        // Gives the game 60 s, polling every millisecond; fail throws, so a stuck game ends the
        // test rather than hanging it.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("the game never reached the awaited state");
            SystemClock.sleep(1);
        }
    }

    public static Scene scene() {
        return (Scene) field(GameLib.scene, "currentScene");
    }

    /** Waits a few frames of the current scene. */
    public static void frames(int n) {
        Scene s = scene();
        // The target is taken from the scene current at the call, n counts past its present one.
        int end = s.getCount() + n;
        waitFor(() -> s.getCount() >= end);
    }

    public static ShadowSoundPool pool() {
        return shadowOf((SoundPool) field(GameLib.sound, "soundPool"));
    }

    public static int plays(int resId) {
        return pool().getResourcePlaybacks(resId).size();
    }

    public static List<SpriteImage> images(String name) {
        List<SpriteImage> found = new ArrayList<>();
        // Each layer list and each layer is copied first, so the loop thread's additions and
        // removals happen on the live lists, not on the ones being walked; deleted sprites are
        // left out.
        for (Object layer : new ArrayList<>((List<?>) field(GameLib.sprite, "layers"))) {
            for (SpriteVisual s : new ArrayList<>((SpriteLayer) layer)) {
                if (s instanceof SpriteImage && name.equals(((SpriteImage) s).getName()) && !s.isDelete()) {
                    found.add((SpriteImage) s);
                }
            }
        }
        return found;
    }

    /** What a frame asked of the canvas, with the paint's state at each call. */
    private static final class Recorder extends Canvas {
        /**
         * One entry per call: drawColor gives {color}, drawBitmap gives {bitmap, matrix copy,
         * alpha}, and drawText gives {text, x, y, size, rgb, alpha}. Nothing is drawn, because
         * super is never called.
         */
        final List<Object[]> calls = new ArrayList<>();

        @Override
        public void drawColor(int color) { calls.add(new Object[] {color}); }

        @Override
        public void drawBitmap(Bitmap b, Matrix m, Paint p) { calls.add(new Object[] {b, new Matrix(m), p.getAlpha()}); }

        @Override
        public void drawText(String t, float x, float y, Paint p) {
            // Masking with 0xffffff drops the colour's alpha byte, which is recorded on its own
            // from getAlpha.
            calls.add(new Object[] {t, x, y, p.getTextSize(), p.getColor() & 0xffffff, p.getAlpha()});
        }
    }

    /** Draws one frame, as GameView does, on a holder whose lockCanvas gives a canvas; returns its calls. */
    public static List<Object[]> drawFrame() {
        Recorder canvas = new Recorder();
        // The proxy answers lockCanvas with the recorder and every other holder method with null.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(GameHost.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (p, m, a) -> m.getName().equals("lockCanvas") ? canvas : null);
        // Calls begin, drawAll and finish in that order on the proxy holder, then calls begin once
        // more, so the renderer is left begun after the frame.
        GameLib.renderer.begin();
        GameLib.sprite.drawAll(holder);
        GameLib.renderer.finish(holder);
        GameLib.renderer.begin();
        return canvas.calls;
    }

    /**
     * Walks from the runtime class up through its superclasses, so the first declared field with
     * that name wins and private fields can be read. A missing name throws AssertionError, and the
     * unchecked cast means a wrong T shows up only as a ClassCastException in the caller.
     */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException e) {
                // 親クラスを探す
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }
}
