/*
 * Base class for sound: its constructor only registers the instance as GameLib.sound. Sound
 * effects live in a SoundPool that onResume builds anew, then refills through the subclass's
 * loadSE, and onPause stops background music and releases the pool. Effects are played by key, and
 * background music uses a looping MediaPlayer at 0.3 volume. load and playSE need onResume to have
 * run first, because until then soundPool is null.
 */
package com.velsatix.gamelib.lib;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

public abstract class GameLibSound {

	/**
	 * Up to 256 effects can play at the same time.
	 */
	private static final int SEMAX = 256;
	private MediaPlayer mediaPlayer;
	private SoundPool soundPool;

	private Map<String, Integer> seMap = new HashMap<String, Integer>();

	public GameLibSound() {
		GameLib.setSound(this);

	}

	public void onResume() {
		// 音声ストリームの最大数

		soundPool = new SoundPool(SEMAX,
		// 再生する音声ストリームの種類(音楽)
				AudioManager.STREAM_MUSIC,
				// サンプリングレート変換の品質
				0);
		// Ids from a released pool are no longer valid, so each key is mapped again to an id from
		// the new pool.
		loadSE();

	}

	public final void onPause() {
		stopBGM();
		soundPool.release();
	}

	protected void load(final String name, final int resId) {
		// SoundPool loads in the background, so a sound played right after this call may not be
		// heard yet.
		seMap.put(name, soundPool.load(GameLib.ofActivity(), resId, 1));
	}

	protected abstract void loadSE();

	public final void playBGM(final int resid) {
		// A BGM that still plays is stopped and released first.
		stopBGM();
		// MediaPlayer.create returns null on failure; the NullPointerException that follows is
		// swallowed along with any other error, leaving no music playing.
		try {
			mediaPlayer = MediaPlayer.create(GameLib.ofActivity(), resid);
			mediaPlayer.setLooping(true);
			mediaPlayer.seekTo(0);
			mediaPlayer.setVolume(0.3f, 0.3f);
			mediaPlayer.start();
		} catch (final Exception e) {
		}
	}

	public final void stopBGM() {
		if (mediaPlayer == null) {
			return;
		}
		try {
			mediaPlayer.stop();
			mediaPlayer.setOnCompletionListener(null);
			mediaPlayer.release();
			// Set to null so that later stopBGM calls return early.
			mediaPlayer = null;
		} catch (final Exception e) {
		}
	}

	public final void playSE(final String key) {
		// An unknown key makes seMap.get return null, and unboxing it to int throws
		// NullPointerException; known keys play once at full volume in both channels, priority 0,
		// at normal rate.
		soundPool.play(
				// seID
				seMap.get(key),
				// 左の音量
				1.0f,
				// 右の音量
				1.0f,
				// 再生優先順位(同じ音が鳴らされた場合、どちらを優先するか)
				0,
				// ループ
				0,
				// 再生レート
				1.0f);
	}

}
