/*
 * Robolectric tests of the media helpers, run against a MIDlet taken from a freshly created
 * MidletBridge activity. They check that the phone vibrates and that a sound player starts and
 * stops.
 */
package com.ixmeria.android.zombie2_media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ixmeria.android.media.Manager;
import com.ixmeria.android.media.Player;
import com.ixmeria.android.media.Vibor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
	/**
	 * Building and creating the activity is enough to reach its midlet field; the activity is
	 * never resumed.
	 */
	private final MIDlet midlet = Robolectric.buildActivity(MidletBridge.class).create().get().midlet;

	@Test
	public void viborVibratesThePhoneFor300Ms() {
		Vibor.vibor(midlet);
		// The vibrator's shadow records both that it runs and for how long.
		assertTrue(shadowOf(Vibor.vibrator).isVibrating());
		assertEquals(300, shadowOf(Vibor.vibrator).getMilliseconds());
	}

	@Test
	public void aPlayerForASoundResourceStartsAndStops() {
		// Every source is given a 1000 ms length, so the shadow player can prepare and start
		// without real media.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Player player = Manager.createPlayer(midlet, 0x7f060000);
		player.start();
		assertTrue(player.isPlaying());
		player.stop();
		assertFalse(player.isPlaying());
	}
}
