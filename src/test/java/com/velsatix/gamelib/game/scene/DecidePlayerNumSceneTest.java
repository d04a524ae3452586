/*
 * For each player-count button, taps it and checks that TestScene starts with that count saved,
 * then goes back to a fresh DecidePlayerNumScene. After all four, the last button must lead to the
 * title.
 */
package com.velsatix.gamelib.game.scene;

import static com.velsatix.gamelib.GameHost.*;
import static org.junit.Assert.*;

import com.velsatix.gamelib.GameHost;
import com.velsatix.gamelib.lib.GameLib;
import com.velsatix.gamelib.lib.scene.Scene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecidePlayerNumSceneTest {

    @Test
    public void eachButtonStartsTheGameWithItsPlayerCountAndBackReturns() throws Exception {
        GameHost host = new GameHost();
        // Constructing a scene is enough for it to become current once the loop runs.
        new DecidePlayerNumScene();
        host.start();
        for (int i = 0; i < 4; i++) {
            // Waits for more than one frame of the scene, so the tap arrives when its buttons are
            // live.
            waitFor(() -> scene() instanceof DecidePlayerNumScene && scene().getCount() > 1);
            // The y values are 138, 265, 392 and 519 for 2 to 5 players.
            host.tap(240, 138 + 127 * i);
            waitFor(() -> scene() instanceof TestScene);
            assertEquals(i + 2, GameLib.savedata.getToInt("playerNum"));
            Scene next = new DecidePlayerNumScene();
            waitFor(() -> scene() == next);
        }
        waitFor(() -> scene().getCount() > 1);
        host.tap(240, 650);
        waitFor(() -> scene() instanceof TitleScene);
        host.stop();
    }
}
