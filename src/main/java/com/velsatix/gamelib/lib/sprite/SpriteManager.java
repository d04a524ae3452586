package com.velsatix.gamelib.lib.sprite;

import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

public final class SpriteManager {
	private SpriteList list;
	private List<SpriteLayer> layers;
	public SpriteCamera camera;

	public SpriteManager() {
		// Starts with 128 layers; addToLayer adds more on demand.
		incrementLayer(128);
		list = new SpriteList();
		camera = new SpriteCamera();
	}

	private void incrementLayer(int size) {
		if(layers == null)
			layers = new ArrayList<SpriteLayer>(size);
		while(layers.size() < size)
			layers.add(new SpriteLayer());
	}

	public void updateAll() {
		list.updateAll();
		// The plain list is updated before the layers, and the camera is moved only after every
		// sprite has been updated. The size is read on every pass, since an update may add layers.
		for (int i = 0; i < layers.size(); i++) {
			layers.get(i).updateAll();
		}
		camera.update();
	}

	public void drawAll(SurfaceHolder holder) {
		// Layers are drawn in ascending index, so higher layers appear on top.
		for (SpriteLayer a : layers) {
			a.drawAll();
		}
	}

	public void deleteAll() {
		list.deleteAll();
		for (SpriteLayer a : layers) {
			a.deleteAll();
		}
	}

	void addToLayer(SpriteVisual a, int layer) {
		// A negative layer silently drops the sprite, so it is never updated or drawn.
		if(layer < 0)
			return;
		incrementLayer(layer + 1);
		layers.get(layer).add(a);
	}

	void addToList(Sprite a) {
		list.add(a);
	}
}
