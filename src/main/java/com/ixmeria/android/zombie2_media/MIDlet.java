/*
 * Base for the game's MIDlet, whose start, pause and destroy hooks the bridge activity calls. It
 * reaches the activity through the bridge field, for example to open URLs with an ACTION_VIEW
 * intent.
 */
package com.ixmeria.android.zombie2_media;

import android.content.Intent;
import android.net.Uri;

/**
 * The MIDP application model over the Android activity that runs it.
 */
public abstract class MIDlet {

	MidletBridge bridge;

	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);

	public MidletBridge _getMidletBridge() {
		return bridge;
	}

	public void notifyPaused() {
	}

	public void notifyDestroyed() {
		bridge.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Finishing runs on the UI thread and is skipped if it is already under way.
				if (!bridge.isFinishing()) {
					bridge.finish();
				}
			}
		});
	}

	public boolean platformRequest(String url) {
		bridge.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		return false;
	}
}
