/*
 * Checks the title screen's touch areas. A tap away from the buttons leaves the title and plays no
 * sound. The start area opens the player count with one decide sound, and a press on the end area
 * plays back and finishes the activity.
 */
package com.velsatix.gamelib.game.scene;

import static com.velsatix.gamelib.GameHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.velsatix.gamelib.GameHost;
import com.velsatix.gamelib.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleSceneTest {
    private GameHost host;

    @After
    public void stop() throws InterruptedException {
        host.stop();
    }

    @Test
    public void startOpensPlayerCountAndElsewhereDoesNothing() {
        host = new GameHost().start();
        assertTrue(scene() instanceof TitleScene);
        frames(2);
        host.tap(240, 300);
        frames(2);
        assertTrue(scene() instanceof TitleScene);
        assertEquals(0, plays(R.raw.decide) + plays(R.raw.back));

        host.tap(150, 580);
        waitFor(() -> scene() instanceof DecidePlayerNumScene);
        assertEquals(1, plays(R.raw.decide));
    }

    @Test
    public void endPlaysBackAndFinishes() {
        host = new GameHost().start();
        frames(2);
        // Only a press is sent, with no release, so the end action has to fire on the press
        // itself.
        host.touch(MotionEvent.ACTION_DOWN, 330, 580);
        waitFor(() -> {
            // Robolectric runs main-looper tasks only when the looper is idled, so each poll idles
            // it before checking whether the activity is finishing.
            shadowOf(Looper.getMainLooper()).idle();
            return host.activity.isFinishing();
        });
        assertEquals(1, plays(R.raw.back));
    }
}
