/*
 * Stand-in for the ad SDK's settings (not the SDK's code).
 */
package cn.ralvotor.ad.render;

public class AdConfig {
	/** on a portrait screen, place the ad at a side of the spacer */
	public static boolean sidePlacement = false;
}
