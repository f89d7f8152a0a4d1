/*
 * Stand-in for AdMob's banner view, which is not to be had here: a plain view that loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	/**
	 * Does nothing here, unlike AdMob, which requests and shows an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
