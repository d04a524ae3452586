/*
 * Checks that MyNumber shows each decimal digit of its value as the animation frame of its ones,
 * tens or hundreds sprite, at alpha 255. Digits above the highest one in use stay at alpha 1.
 */
package com.velsatix.gamelib.game.data;

import static com.velsatix.gamelib.GameHost.field;
import static org.junit.Assert.*;

import com.velsatix.gamelib.GameHost;
import com.velsatix.gamelib.lib.sprite.SpriteImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyNumberTest {

    @Test
    public void eachDigitShowsItsFrameAndUnusedDigitsHide() {
        // Only GameLib's setup is needed; the loop is never started, so updateInList is called by
        // hand.
        new GameHost();
        assertDigits(7, 7, -1, -1);
        assertDigits(42, 2, 4, -1);
        // 305 gives ones 5, tens 0 and hundreds 3, which shows that a zero between other digits is
        // drawn, not hidden.
        assertDigits(305, 5, 0, 3);
    }

    /** -1 for a digit that is hidden. */
    private static void assertDigits(int num, int ones, int tens, int hundreds) {
        MyNumber n = new MyNumber(100, 100, 1, num, 50);
        n.updateInList();
        int[] expected = {ones, tens, hundreds};
        String[] images = {"image1", "image10", "image100"};
        for (int i = 0; i < 3; i++) {
            SpriteImage digit = field(n, images[i]);
            if (expected[i] < 0) {
                // A hidden digit is left at alpha 1, not 0.
                assertEquals(num + " " + images[i], 1, digit.getAlpha(), 0);
            } else {
                assertEquals(num + " " + images[i], expected[i], digit.getAnimation());
                assertEquals(255, digit.getAlpha(), 0);
            }
        }
    }
}
