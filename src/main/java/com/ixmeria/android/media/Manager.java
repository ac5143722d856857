package com.ixmeria.android.media;

import com.ixmeria.android.zombie2_media.MIDlet;

public class Manager {
	/**
	 * Create a player to play sound from a resource
	 * @param m
	 * @param soundResId sound source from resource id
	 */
	public static Player createPlayer(MIDlet m, int soundResId)
	{
		// Each call builds a separate Player with its own MediaPlayer.
		return new Player(m, soundResId);
	}
}
