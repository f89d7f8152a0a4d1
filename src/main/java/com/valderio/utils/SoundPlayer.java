package com.valderio.utils;

import android.media.SoundPool;

/**
 * Static sound holder; soundPool is never created here, so playEffect stays silent until it is
 * assigned elsewhere and loaded is set.
 */
public class SoundPlayer {
	public static SoundPool soundPool = null;
	private static boolean loaded = false;
	public static int bgmId = 0;
	public static int effectId = 0;

	public static void init() {

	}

	public static void playEffect() {

		if (!BaseApp.musicEnabled) {
			return;
		}

		if (soundPool != null && loaded) {
			// Volumes above 1.0 are clamped by SoundPool. The effect plays at normal rate with no
			// loop.
			soundPool.play(effectId, 6, 6, 0, 0, 1);
		}
	}

	public static void release() {
		if (soundPool != null) {
			soundPool.unload(bgmId);
			soundPool.unload(effectId);
			soundPool.release();
		}
	}
}
