/*
 * Stand-in for the ad service's client, which is not to be had here. The configuration text that
 * the service would send comes from the system property "ad.config" (null when unset).
 */
package ad.core;

import android.content.Context;
import android.os.Handler;

import lib.ad.AdConfig;
import lib.prefs.Prefs;

public class AdManager {
	private static AdManager instance;
	private AdConfig config;

	public static AdManager getInstance() {
		if (instance == null)
			instance = new AdManager();
		return instance;
	}

	/** The real client registers the player with the service; the stand-in has none. */
	public void init(int maxStars, String userId) {
	}

	/** Sends message what to the handler with the configuration text as obj. */
	public void loadConfig(int what, Handler handler) {
		handler.sendMessage(handler.obtainMessage(what, System.getProperty("ad.config")));
	}

	/** Makes the configuration from the text and keeps the text in Prefs; null text: no config. */
	public void parseConfig(Context context, String text) {
		config = AdConfig.parse(text);
		if (text != null) {
			Prefs.putString(context, AdConfig.PREFS_KEY, text);
		}
	}

	public AdConfig getConfig() {
		return config;
	}
}
