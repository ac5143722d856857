/*
 * Shows a canvas as the activity's content through the MIDlet's bridge. It adds the window's
 * fullscreen flag first when the canvas asked for fullscreen mode, then focuses the canvas so it
 * receives key events.
 */
package com.ixmeria.android.lcdui;

import android.view.WindowManager;

import com.ixmeria.android.zombie2_media.MIDlet;
import com.ixmeria.android.zombie2_media.MidletBridge;

/**
 * The MIDlet's screen: shows a canvas as the activity's content.
 */
public class Display {

	private final MidletBridge bridge;

	private Display(MIDlet m) {
		bridge = m._getMidletBridge();
	}

	public static Display getDisplay(MIDlet m) {
		return new Display(m);
	}

	public void setCurrent(Canvas canvas) {
		if (canvas.fullScreenMode) {
			bridge.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		bridge.setContentView(canvas);
		canvas.requestFocus();
	}
}
