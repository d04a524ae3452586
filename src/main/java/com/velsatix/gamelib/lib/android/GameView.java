/*
 * Drives the game as a fixed-resolution surface whose own thread runs one frame after another
 * while the surface exists. surfaceCreated sets the touch scale from the real view size and starts
 * the loop. Each pass of run updates touch, then the scene, then all sprites. It then hands
 * drawing to the renderer and sleeps through the timer. surfaceDestroyed clears the thread field
 * that the loop tests, which ends the loop.
 */
package com.velsatix.gamelib.lib.android;

import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.velsatix.gamelib.lib.GameLib;

/**
 * SurfaceViewを継承（Runnableインタフェースを追加）。
 * <p>
 * 初期化に必要な処理や、ゲームループを行うスレッドを生成する。<br>
 * ゲームループでは、1.update 2.draw を行う。<br>
 * スレッドを実行して、ループを開始する。<br>
 */
public final class GameView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    /**
     * WIDTH and HEIGHT are the logical resolution: the surface buffer is fixed to it, and Touch,
     * Renderer and SpriteCamera scale against it. WAITTIME is the frame period in milliseconds
     * given to the timer, so 33 gives about 30 frames per second.
     */
    public static int WIDTH = 480;
    public static int HEIGHT = 800;
    public static int WAITTIME = 33;

    /**
     * Volatile so that the null written by surfaceDestroyed on the UI thread is seen by the check
     * in run on the loop thread.
     */
    private volatile Thread thread;
    private Timer timer;
    private SurfaceHolder holder;

    public GameView(Context context) {
        super(context);

        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        holder = getHolder();
        holder.addCallback(this);
        holder.setFixedSize(WIDTH, HEIGHT);

        timer = new Timer();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // タッチ座標とウィンドウサイズのズレを修正する。
        double scaleX = (1.0 * getWidth()) / WIDTH;
        double scaleY = (1.0 * getHeight()) / HEIGHT;
        // For example, a 1080 by 1920 view gives scales of 2.25 and 2.4, and Touch divides raw
        // event coordinates by these to get logical positions.
        GameLib.touch.setScale(scaleX, scaleY);

        thread = new Thread(this); // ゲームループをスレッドで実現
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int f, int w, int h) {}

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // run checks this field once per frame, so the current frame finishes before the loop
        // exits; the join waits for it, so the loop has ended before the surface goes.
        Thread loop = thread;
        thread = null;
        try {
            if(loop != null) loop.join();
        } catch(InterruptedException e) {}
    }

    @Override
    public void run() {
        while(thread != null) {
            update();
            draw();
            timer.wait(WAITTIME);
        }
    }

    private void update() {
        // Touch is updated first so the scene and sprites read this frame's press count. The scene
        // runs before the sprites so that a pending scene switch clears the old sprites before any
        // sprite updates.
        GameLib.touch.update();
        GameLib.scene.update();
        GameLib.sprite.updateAll();
    }

    private void draw() {
        GameLib.renderer.begin();
        GameLib.sprite.drawAll(holder);
        GameLib.renderer.finish(holder);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        GameLib.touch.onTouch(e);
        // Returning true consumes the event, so the moves and the release that follow keep
        // arriving at this view.
        return true;
    }
}
