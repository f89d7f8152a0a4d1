/*
 * Stand-in for StartApp's ad, which is not to be had here: its lifecycle calls do nothing.
 */
package com.startapp.android.publish;

public class StartAppAd {
	public void onPause() {
	}

	public void onResume() {
	}

	public void onBackPressed() {
	}
}
