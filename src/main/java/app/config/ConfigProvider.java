package app.config;

import android.content.Context;

import lib.ad.AdConfig;
import lib.prefs.Prefs;

/**
 * Gives the ad configuration last kept in Prefs, or null when none was kept.
 */
public class ConfigProvider {
	private static ConfigProvider instance;

	public static ConfigProvider getInstance() {
		if (instance == null)
			instance = new ConfigProvider();
		return instance;
	}

	/**
	 * Null when nothing was kept or the kept text is not a JSON object.
	 */
	public AdConfig load(Context context) {
		return AdConfig.parse(Prefs.getString(context, AdConfig.PREFS_KEY));
	}
}
