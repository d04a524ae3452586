/*
 * Checks the sprite life cycle and the sprite types built on it. The tests cover delay and delete
 * counts in updateInList, the removal of flagged sprites from a SpriteList, layer registration and
 * alpha, and sprites created during an update. They also cover hit checks between sprites, text
 * colour, size and alignment, and frame animation. Logged subclasses record each callback with the
 * frame count, so call order and counts can be compared.
 */
package com.velsatix.gamelib.lib.sprite;

import static com.velsatix.gamelib.GameHost.images;
import static org.junit.Assert.*;

import com.velsatix.gamelib.GameHost;
import com.velsatix.gamelib.lib.GameLib;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpriteTest {
    private final List<String> log = new ArrayList<>();

    private class Logged extends Sprite {
        private final String name;

        Logged(String name) { this.name = name; }

        public void init() { log.add(name + ".init" + getCount()); }

        public void update() { log.add(name + ".update" + getCount()); }

        public void delete() { log.add(name + ".delete"); }
    }

    @Before
    public void launch() {
        new GameHost();
    }

    @Test
    public void delayHoldsTheCountAndDeleteCountFlagsAfterThatUpdate() {
        Logged s = new Logged("s");
        s.setDelayCount(2).setDeleteCount(3);
        // With a delay of 2, the first two updates leave the count at 0 and run no callbacks.
        s.updateInList();
        s.updateInList();
        assertEquals(0, s.getCount());
        assertTrue(log.isEmpty());
        s.updateInList();
        s.updateInList();
        assertFalse(s.isDelete());
        // init and the first update share count 1 on the third call. The fifth call runs update
        // with count 3 and then sets the delete flag, which matches the delete count of 3.
        s.updateInList();
        assertTrue(s.isDelete());
        assertEquals(Arrays.asList("s.init1", "s.update1", "s.update2", "s.update3"), log);
    }

    @Test
    public void listDropsFlaggedSpritesInOrder() {
        SpriteList<Sprite> list = new SpriteList<>();
        Logged a = new Logged("a"), b = new Logged("b"), c = new Logged("c"), d = new Logged("d");
        list.addAll(Arrays.asList(a, b, c, d));
        b.setDelete();
        d.setDelete();
        // b and d leave the list and their delete callbacks run, while a and c keep their order.
        list.updateAll();
        assertEquals(Arrays.asList(a, c), list);
        assertTrue(log.containsAll(Arrays.asList("b.delete", "d.delete")));
        assertFalse(log.contains("a.delete") || log.contains("c.delete"));
    }

    @Test
    public void layersAndAlpha() {
        // A negative layer keeps the sprite out of the "waku" image list, but layer 200 puts it
        // in.
        new SpriteImage(0, 0, -1, "waku");
        assertTrue(images("waku").isEmpty());
        SpriteImage s = new SpriteImage(0, 0, 200, "waku");
        assertEquals(Arrays.asList(s), images("waku"));
        // Alpha clamps to 255. Subtracting 255 reaches 0 without deletion, but going below 0
        // clamps to 0 and sets the delete flag.
        s.setAlpha(300);
        assertEquals(255, s.getAlpha(), 0);
        s.addAlpha(-255);
        assertFalse(s.isDelete());
        s.addAlpha(-1);
        assertEquals(0, s.getAlpha(), 0);
        assertTrue(s.isDelete());
    }

    @Test
    public void aSpriteMadeInALayerUpdateMayOpenANewLayer() {
        new SpriteImage(0, 0, 1, "waku") {
            @Override
            public void update() { if (getCount() == 1) new SpriteImage(0, 0, 300, "maki"); }
        };
        // The layer-300 sprite made inside a layer-1 update is already present once this same
        // updateAll returns.
        GameLib.sprite.updateAll();
        assertEquals(1, images("maki").size());
    }

    @Test
    public void spriteChecksTakeTheOtherSpritesCircleRadius() {
        SpriteImage box = new SpriteImage(0, 0, 1, "waku").setWidth(20).setHeight(20);
        SpriteImage ball = new SpriteImage(25, 0, 1, "waku").setWidth(20).setHeight(20);
        // Both checks take the ball's circle as their second shape: no hit at x 25, a hit at x 15.
        assertFalse(box.hitCheckRectToCircle(ball));
        assertFalse(box.hitCheckEllipseToCircle(ball));
        ball.setX(15);
        assertTrue(box.hitCheckRectToCircle(ball));
        assertTrue(box.hitCheckEllipseToCircle(ball));
    }

    @Test
    public void textClampsColoursDeletesAtSizeZeroAndAlignsOnItsBasePoint() {
        SpriteText t = new SpriteText(100, 50, 1, "wide", 20).setRed(300).setGreen(-5);
        assertEquals(255, t.getRed());
        assertEquals(0, t.getGreen());
        new SpriteText(100, 50, 2, "wide", 20).setBasePointCenter();
        new SpriteText(100, 50, 3, "wide", 20).setBasePointRight();
        List<Object[]> calls = GameHost.drawFrame();
        double w = t.getWidth();
        // Slot 1 of each call holds the x used for drawing: left-aligned text starts at 100,
        // centred text at 100 - w/2 and right-aligned text at 100 - w, where w is the text width.
        assertEquals(100f, calls.get(1)[1]);
        assertEquals(100 - w / 2, (float) calls.get(2)[1], 0.01);
        assertEquals(100 - w, (float) calls.get(3)[1], 0.01);
        // A size of 20 minus 20 gives 0, which sets the delete flag.
        t.addSize(-20);
        assertTrue(t.isDelete());
    }

    @Test
    public void animationStepsEveryAnimationTimeThenWrapsOrStops() {
        SpriteImage loop = new SpriteImage(0, 0, 1, "maki").setAnimationTime(2);
        loop.setAnimationLoop(true);
        SpriteImage once = new SpriteImage(0, 0, 1, "maki").setAnimationTime(2);
        // With an animation time of 2, eight updates advance four frames, to frame 4.
        for (int i = 0; i < 8; i++) { loop.updateInList(); once.updateInList(); }
        assertEquals(4, loop.getAnimation());
        assertEquals(4, once.getAnimation());
        assertFalse(once.isDelete());
        loop.updateInList();
        once.updateInList();
        assertEquals(4, once.getAnimation());
        // On the tenth update the looping sprite wraps to frame 0, while the other stays on frame
        // 4 and is flagged deleted.
        loop.updateInList();
        once.updateInList();
        assertEquals(0, loop.getAnimation());
        assertFalse(loop.isDelete());
        assertEquals(4, once.getAnimation());
        assertTrue(once.isDelete());
    }
}
