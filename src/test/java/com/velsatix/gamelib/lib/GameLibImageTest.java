/*
 * Checks that GameLibImage.load cuts a sheet into cells in row order. An anonymous subclass cuts
 * maki into 185x31 cells, six in all for the arguments 2 and 3. Even cells start at x = 0, in
 * maki's first 74 px colour, and odd cells at x = 185, which falls in the third colour (148 to
 * 221). The pixel at each cell's corner therefore alternates between two values.
 */
package com.velsatix.gamelib.lib;

import static org.junit.Assert.*;

import com.velsatix.gamelib.GameHost;
import com.velsatix.gamelib.R;
import com.velsatix.gamelib.lib.android.ImageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class GameLibImageTest {

    @Test
    public void aSheetIsCutRowByRowLeftToRight() {
        new GameHost();
        // maki holds five 74 px wide colours; cells of 185x31 start in its first and third.
        GameLibImage sheet = new GameLibImage() {
            protected void loadImages() { load("cells", R.drawable.maki, 185, 31, 2, 3); }
        };
        ImageData[] cells = sheet.get("cells");
        assertEquals(6, cells.length);
        int first = cells[0].getBitmap().getPixel(0, 0), third = cells[1].getBitmap().getPixel(0, 0);
        assertNotEquals(first, third);
        for (int i = 0; i < 6; i++) {
            assertEquals(185, cells[i].getBitmap().getWidth());
            assertEquals(31, cells[i].getBitmap().getHeight());
            assertEquals(i % 2 == 0 ? first : third, cells[i].getBitmap().getPixel(0, 0));
        }
        // A name that was never loaded gives null.
        assertNull(sheet.get("unknown"));
    }
}
