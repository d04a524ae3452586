/*
 * Holds one frame's bitmap together with a width and height that the caller passes in, rather than
 * reading them from the bitmap.
 */
package com.velsatix.gamelib.lib.android;

import android.graphics.Bitmap;

/**
 * 画像1枚（シートの1コマ）と、そのサイズを保持する。
 */
public final class ImageData {
    private Bitmap bitmap;
    private int width;
    private int height;

    public ImageData(Bitmap _bitmap, int _width, int _height) {
        bitmap = _bitmap;
        width = _width;
        height = _height;
    }

    public Bitmap getBitmap() { return bitmap; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
