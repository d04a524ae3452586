/*
 * Screenshots the real game from start to play. The test puts a proxy in place of GameView's
 * private holder, so every frame the loop draws lands in one bitmap of the game's logical size.
 * Each post copies that bitmap into shown, and save writes the most recent copy as a PNG. The test
 * taps through the title and the player count, waits for the deal, then opens the first card.
 */
package com.velsatix.gamelib;

import static com.velsatix.gamelib.GameHost.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.velsatix.gamelib.game.data.Card;
import com.velsatix.gamelib.lib.android.GameView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * Starts the game as a 480x800 device would: the surface draws into a bitmap, and each screen
 * reached by touch is saved to target/start/ as a PNG.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Sized to GameView.WIDTH by GameView.HEIGHT, so the PNGs are in game units whatever the
     * view's pixel size.
     */
    private final Bitmap frame = Bitmap.createBitmap(GameView.WIDTH, GameView.HEIGHT, Bitmap.Config.ARGB_8888);
    /**
     * Volatile because the loop thread writes it inside the proxy and the test thread reads it in
     * save.
     */
    private volatile Bitmap shown;

    @Test
    public void play() throws Exception {
        GameHost host = new GameHost();
        Canvas canvas = new Canvas(frame);
        Field holder = GameView.class.getDeclaredField("holder");
        holder.setAccessible(true);
        // Set before host.start(), so the loop locks this canvas rather than a surface Robolectric
        // cannot provide.
        holder.set(host.view, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {SurfaceHolder.class},
                (p, m, a) -> {
                    if (m.getName().equals("lockCanvas")) return canvas;
                    // Copying on post means save sees a finished frame even while the next one is
                    // being drawn into frame.
                    if (m.getName().equals("unlockCanvasAndPost")) shown = frame.copy(Bitmap.Config.ARGB_8888, false);
                    return null;
                }));
        host.start();
        frames(3);
        save("1-title");
        host.tap(150, 580);
        frames(3);
        save("2-players");
        // The player-count buttons sit at y = 138 + 127·i, so 265 is the second one, which starts
        // a game for 3 players.
        host.tap(240, 265);
        frames(3);
        Card[] slots = field(scene(), "fieldCards");
        waitFor(() -> Arrays.stream(slots).allMatch(c -> c != null));
        frames(60);
        save("3-game");
        while (!slots[0].isOpen()) host.tap(100, 385);
        frames(40);
        save("4-card-open");
        host.stop();
    }

    /**
     * Needs at least one posted frame, because shown stays null until the first
     * unlockCanvasAndPost.
     */
    private void save(String name) throws Exception {
        File dir = new File("target/start");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shown.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(scene().getClass().getSimpleName() + " shown in " + file);
    }
}
