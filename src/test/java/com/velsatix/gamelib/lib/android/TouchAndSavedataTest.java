/*
 * Tests Touch on its own, with no game loop, and Savedata through GameLib. A press must raise its
 * count once per update and report its first moment only once, and a release must clear it. Stored
 * values must read back as their own type, while a missing key or another type reads as 0 or "".
 */
package com.velsatix.gamelib.lib.android;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.velsatix.gamelib.GameHost;
import com.velsatix.gamelib.lib.GameLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchAndSavedataTest {

    @Test
    public void aPressCountsFramesAndFiresItsMomentOnce() {
        Touch touch = new Touch();
        // Scale divides: raw (100, 100) with 0.5 and 2 becomes x = 200 and y = 50.
        touch.setScale(0.5, 2);
        touch.onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertEquals(200, touch.getX(), 0);
        assertEquals(50, touch.getY(), 0);
        touch.update();
        // The moment is true only while the count is 1; after the second update only
        // isTouchedMoment(2) matches.
        assertTrue(touch.isTouchedMoment());
        touch.update();
        assertEquals(2, touch.getCount());
        assertFalse(touch.isTouchedMoment());
        assertTrue(touch.isTouchedMoment(2));
        touch.onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        touch.update();
        assertEquals(0, touch.getCount());
        assertFalse(touch.isTouched());
    }

    @Test
    public void savedValuesReadBackTypedAndAnythingElseReadsAsZero() {
        new GameHost();
        Savedata data = GameLib.savedata;
        data.set("int", 7);
        // 1 << 40 is beyond int range, so this checks that a long is kept whole.
        data.set("long", 1L << 40);
        data.set("double", 2.5);
        data.set("text", "abc");
        assertEquals(7, data.getToInt("int"));
        assertEquals(1L << 40, data.getToLong("long"));
        assertEquals(2.5, data.getToDouble("double"), 0);
        assertEquals("abc", data.getToString("text"));
        // Reading a value as another type gives 0 rather than a conversion or an exception.
        assertEquals(0, data.getToInt("text"));
        assertEquals(0, data.getToLong("double"));
        assertEquals(0, data.getToDouble("text"), 0);
        assertEquals("", data.getToString("missing"));
        assertEquals(0, data.getToInt("missing"));
    }
}
