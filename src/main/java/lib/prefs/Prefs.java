/*
 * Reads and writes booleans and strings in the private SharedPreferences file named "settings",
 * opening it by name on every call.
 */
package lib.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's saved settings, in one SharedPreferences file.
 */
public class Prefs {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		// apply updates the in-memory values at once, so a get that follows sees the new value
		// even before the write to disk has finished.
		prefs(context).edit().putBoolean(key, value).apply();
	}

	/** Null when the key was never stored. */
	public static String getString(Context context, String key) {
		return prefs(context).getString(key, null);
	}

	public static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}
}
