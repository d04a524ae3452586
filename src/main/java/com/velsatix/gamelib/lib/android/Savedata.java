/*
 * Holds save values as strings in memory and mirrors them to the app's private SharedPreferences
 * file named "data". onResume replaces the map with what is stored, and onPause writes every entry
 * back, so values set in between exist only in memory until the next onPause. The numeric setters
 * store decimal strings, and the typed getters parse them back.
 */
package com.velsatix.gamelib.lib.android;

import android.content.Context;
import android.content.SharedPreferences;

import com.velsatix.gamelib.lib.GameLib;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * SharedPreferencesのラッパークラス。<br>
 * ローカルに保存をする。<br>
 */
public final class Savedata {
    private Map<String, String> savedata = new HashMap<>();

    /**
     * データを読み込む処理を行う。
     */
    public void onResume() {
        readAll();
    }

    /**
     * データを書き出す処理を行う。
     */
    public void onPause() {
        writeAll();
    }

    private void readAll() {
        // Clearing first makes the map match the stored file exactly and drops keys set since the
        // last write.
        savedata.clear();
        SharedPreferences pref = GameLib.ofActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        Map<String, ?> data = pref.getAll();
        Iterator i = data.entrySet().iterator();
        while(i.hasNext()) {
            Map.Entry entry = (Map.Entry)i.next();
            // Each stored value is cast to String, which matches the putString calls in writeAll.
            savedata.put((String)entry.getKey(), (String)entry.getValue());
        }
    }

    private void writeAll() {
        SharedPreferences pref = GameLib.ofActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        for(Map.Entry<String, String> entry : savedata.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // commit writes the edits before returning, so the file is up to date when onPause
        // finishes.
        editor.commit();
    }

    public void set(String key, String value) {
        savedata.put(key, value);
    }

    public void set(String key, int value) {
        set(key, String.valueOf(value));
    }

    public void set(String key, long value) {
        set(key, String.valueOf(value));
    }

    public void set(String key, double value) {
        set(key, String.valueOf(value));
    }

    public String getToString(String key) {
        if(savedata.containsKey(key)) {
            return savedata.get(key);
        }
        // A missing key gives an empty string, which the numeric getters below turn into 0.
        return "";
    }

    public int getToInt(String key) {
        try {
            return Integer.parseInt(getToString(key));
        } catch(NumberFormatException e) {
            return 0;
        }
    }

    public long getToLong(String key) {
        try {
            return Long.parseLong(getToString(key));
        } catch(NumberFormatException e) {
            return 0;
        }
    }

    public double getToDouble(String key) {
        try {
            return Double.parseDouble(getToString(key));
        } catch(NumberFormatException e) {
            return 0;
        }
    }
}
