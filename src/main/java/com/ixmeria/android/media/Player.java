/*
 * Wraps one Android MediaPlayer that is ready to play once constructed, either from a resource id
 * or from an asset file prepared synchronously. start and pause act only when the playing state
 * calls for them. realize, prefetch, deallocate and close do nothing, so release is the only call
 * that frees the native player, and it must come last.
 */
package com.ixmeria.android.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.ixmeria.android.zombie2_media.MIDlet;
import com.ixmeria.android.zombie2_media.MidletBridge;

import java.io.IOException;

public class Player {
	private MediaPlayer _mediaPlayer;
	
	/**
	 * @param soundResId: sound resource ID
	 */
	public Player(MIDlet m, int soundResId)
	{
		_mediaPlayer = MediaPlayer.create(m._getMidletBridge(), soundResId);
	}
	
	/**
	 * @param name: file path in asset dir
	 */
	public Player(MIDlet m, String name)
	{
		_mediaPlayer = new MediaPlayer();
		try {
			AssetFileDescriptor descriptor = MidletBridge.s_asset.openFd(name);
			_mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			_mediaPlayer.prepare();
			// Only the asset constructor matches the volume to the music stream. A failed open or
			// prepare is printed and leaves the player unprepared.
			setVolume(m);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void setVolume(MIDlet m)
	{
		AudioManager am = (AudioManager)m._getMidletBridge().getSystemService(Context.AUDIO_SERVICE);
		
		// Maps the system level onto MediaPlayer's 0..1 range: level 9 of 15 gives 0.6 on both
		// channels.
		final float volume = am.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		_mediaPlayer.setVolume(volume, volume);
	}
	
	public void setLoopCount(int loopCount)
	{
		// Only a count of 0 loops forever; every other count, including negatives, plays once.
		if (loopCount == 0)
		{
			_mediaPlayer.setLooping(true);
		}
		else
		{
			_mediaPlayer.setLooping(false);
		}
	}
	
	public void start()
	{
		if (!_mediaPlayer.isPlaying())
		{
			_mediaPlayer.start();
		}
	}
	
	/**
	 * 释放MediaPlayer对象
	 */
	public void release()
	{
		_mediaPlayer.release();
	}
	
	public void stop()
	{
		_mediaPlayer.stop();
	}
	
	public void pause()
	{
		if (_mediaPlayer.isPlaying())
		{
			_mediaPlayer.pause();
		}
	}
	
	public void close()
	{
		//empty, do nothing
	}
	
	public void realize()
	{
		// do nothing
	}
	
	public void deallocate()
	{
		// do nothing
	}
	
	public void prefetch()
	{
		// do nothing
	}
	
	public boolean isPlaying()
	{
		return _mediaPlayer.isPlaying();
	}
}
