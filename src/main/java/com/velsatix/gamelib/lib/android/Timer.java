/*
 * Paces the game loop to a fixed period and keeps a frames-per-second figure, measured every 30
 * calls.
 */
package com.velsatix.gamelib.lib.android;

/** タイマークラス
 * 
 * GameViewにて必要。<br>
 * Thread.sleepにて、各スレッドにWAITTIME分の処理中断を行う。<br>
 */
public final class Timer {
    private long oldTime = System.nanoTime();
    private long fpsTime = System.nanoTime();
    private int fpsCount = 0;
    private int fps = 0;

    public void wait(int ms) {
        // Time since the previous call ended is subtracted, so the frame's work counts toward the
        // period. For example, 33 ms with 20 ms of work sleeps 13 ms, and a frame that runs over
        // sleeps 0.
        long sleepTime = Math.max(ms - (System.nanoTime() - oldTime) / 1000000, 0);
        try {
            Thread.sleep(sleepTime);
        } catch(InterruptedException e) {
            e.printStackTrace();
        }
        oldTime = System.nanoTime();

        final int FPSWAITTIME = 30;
        fpsCount++;
        if(fpsCount % FPSWAITTIME == 0) {
            double ftime = (System.nanoTime() - fpsTime) / 1000000;
            // fps is 30 frames divided by the elapsed time; 1000 ms for 30 frames gives 30.
            fps = (int)((1000 / ftime) * FPSWAITTIME);
            fpsTime = System.nanoTime();
        }
    }

    public int getFps() {
        return fps;
    }
}
