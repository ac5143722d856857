/*
 * Stand-in for the ad SDK's screen helper (not the SDK's code): reads the display metrics.
 */
package cn.ralvotor.ad.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtils {
	private static DisplayMetrics metrics() {
		return Resources.getSystem().getDisplayMetrics();
	}

	public static float getDensity() {
		return metrics().density;
	}

	/** ad positions are given in pixels of a density 1 screen */
	public static boolean needsScaling() {
		return getDensity() != 1f;
	}

	public static int getScreenWidth() {
		return metrics().widthPixels;
	}

	public static int getScreenHeight() {
		return metrics().heightPixels;
	}
}
