/*
 * Records draw commands during a frame and replays them on a separate thread onto the locked
 * surface canvas. begin waits for the previous replay thread and rewinds the write index. image
 * and text fill reusable DrawData slots from index 0 upward. finish starts a RendererThread that
 * clears the canvas to white and draws slots 0 to current minus 1 in order. Calls must come as
 * begin, then any image or text calls, then finish, because the replay reads the shared slots,
 * index, Paint and Canvas while it runs.
 */
package com.velsatix.gamelib.lib.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.velsatix.gamelib.lib.GameLib;

import java.util.ArrayList;

/**
 * HolderとCanvasに関する処理を行う。<br>
 * 基本的な動作は、Holderをlockしてからupdateして各種Drawをし、draw後にhodlerをunlockする。<br>
 */
public final class Renderer {
    /**
     * Pool of slots reused every frame so that recording a command does not allocate. The
     * constructor fills 1024 up front, more are added when a frame needs them, and nothing here
     * removes them.
     */
    private ArrayList<DrawData> drawData = new ArrayList<DrawData>(1024);
    /**
     * Number of slots filled this frame, which is also the index of the next slot to write.
     */
    private int current = 0;
    private Thread thread;
    private Paint paint = new Paint();
    private Canvas canvas;

    public Renderer() {
        for(int i = 0; i < 1024; i++) {
            drawData.add(new DrawData());
        }
        paint.setFilterBitmap(true);
    }

    /**
     * 描画する途中でループが更新されると、切り替えが複雑になる。<br>
     * リセットが終わらないうちに、各種Drawをしないように、スレッドJoinを行う。<br>
     * 待ち処理だが、SurfaceViewは原則非メインスレッドからしかDrawしないので、UIが固まることはない。<br>
     */
    public void begin() {
        try {
            // Waiting here stops the previous replay from reading slots while they are overwritten
            // for the next frame.
            if(thread != null) thread.join();
        } catch(InterruptedException e) {}
        current = 0;
    }

    /**
     * 別スレッドを走らせて描画。UIが固まるのを防ぐ。
     * SurfaceViewはどのみち非メインから操作。
     */
    public void finish(final SurfaceHolder holder) {
        thread = new RendererThread(holder);
        thread.start();
    }

    private class RendererThread extends Thread {
        private SurfaceHolder holder;

        private RendererThread(SurfaceHolder holder_) {
            holder = holder_;
        }

        public void run() {
            paint.setAntiAlias(false);
            canvas = holder.lockCanvas();
            // lockCanvas returns null when the surface is not available, and the frame is then
            // dropped without drawing.
            if(canvas == null) return;
            canvas.drawColor(Color.WHITE);
            for(int i = 0; i < current; i++) {
                DrawData dd = drawData.get(i);
                dd.draw();
            }
            holder.unlockCanvasAndPost(canvas);
        }
    }

    public void image(double x, double y, Bitmap bitmap) {
        image(x, y, bitmap, bitmap.getWidth(), bitmap.getHeight());
    }

    public void image(double x, double y, Bitmap bitmap, double width, double height) {
        image(x, y, bitmap, width, height, 0, 255);
    }

    public void image(double x, double y, Bitmap bitmap, double width, double height, double angle, double alpha) {
        // Adds one slot when every existing slot is in use, so get(current) stays in range.
        if(drawData.size() <= current) drawData.add(new DrawData());
        DrawData dd = drawData.get(current++);
        dd.mode = DrawData.IMAGE;
        dd.x = (float)x;
        dd.y = (float)y;
        dd.bitmap = bitmap;
        WindowManager wm = (WindowManager)GameLib.ofActivity().getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        int realwidth = disp.getWidth();
        int realheight = disp.getHeight();
        double scalex = (1.0 * GameView.WIDTH / realwidth);
        double scaley = (1.0 * GameView.HEIGHT / realheight);
        // The width is multiplied by scalex over scaley from the display size, while the height is
        // kept as passed. For a 1080 by 1920 display this is 0.444 over 0.417, so a width of 100
        // is recorded as about 106.7.
        dd.width = (float)(width * scalex / scaley);
        dd.height = (float)height;
        dd.angle = (float)angle;
        // Alpha is stored as given, on the 0 to 255 scale that Paint uses; the shorter overloads
        // pass 255 and angle 0.
        dd.alpha = (short)alpha;
    }

    public void text(double x, double y, String text, int size, int color, double alpha) {
        if(drawData.size() <= current) drawData.add(new DrawData());
        DrawData dd = drawData.get(current++);
        dd.x = (float)x;
        dd.y = (float)y;
        dd.text = text;
        dd.mode = DrawData.TEXT;
        WindowManager wm = (WindowManager)GameLib.ofActivity().getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        int realwidth = disp.getWidth();
        int realheight = disp.getHeight();
        double scalex = (1.0 * GameView.WIDTH / realwidth);
        double scaley = (1.0 * GameView.HEIGHT / realheight);
        // Text size gets the same scalex over scaley factor as image widths, truncated to an int.
        dd.size = (int)(size * (scalex / scaley));
        dd.color = color;
        dd.alpha = (short)alpha;
    }

    /**
     * One recorded command. mode selects which fields draw reads: position, width, height, angle,
     * alpha and bitmap for IMAGE, or position, text, size, colour and alpha for TEXT.
     */
    private class DrawData {
        float                x;
        float                y;
        float                width;
        float                height;
        float                angle;
        short                alpha;
        int                  color;
        int                  size;
        byte                 mode;
        static final byte    IMAGE = 0;
        static final byte    TEXT = 1;
        Bitmap               bitmap;
        String               text;

        void draw() {
            switch(mode) {
                case IMAGE:
                    paint.setAlpha(alpha);
                    Matrix m = new Matrix();
                    double scalex = width / bitmap.getWidth();
                    double scaley = height / bitmap.getHeight();
                    // The steps scale the bitmap to width by height, move its centre to the
                    // origin, rotate it by angle degrees about that centre, then move it to x, y,
                    // so x and y give the centre of the image.
                    m.postScale((float)scalex, (float)scaley);
                    m.postTranslate(-width / 2, -height / 2);
                    m.postRotate(angle);
                    m.postTranslate(x, y);
                    canvas.drawBitmap(bitmap, m, paint);
                    break;
                case TEXT:
                    paint.setTextSize(size);
                    paint.setColor(color);
                    // setColor also sets the alpha, so alpha is set after it.
                    paint.setAlpha(alpha);
                    // drawText puts the start of the baseline at x, y, unlike images, which are
                    // centred there.
                    canvas.drawText(text, x, y, paint);
                    break;
            }
        }
    }

}
