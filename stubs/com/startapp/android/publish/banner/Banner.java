/*
 * Stand-in for StartApp's banner, which is not to be had here: a plain view that shows nothing.
 */
package com.startapp.android.publish.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {
	public Banner(Context context) {
		super(context);
	}
}
