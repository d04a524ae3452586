/*
 * Registers every image the game uses under a string key, which sprites such as TitleScene's
 * "title_scene_back" and "dummy" look up. The GameLibImage constructor calls loadImages, so
 * building one instance, as MainActivity does, decodes all of these at once and publishes them
 * through GameLib.image. Two-argument loads keep a whole bitmap as one frame. The longer loads cut
 * a sheet into equal frames, with the frame size and grid given as numbers.
 */
package com.velsatix.gamelib.gamelib;

import com.velsatix.gamelib.R;
import com.velsatix.gamelib.lib.GameLibImage;

public class ImageLoader extends GameLibImage {

    @Override
    protected void loadImages() {
        // Cuts 2×2 cells in a 16-column, 1-row grid, giving 16 frames whose left edges are x = 0,
        // 2, … 30.
        load("color", R.drawable.color, 2, 2, 16, 1);
        load("waku", R.drawable.waku);
        load("image1_1", R.drawable.image1_1);
        load("image1_2", R.drawable.image1_2);
        load("image1_3", R.drawable.image1_3);
        load("image2_1", R.drawable.image2_1);
        load("image2_2", R.drawable.image2_2);
        load("image2_3", R.drawable.image2_3);
        load("image3_1", R.drawable.image3_1);
        load("image3_2", R.drawable.image3_2);
        load("image3_3", R.drawable.image3_3);
        load("image4_1", R.drawable.image4_1);
        load("image4_2", R.drawable.image4_2);
        load("image4_3", R.drawable.image4_3);
        load("image5_1", R.drawable.image5_1);
        load("image5_2", R.drawable.image5_2);
        load("image5_3", R.drawable.image5_3);
        load("image6_1", R.drawable.image6_1);
        load("image6_2", R.drawable.image6_2);
        load("image6_3", R.drawable.image6_3);
        load("image7_1", R.drawable.image7_1);
        load("image7_2", R.drawable.image7_2);
        load("image7_3", R.drawable.image7_3);
        load("syu", R.drawable.syu);
        // Five 74×93 frames from one row, at x = 0, 74, 148, 222 and 296.
        load("maki", R.drawable.maki, 74, 93, 5, 1);
        load("get_nin", R.drawable.get_nin);
        load("get_kumo", R.drawable.get_kumo);
        load("return_button", R.drawable.return_button);
        load("winner", R.drawable.winner);
        load("winner2", R.drawable.winner2);
        // With no grid given this is a 1×1 grid, so the frame is the 2×2 top-left cell only.
        load("dummy", R.drawable.dummy, 2, 2);
        load("title_scene_back", R.drawable.title_scene_back);
        load("decide_scene_back", R.drawable.decide_scene_back);
        load("ban", R.drawable.ban);
        // Five 30×83 frames in one row.
        load("main_select", R.drawable.main_select, 30, 83, 5, 1);
        load("run_nin", R.drawable.run_nin);
        load("remain", R.drawable.remain);
        // Ten 25×50 frames; frame i is cropped from x = 25 × i.
        load("number", R.drawable.number, 25, 50, 10, 1);
        load("get_text", R.drawable.get_text);
        load("main_scene_back", R.drawable.main_scene_back);
    }

}
