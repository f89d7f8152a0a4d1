/*
 * Stand-in for AdMob's banner size, which is not to be had here.
 */
package com.google.android.gms.ads;

public class AdSize {
	/**
	 * This stub's BANNER has no width or height, unlike AdMob's 320x50.
	 */
	public static final AdSize BANNER = new AdSize();
}
