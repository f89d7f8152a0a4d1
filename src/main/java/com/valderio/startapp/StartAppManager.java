/*
 * Wraps StartApp SDK setup and banner creation behind one shared instance that getInstance creates
 * on first use. init initializes the SDK, and showBanner adds a bottom-centered banner to a
 * parent. AdManager calls init before showBanner.
 */
package com.valderio.startapp;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

public class StartAppManager {
	private static StartAppManager instance = null;
	private StartAppAd startAppAd;
	private boolean initialized = false;
	private boolean bannerShown = false;
	private String defaultAppId = "YOUR_STARTAPP_APP_ID";

	public static StartAppManager getInstance() {
		if (instance == null)
			instance = new StartAppManager();
		return instance;
	}

	public void init(Context context , String appid) {
		// Only the first call initializes the SDK; later calls return at once, so any different
		// appid passed afterwards is ignored.
		if (initialized == false) {
			
			// A null or empty appid falls back to defaultAppId.
			if(appid == null || appid.length() == 0) {
				StartAppSDK.init(context, "YOUR_STARTAPP_DEV_ID", defaultAppId , false);
			} else {
				StartAppSDK.init(context, "YOUR_STARTAPP_DEV_ID", appid , false);
			}
			
			initialized = true;
		}
	}
	
	public void onPause() {
		if (startAppAd != null)
			startAppAd.onPause();
	}

	public void onResume() {
		if (startAppAd != null) {
			startAppAd.onResume();
		}
	}
	
	public void onBackPressed() {
		if (startAppAd != null) {
			startAppAd.onBackPressed();
		}
	}
	
	public void showBanner(Context context , ViewGroup parent) {
		// Each call adds a new Banner to parent without removing earlier ones.
		Banner banner = new Banner(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		parent.addView(banner, params);
	}
}
