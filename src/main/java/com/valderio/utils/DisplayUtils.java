/*
 * Records the screen size in pixels from an activity's default display when init is called, and
 * converts dip to pixels by the display density.
 */
package com.valderio.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, set by init, and dip to pixel conversion.
 */
public class DisplayUtils {
	public static int screenWidth;
	public static int screenHeight;

	public static void init(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	public static int dipToPx(Context context, float dip) {
		// The added 0.5 rounds positive results: 3 dip at density 1.5 gives 4.5 + 0.5 = 5.0, which
		// the cast keeps as 5.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
