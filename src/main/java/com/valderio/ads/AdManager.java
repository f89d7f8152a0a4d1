/*
 * Places one bottom-centered banner ad in a given parent view, choosing AdMob or StartApp from an
 * AdConfig. showAd branches on the config's type and either builds an AdMob AdView through
 * showAdmobBanner or hands off to the shared StartAppManager. In the "mob" branch it also
 * initializes StartApp with BaseApp.adConfig's id. getInstance creates the one shared instance on
 * first use.
 */
package com.valderio.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.valderio.startapp.StartAppManager;
import com.valderio.utils.BaseApp;
import com.valderio.utils.Logger;
import lib.ad.AdConfig;

public class AdManager {
	public static AdManager instance;

	private String bannerUnitId = "YOUR_ADMOB_BANNER_UNIT_ID";
	private String defaultBannerUnitId = "YOUR_ADMOB_DEFAULT_BANNER_UNIT_ID";
	private InterstitialAd interstitialAd = null;
	/**
	 * Each showAdmobBanner call replaces this, so it refers only to the most recently added
	 * AdView.
	 */
	private AdView bannerView;

	public static AdManager getInstance() {
		if (instance == null)
			instance = new AdManager();
		return instance;
	}

	private void showAdmobBanner(Activity activity, ViewGroup parent , String adid) {
		bannerView = new AdView(activity);
		// A null or empty id falls back to defaultBannerUnitId, though the log line below still
		// prints the id as passed.
		if (adid == null || adid.length() == 0)
			bannerView.setAdUnitId(defaultBannerUnitId);
		else
			bannerView.setAdUnitId(adid);
		Logger.log("Admob baaner: " + adid);
		bannerView.setAdSize(AdSize.BANNER);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		parent.addView(bannerView, params);

		AdRequest re = new AdRequest.Builder().build();
		bannerView.loadAd(re);
	}

	public void showAd(Activity activity, ViewGroup parent , AdConfig cfg) {
		// A null cfg adds no ad. A null type gives an AdMob banner with the default unit, and any
		// type other than "mob" goes to StartApp with cfg's id.
		if(cfg != null) {
			if(cfg.getType() == null) {
				showAdmobBanner(activity, parent , null);
			} else if(cfg.getType().equals("mob")) {
				Logger.log("播放admob广告：id = " + cfg.getId());
				showAdmobBanner(activity, parent , cfg.getId());
				// BaseApp.adConfig must be non-null here or this line throws.
				StartAppManager.getInstance().init(activity, BaseApp.adConfig.getStartAppId());
			} else {
				Logger.log("播放startpp广告：id = " + cfg.getId());
				StartAppManager.getInstance().init(activity, cfg.getId());
				StartAppManager.getInstance().showBanner(activity , parent);
			}
		}
		
	}
 

}
