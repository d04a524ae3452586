/*
 * Plays a full two-player game by tapping cards, reading fieldCards, deckCards, who and
 * deckNumText by reflection. Two deliberate misses first check that the cards close, the turn
 * passes and wraps, and damage1 then damage2 play. After that only pairs are opened, and a running
 * score is kept as the summed card lengths divided by 10. The end checks the saved scores, the
 * sound counts and the make-up of all dealt cards, and what the empty deck shows.
 */
package com.velsatix.gamelib.game.scene;

import static com.velsatix.gamelib.GameHost.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;

import com.velsatix.gamelib.GameHost;
import com.velsatix.gamelib.R;
import com.velsatix.gamelib.game.data.Card;
import com.velsatix.gamelib.game.data.MyNumber;
import com.velsatix.gamelib.lib.GameLib;
import com.velsatix.gamelib.lib.sprite.SpriteImage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TestSceneTest {
    private GameHost host;
    private TestScene game;
    private Card[] slots;

    @After
    public void stop() throws InterruptedException {
        host.stop();
    }

    @Test
    public void aWholeGameOfTwoPlayers() throws Exception {
        host = new GameHost();
        ((AudioManager) host.activity.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 1, 0);
        GameLib.savedata.set("playerNum", 2);
        new TestScene();
        host.start();
        waitFor(() -> scene() instanceof TestScene && scene().getCount() > 1);
        game = (TestScene) scene();
        // Exactly one MediaPlayer exists and plays, the BGM the scene starts.
        waitFor(() -> host.players.size() == 1 && host.players.get(0).isPlaying());
        slots = field(game, "fieldCards");
        List<Point> deck = field(game, "deckCards");
        MyNumber left = field(game, "deckNumText");
        waitFor(() -> Arrays.stream(slots).allMatch(c -> c != null));
        // Once the table is full, 20 of the 28 cards are left in the deck.
        assertEquals(20, deck.size());
        assertEquals(20, left.getNum());

        // Two misses: the cards close again and the turn passes, wrapping after the last player.
        for (int turn = 1; turn <= 2; turn++) {
            int a = 0, b = 1;
            while (slots[b].getNum() == slots[a].getNum()) b++;
            open(a);
            host.tap(x(a), y(a));
            assertFalse(slots[b].isOpen());
            open(b);
            // After the first miss the turn goes to player 1; after the second, 2 % 2 = 0 wraps it
            // back to player 0.
            int next = turn % 2;
            waitFor(() -> (int) field(game, "who") == next);
            assertFalse(slots[a].isOpen() || slots[b].isOpen());
            assertEquals(1, plays(turn == 1 ? R.raw.damage1 : R.raw.damage2));
        }

        // Then pairs only: each goes to the player on turn, who keeps it.
        int[] scores = new int[2];
        Set<Card> dealt = new LinkedHashSet<>();
        while (true) {
            // Waits until no card is face up and the table has been refilled; once the deck is
            // empty, slots may stay null.
            waitFor(() -> Arrays.stream(slots).noneMatch(c -> c != null && c.isOpen())
                    && (deck.isEmpty() || Arrays.stream(slots).allMatch(c -> c != null)));
            List<Integer> onTable = new ArrayList<>();
            for (int i = 0; i < slots.length; i++) if (slots[i] != null) { onTable.add(i); dealt.add(slots[i]); }
            if (onTable.isEmpty()) break;
            int a = onTable.stream().filter(i -> pair(i) >= 0).findFirst().get(), b = pair(a);
            Card cardA = slots[a], cardB = slots[b];
            int who = field(game, "who");
            open(a);
            open(b);
            // Both slots must hold a different object, either null or a newly dealt card, before
            // the pair counts as taken.
            waitFor(() -> slots[a] != cardA && slots[b] != cardB);
            // Integer division: lengths 20 and 30 score (20 + 30) / 10 = 5.
            scores[who] += (cardA.getLength() + cardB.getLength()) / 10;
            // Finding a pair keeps the turn with the same player.
            assertEquals(who, (int) field(game, "who"));
        }

        waitFor(() -> scene() instanceof ResultScene2);
        assertEquals(scores[0], GameLib.savedata.getToInt("player0"));
        assertEquals(scores[1], GameLib.savedata.getToInt("player1"));
        // Each of the seven values has three cards of weight 1 and a fourth of weight 1, 1, 1, 2,
        // 2, 3 or 3, so 7·3 + 13 = 34.
        assertEquals(34, scores[0] + scores[1]);
        int getNin = 0;
        // Sums every raw id from main_open1 to main_open7, which relies on those ids being
        // consecutive; together they play once per point.
        for (int v = R.raw.main_open1; v <= R.raw.main_open7; v++) getNin += plays(v);
        assertEquals(34, getNin);

        // 28 cards, four of each value: three of weight 1, the fourth drawn from 1, 1, 1, 2, 2, 3, 3.
        assertEquals(28, dealt.size());
        List<Integer> fourth = new ArrayList<>();
        for (int v = 1; v <= 7; v++) {
            int n = 0, weights = 0;
            // Removing the three weight-1 cards from a value's weight sum leaves the weight of its
            // fourth card.
            for (Card c : dealt) if (c.getNum() == v) { n++; weights += c.getLength() / 10; }
            assertEquals(4, n);
            fourth.add(weights - 3);
        }
        fourth.sort(null);
        assertEquals(Arrays.asList(1, 1, 1, 2, 2, 3, 3), fourth);

        // The empty deck showed the cloud and faded the count.
        assertNotNull(field(game, "kumo"));
        assertEquals(1, plays(R.raw.main_ban));
        // Alpha 1 is how MyNumber hides a digit, so the remaining count is no longer shown.
        assertEquals(1, ((SpriteImage) field(left, "image1")).getAlpha(), 0);
        assertTrue(((SpriteImage) field(game, "remainImage")).isDelete());
    }

    /**
     * The columns sit at x = 100, 242 and 384, and the rows at y = 385, 527 and 669; slot 4 is at
     * (242, 527).
     */
    private static double x(int slot) { return slot % 3 * 142 + 100; }

    private static double y(int slot) { return slot / 3 * 142 + 385; }

    /**
     * Returns the first other slot holding the same number, or -1 when none is on the table.
     */
    private int pair(int slot) {
        for (int i = 0; i < slots.length; i++) {
            if (i != slot && slots[i] != null && slots[i].getNum() == slots[slot].getNum()) return i;
        }
        return -1;
    }

    /** Touches a face-down card until the game lets it flip. */
    private void open(int slot) {
        Card card = slots[slot];
        while (!card.isOpen()) host.tap(x(slot), y(slot));
    }
}
