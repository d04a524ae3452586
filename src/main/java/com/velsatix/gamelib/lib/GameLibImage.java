/*
 * Base class for a named image registry. The constructor registers the instance as GameLib.image,
 * takes Resources from GameLib's activity (so GameLib.onCreate must have run), and then calls the
 * subclass's loadImages. That method fills a map through the load overloads, and each stores an
 * array of frames under a name that get returns. Loading the same name again replaces the earlier
 * frames.
 */
package com.velsatix.gamelib.lib;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velsatix.gamelib.lib.android.ImageData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class GameLibImage {
	
	/**
	 * Assigned before the constructor body runs, so the map already exists when loadImages is
	 * called from the constructor.
	 */
	private HashMap<String, ImageData[]> images = new HashMap<String, ImageData[]>();
	
	private Resources resources;
	
	public GameLibImage() {
		GameLib.setImage(this);
		
		resources = GameLib.ofActivity().getResources();
		
		// Runs before any subclass constructor body, so a subclass's own fields are not yet set
		// while loadImages executes.
		loadImages();
	}
	
	protected abstract void loadImages();
	
	public final ImageData[] get(String name) {
		// Unknown names give null rather than an empty array.
		if (!images.containsKey(name)) return null;
		
		return images.get(name);
	}
	
	/**
	 * A 1×1 grid: one width×height frame cut from the top-left of the sheet.
	 */
	protected final void load(String name, int resId, int width, int height) {
		load(name, resId, width, height, 1, 1);
	}
	
	/**
	 * Stores one frame whose size is the decoded bitmap's own width and height.
	 */
	protected final void load(String name, int resId) {		
		images.put(name, new ImageData[] { new ImageData(
				loadResource(resId),
				loadResource(resId).getWidth(),
				loadResource(resId).getHeight()
		) });
	}
	
	/**
	 * Frames are added row by row, so frame index = r × columns + c; a 16×1 grid yields indices
	 * 0–15. Bitmap.createBitmap throws IllegalArgumentException if a cell extends past the sheet.
	 */
	protected final void load(String name, int resId, int width, int height, int columns, int rows) {
		Bitmap sheet = loadResource(resId);
		List<ImageData> list = new ArrayList<ImageData>();
		for (int r = 0; r < rows; ++r) {
			for (int c = 0; c < columns; ++c) { 
				list.add(new ImageData(Bitmap.createBitmap(sheet, c * width, r * height, width, height), width, height));
			}
		}
		
		images.put(name, list.toArray(new ImageData[list.size()]));
	}
	
	/**
	 * Cuts loop frames from the top row only, the same result as the six-argument form with
	 * columns = loop and rows = 1.
	 */
	protected final void load(String name, int resId, int width, int height, int loop) {
		Bitmap sheet = loadResource(resId);
		List<ImageData> list = new ArrayList<ImageData>();
		for (int w = 0; w < loop; ++w) {
			list.add(new ImageData(Bitmap.createBitmap(sheet, w * width, 0, width, height), width, height));
		}
		
		images.put(name, list.toArray(new ImageData[list.size()]));
	}
	
	private final Bitmap loadResource(int id) {
		return BitmapFactory.decodeResource(resources, id);
	}
}
