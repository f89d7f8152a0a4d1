/*
 * Stand-in for AdMob's interstitial ad, which is not to be had here; the game only declares one.
 */
package com.google.android.gms.ads;

/**
 * Lacks AdMob's loadAd and show.
 */
public class InterstitialAd {
}
