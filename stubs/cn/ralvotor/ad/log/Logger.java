/*
 * Stand-in for the ad SDK's logger (not the SDK's code): writes to the Android log.
 */
package cn.ralvotor.ad.log;

import android.util.Log;

public class Logger {
	private static final String TAG = "ralvotor";

	public static void debug(String msg) {
		Log.d(TAG, msg);
	}

	public static void error(String msg) {
		Log.e(TAG, msg);
	}
}
