/*
 * Maps sound-effect keys to raw resources, and playSE looks sounds up by these keys, as with
 * "decide" and "back" in TitleScene. GameLibSound.onResume calls loadSE after it builds a new
 * SoundPool, so this list is reloaded, and its ids refreshed, on every resume.
 */
package com.velsatix.gamelib.gamelib;

import com.velsatix.gamelib.R;
import com.velsatix.gamelib.lib.GameLibSound;

public class SoundLoader extends GameLibSound {

    @Override
    protected void loadSE() {
        load("back", R.raw.back);
        load("decide", R.raw.decide);
        load("main_open", R.raw.main_open);
        load("main_open1", R.raw.main_open1);
        load("main_open2", R.raw.main_open2);
        load("main_open3", R.raw.main_open3);
        load("main_open4", R.raw.main_open4);
        load("main_open5", R.raw.main_open5);
        load("main_open6", R.raw.main_open6);
        load("main_open7", R.raw.main_open7);
        load("wahuu", R.raw.wahuu);
        load("main_ban", R.raw.main_ban);
        // The key differs from the resource name here, so callers must use "get_kumo2", not the
        // resource's name.
        load("get_kumo2", R.raw.main_kumo2);
        load("main_syu", R.raw.main_syu);
        load("voise1", R.raw.voise1);
        load("voise2", R.raw.voise2);
        load("voise3", R.raw.voise3);
        load("voise4", R.raw.voise4);
        // The key "voise5" is bound to the resource named viose5, and playSE only ever sees the
        // key.
        load("voise5", R.raw.viose5);
        load("voise6", R.raw.voise6);
        load("voise7", R.raw.voise7);
        load("result_end", R.raw.result_end);
        load("damage1", R.raw.damage1);
        load("damage2", R.raw.damage2);
        load("damage3", R.raw.damage3);
        load("damage4", R.raw.damage4);
        load("power2", R.raw.power2);
    }

}
