package lib.ad;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad configuration: which banner to show ("mob" or null for AdMob, anything else for
 * StartApp), its unit id, and the StartApp app id. Read from a JSON object such as
 * {"type":"mob","id":"...","startAppId":"..."}.
 */
public class AdConfig {
	/** Prefs key under which the configuration text is kept. */
	public static final String PREFS_KEY = "adconfig";

	private String type;
	private String id;
	private String startAppId;

	/** Null for null or unreadable text: no configuration. */
	public static AdConfig parse(String text) {
		if (text == null) {
			return null;
		}
		try {
			// Text that is not a JSON object, such as an array, throws here and so gives null.
			JSONObject json = new JSONObject(text);
			AdConfig config = new AdConfig();
			// A missing key gives null, so a configuration without a type means AdMob.
			config.type = json.optString("type", null);
			config.id = json.optString("id", null);
			config.startAppId = json.optString("startAppId", null);
			return config;
		} catch (JSONException e) {
			return null;
		}
	}

	public String getType() {
		return type;
	}

	public String getId() {
		return id;
	}

	public String getStartAppId() {
		return startAppId;
	}
}
