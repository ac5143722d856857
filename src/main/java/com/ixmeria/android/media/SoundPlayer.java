/*
 * Loads short sounds into one SoundPool and plays them at the music stream's current volume. Each
 * sound is keyed by a caller-chosen id, which a map resolves to the pool's sample id. Loading
 * again under the same id replaces the mapping.
 */
package com.ixmeria.android.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.ixmeria.android.zombie2_media.MIDlet;
import com.ixmeria.android.zombie2_media.MidletBridge;

import java.io.IOException;
import java.util.HashMap;

public class SoundPlayer
{
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;
	
	MidletBridge context;
	int streamVolume;
	
    public SoundPlayer(MIDlet m)
    {
    	soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 100);
    	soundPoolMap = new HashMap<Integer, Integer>();
    	context = m._getMidletBridge();
		AudioManager mgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
		streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
    }
	
	public void load(int soundResId, int id)
	{
		// The caller's id is also passed as SoundPool's priority argument.
		soundPoolMap.put(id, soundPool.load(context, soundResId, id));
	}
	
	public void load(String name, int id)
	{
		// asset paths are opened without the leading slash
		if (name.startsWith("/"))
		{
			name = name.substring(1);
		}
		
		try {
			AssetFileDescriptor afd = MidletBridge.s_asset.openFd(name);
			
			// An asset that cannot be opened is skipped silently. Its id stays unmapped, so play
			// ignores it.
			soundPoolMap.put(id, soundPool.load(afd, 1));
			afd.close();
		} catch (IOException e) {
		}
	}
	
	public void play(int id, int loopTimes)
	{
		AudioManager mgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
	    // This local ratio is computed on every play, so changes to the system volume are picked
	    // up; the field captured in the constructor is not used here.
	    float streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	    Integer soundId = soundPoolMap.get(id);

		// loopTimes follows SoundPool: 0 plays once and -1 repeats until stopped.
		if (soundId != null)
			soundPool.play(soundId, streamVolume, streamVolume, 1, loopTimes, 1f);
	}
	
	public void stop()
	{
		
	}
}
