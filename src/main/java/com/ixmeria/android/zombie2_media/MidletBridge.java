/*
 * The launcher activity. On create it publishes itself and its asset manager in static fields for
 * the rest of the port, builds the game MIDlet and links the MIDlet back to itself. It then maps
 * resume, pause and destroy onto startApp, pauseApp and destroyApp(true). SetScreenAdaptive needs
 * onCreate to have run first.
 */
package com.ixmeria.android.zombie2_media;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.ixmeria.game.cMidlet;

/**
 * The Android start of the game: runs the MIDlet's life on the activity's.
 */
public class MidletBridge extends Activity {

	public static AssetManager s_asset;

	public static MidletBridge s_bridge;

	public static boolean isScreenAdaptive;

	public static float screen_adaptive_xoff = 1f;

	public static float screen_adaptive_yoff = 1f;

	MIDlet midlet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		s_bridge = this;
		s_asset = getAssets();
		midlet = new cMidlet();
		midlet.bridge = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		midlet.startApp();
	}

	@Override
	protected void onPause() {
		midlet.pauseApp();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		midlet.destroyApp(true);
		super.onDestroy();
	}

	/**
	 * Scales the game's screen of w x h to the real screen
	 */
	public static void SetScreenAdaptive(int w, int h) {
		DisplayMetrics dm = s_bridge.getResources().getDisplayMetrics();
		// Scale factors are real pixels per game pixel; for example, a 480-wide game on a
		// 720-pixel screen gives 1.5, and Canvas divides touches by these factors.
		screen_adaptive_xoff = (float) dm.widthPixels / w;
		screen_adaptive_yoff = (float) dm.heightPixels / h;
		isScreenAdaptive = dm.widthPixels != w || dm.heightPixels != h;
	}
}
