/*
 * Application entry point that stores its instance in s_midlet. On the first startApp it builds
 * the cGame, makes it the current display and runs it on a new thread.
 */
package com.ixmeria.game;

import com.ixmeria.android.lcdui.Display;
import com.ixmeria.android.zombie2_media.MIDlet;

public class cMidlet extends MIDlet
{
	public static long s_protectCode = 1161981756646125696l;

	static cMidlet s_midlet;
	static cGame s_game = null;
	static Display s_display = null;

	public cMidlet ( )
	{
		s_midlet = this;
	}

	public void startApp ( )
	{
		if (s_game == null)
		{
			s_game = new cGame ( s_midlet );
			s_display = Display.getDisplay ( this );
			s_display.setCurrent ( s_game );
			new Thread ( s_game ).start ( );
		}
	}

	public void pauseApp ( )
	{
        notifyPaused ( );
		// Expects startApp to have run already, because s_game stays null until then.
		s_game.pause ( );
	}

	public void destroyApp ( boolean unconditional )
	{
		if (s_game != null)
		{
			s_game.destroy ( );
		}

		notifyDestroyed ( );
	}
}
