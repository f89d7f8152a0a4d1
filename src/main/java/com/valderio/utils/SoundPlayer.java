package com.valderio.utils;

import android.media.AudioManager;
import android.media.SoundPool;

import com.valderio.pintu2.plane.R;

/**
 * Static sound holder; init creates soundPool unless one is held (release drops it) and loads the
 * swap effect, and playEffect stays silent until the pool reports it loaded.
 */
public class SoundPlayer {
	public static SoundPool soundPool = null;
	private static boolean loaded = false;
	public static int bgmId = 0;
	public static int effectId = 0;

	public static void init() {
		if (soundPool == null) {
			soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
			soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool pool, int sampleId, int status) {
					if (status == 0)
						loaded = true;
				}
			});
			effectId = soundPool.load(BaseApp.context, R.raw.swap, 1);
		}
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
			soundPool = null;
		}
	}
}
