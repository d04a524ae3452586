/*
 * Checks both result scenes. show saves the player count and scores, builds the scene and runs the
 * loop until the BACK button appears. It then checks that main_syu played once per point and that
 * the MyNumber sprites hold the scores in player order. The badge tests compare each winner2
 * badge's x with that player's maki sprite.
 */
package com.velsatix.gamelib.game.scene;

import static com.velsatix.gamelib.GameHost.*;
import static org.junit.Assert.*;

import com.velsatix.gamelib.GameHost;
import com.velsatix.gamelib.R;
import com.velsatix.gamelib.game.data.MyNumber;
import com.velsatix.gamelib.lib.GameLib;
import com.velsatix.gamelib.lib.sprite.SpriteImage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class ResultSceneTest {
    private GameHost host;

    /**
     * Also runs for the test that never starts the loop; stop then finds no GameView thread and
     * returns at once.
     */
    @After
    public void stop() throws InterruptedException {
        host.stop();
    }

    @Test
    public void tiedPlayersEachGetABadge() {
        // Players 1 and 2 tie at 5, so both get a badge; main_syu plays 2 + 5 + 5 = 12 times.
        show(ResultScene::new, 2, 5, 5);
        assertEquals(1, plays(R.raw.result_end));
        assertBadgesOn(1, 2);
        backToPlayerCount();
    }

    @Test
    public void quietResultSendsNoMarkerForAPlayerWithoutPoints() {
        // Player 0 has no points, so only player 1 gets a badge.
        show(ResultScene2::new, 0, 3);
        assertEquals(0, plays(R.raw.result_end));
        assertBadgesOn(1);
        backToPlayerCount();
    }

    @Test
    public void withNoPointsTheBadgesKeepTheirSize() {
        host = new GameHost();
        GameLib.savedata.set("playerNum", 2);
        for (Supplier<Object> scene : Arrays.<Supplier<Object>>asList(ResultScene::new, ResultScene2::new)) {
            scene.get();
            for (int i = 0; i < 30; i++) {
                // Drives 30 frames on the test thread, scene first and then sprites, because the
                // loop is not running here.
                GameLib.scene.update();
                GameLib.sprite.updateAll();
            }
            List<SpriteImage> badges = images("winner");
            assertEquals(2, badges.size());
            for (SpriteImage badge : badges) assertEquals(42, badge.getWidth(), 0);
        }
    }

    /** Shows the scene for these scores and waits for its BACK button, counting the markers sent. */
    private void show(Supplier<Object> scene, int... scores) {
        host = new GameHost();
        GameLib.savedata.set("playerNum", scores.length);
        int sum = 0;
        for (int i = 0; i < scores.length; i++) {
            GameLib.savedata.set("player" + i, scores[i]);
            sum += scores[i];
        }
        scene.get();
        host.start();
        waitFor(() -> !images("return_button").isEmpty());
        assertEquals(sum, plays(R.raw.main_syu));
        List<Integer> shown = new ArrayList<>();
        // Relies on the players' MyNumbers being the first ones in the sprite list, in player
        // order.
        for (Object s : new ArrayList<>((List<?>) field(GameLib.sprite, "list"))) {
            if (s instanceof MyNumber) shown.add(((MyNumber) s).getNum());
        }
        for (int i = 0; i < scores.length; i++) assertEquals(scores[i], (int) shown.get(i));
    }

    private static void assertBadgesOn(int... winners) {
        List<SpriteImage> badges = images("winner2");
        List<SpriteImage> makis = images("maki");
        assertEquals(winners.length, badges.size());
        for (int i = 0; i < winners.length; i++) {
            // Badge i must be at the same x as the maki of the i-th winner.
            assertEquals(makis.get(winners[i]).getX(), badges.get(i).getX(), 0.01);
        }
    }

    private void backToPlayerCount() {
        // (240, 482) is the result scene's BACK button, which leads to the player-count screen.
        host.tap(240, 482);
        waitFor(() -> scene() instanceof DecidePlayerNumScene);
    }
}
