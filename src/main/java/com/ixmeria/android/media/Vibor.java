/*
 * Vibrates the device for 300 milliseconds. The Vibrator service is looked up on the first call
 * and cached in a static field for later calls.
 */
package com.ixmeria.android.media;

import android.app.Application;
import android.os.Vibrator;

import com.ixmeria.android.zombie2_media.MIDlet;

public class Vibor {
	public static Vibrator vibrator;

	
	public static void vibor(MIDlet m)
	{
		if (vibrator == null)
		{
			vibrator = (Vibrator)(m._getMidletBridge().getApplication().getSystemService(Application.VIBRATOR_SERVICE));
		}
		
		vibrator.vibrate(300);
	}
}
