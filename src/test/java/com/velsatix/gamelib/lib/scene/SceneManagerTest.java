/*
 * Checks scene switching through a log that every scene subclass appends to. A scene built before
 * the first update becomes current, and scenes built later take effect only after the next update.
 * Only the last one built is used. The old scene's delete and the new scene's init follow its
 * final update, and a sprite made under the old scene is flagged deleted one frame after the
 * switch.
 */
package com.velsatix.gamelib.lib.scene;

import static org.junit.Assert.*;

import com.velsatix.gamelib.GameHost;
import com.velsatix.gamelib.lib.GameLib;
import com.velsatix.gamelib.lib.sprite.SpriteImage;
import com.velsatix.gamelib.lib.sprite.SpriteManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SceneManagerTest {
    /**
     * Each Logged scene appends to this list, so the last assertion checks the call order across
     * scenes.
     */
    private final List<String> log = new ArrayList<>();

    private class Logged extends Scene {
        private final String name;

        Logged(String name) { this.name = name; }

        public void init() { log.add(name + ".init"); }

        public void update() { log.add(name + ".update"); }

        public void delete() { log.add(name + ".delete"); }
    }

    @Test
    public void switchesAfterTheUpdateAndDeletesTheOldSceneAFrameLater() {
        new GameHost();
        GameLib.scene = new SceneManager();
        GameLib.sprite = new SpriteManager();
        Logged first = new Logged("a");
        GameLib.scene.update();
        // b never becomes current: it has no entries in the expected log because c was built after
        // it, before the next update.
        new Logged("b");
        Logged last = new Logged("c");
        assertSame(first, GameHost.scene());
        SpriteImage sprite = new SpriteImage(0, 0, 1, "dummy");

        GameLib.scene.update();
        assertSame(last, GameHost.scene());
        // The sprite made while scene a was current survives the switching update and is flagged
        // only on the following one.
        assertFalse(sprite.isDelete());
        GameLib.scene.update();
        assertTrue(sprite.isDelete());
        assertEquals(Arrays.asList("a.init", "a.update", "a.update", "a.delete", "c.init", "c.update"), log);
    }
}
