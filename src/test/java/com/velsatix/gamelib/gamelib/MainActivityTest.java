/*
 * Checks MainActivity's start, back key and pause and resume. At start every drawable must be
 * loaded into GameLib.image with sizes that match the bitmaps, and the named sheets must be cut
 * into the counts shown. The 27 sound-effect keys must together play every raw sound but the BGM,
 * and the title must be current. Pause must write savedata to SharedPreferences and release the
 * BGM player. Resume must read the saved values back, build a new SoundPool and start a new BGM
 * player.
 */
package com.velsatix.gamelib.gamelib;

import static com.velsatix.gamelib.GameHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.view.KeyEvent;

import com.velsatix.gamelib.GameHost;
import com.velsatix.gamelib.R;
import com.velsatix.gamelib.game.scene.TestScene;
import com.velsatix.gamelib.game.scene.TitleScene;
import com.velsatix.gamelib.lib.GameLib;
import com.velsatix.gamelib.lib.android.ImageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startLoadsEveryImageAndSoundAndRunsTheTitle() throws Exception {
        new GameHost();
        for (Field f : R.drawable.class.getFields()) {
            // Launcher icons are skipped.
            if (f.getName().startsWith("ic_launcher")) continue;
            ImageData[] frames = GameLib.image.get(f.getName());
            assertNotNull(f.getName(), frames);
            for (ImageData d : frames) {
                assertNotNull(f.getName(), d.getBitmap());
                // The stored size must match the bitmap, so no sheet's frame size disagrees with
                // the cut it was made from.
                assertEquals(d.getWidth(), d.getBitmap().getWidth());
                assertEquals(d.getHeight(), d.getBitmap().getHeight());
            }
        }
        // Checks the frame count and the size of the last frame: maki is cut into 5 frames of
        // 74x93.
        assertFrames("color", 16, 2, 2);
        assertFrames("maki", 5, 74, 93);
        assertFrames("main_select", 5, 30, 83);
        assertFrames("number", 10, 25, 50);
        assertFrames("dummy", 1, 2, 2);
        assertFrames("waku", 1, 120, 120);
        assertEverySoundLoaded();
        assertTrue(scene() instanceof TitleScene);
    }

    private static void assertFrames(String name, int count, int width, int height) {
        ImageData[] frames = GameLib.image.get(name);
        assertEquals(name, count, frames.length);
        assertEquals(width, frames[count - 1].getWidth());
        assertEquals(height, frames[count - 1].getHeight());
    }

    /** Every key plays, and together they reach every sound but the BGM. */
    private static void assertEverySoundLoaded() throws Exception {
        Map<String, Integer> keys = field(GameLib.sound, "seMap");
        // Several keys may share one sound; what counts is that together they cover every raw
        // resource except main_bgm.
        assertEquals(27, keys.size());
        for (String key : keys.keySet()) GameLib.sound.playSE(key);
        for (Field f : R.raw.class.getFields()) {
            // getInt(null) reads the static resource id of each R.raw field.
            if (f.getInt(null) != R.raw.main_bgm) assertTrue(f.getName(), pool().wasResourcePlayed(f.getInt(null)));
        }
    }

    @Test
    public void backKeyAsksBeforeClosing() {
        GameHost host = new GameHost();
        host.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idles the main looper so the dialog's click handling runs before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(host.activity.isFinishing());

        host.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void pauseSavesAndReleasesAndResumeRestores() throws Exception {
        GameHost host = new GameHost();
        GameLib.savedata.set("playerNum", 2);
        new TestScene();
        host.start();
        waitFor(() -> host.players.size() == 1 && host.players.get(0).isPlaying());
        // The loop is stopped first, so only the lifecycle calls below change state.
        host.stop();

        GameLib.savedata.set("best", 12);
        SoundPool before = field(GameLib.sound, "soundPool");
        host.controller.pause();
        // Pause stores savedata in the "data" preferences as strings, so 12 is read back as "12".
        assertEquals("12", host.activity.getSharedPreferences("data", 0).getString("best", null));
        assertEquals("END", shadowOf(host.players.get(0)).getState().name());

        GameLib.savedata.set("best", 3);
        host.controller.resume();
        // The in-memory 3 is replaced on resume by the 12 saved on pause.
        assertEquals(12, GameLib.savedata.getToInt("best"));
        assertNotSame(before, field(GameLib.sound, "soundPool"));
        assertEverySoundLoaded();
        // Index 1 is the player created on resume, after the first one was released.
        MediaPlayer bgm = host.players.get(1);
        assertTrue(bgm.isPlaying());

        // A new BGM stops and releases the one that plays.
        GameLib.sound.playBGM(R.raw.main_bgm);
        assertEquals("END", shadowOf(bgm).getState().name());
        assertTrue(host.players.get(2).isPlaying());
    }
}
