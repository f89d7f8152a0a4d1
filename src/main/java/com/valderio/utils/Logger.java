/*
 * Writes each message at info level to the Android log under the fixed tag QYD.
 */
package com.valderio.utils;

import android.util.Log;

public class Logger {
	public static String tag = "samplelog";

	public static void log(String msg) {
		Log.i("QYD",msg);
	}
}
