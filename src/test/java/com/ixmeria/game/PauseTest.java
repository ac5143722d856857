/*
 * Checks three ways of pausing a level-mode level: the pause button, the back key, and the app
 * going to the background and returning. While paused, the level clock stands still and the music
 * stops.
 */
package com.ixmeria.game;

import static com.ixmeria.game.GameHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {
	@Test
	public void pauseButtonBackKeyAndTheAppGoingAwayPauseTheLevel() {
		GameHost host = new GameHost().toMenu();
		host.open(cGame.MENU_LEVEL_MODE);
		// In level mode, the first tomb of the first row picks a level, and 60 frames get it
		// running.
		host.tap(TOMB_1_X, TOMB_ROW_1_Y);
		host.frames(60);
		assertEquals(DEF_SYS.STATE_LEVEL, cGame.s_gameState);

		host.tap(BOTTOM_RIGHT_X, BOTTOM_Y);
		assertEquals(DEF_SYS.STATE_LEVEL_PAUSE, cGame.s_gameState);
		int time = cGame.s_levelTime;
		// One hundred frames of 66 ms, 6.6 s, pass while paused without s_levelTime changing.
		host.frames(100);
		assertEquals(time, cGame.s_levelTime);
		host.tap(BOTTOM_RIGHT_X, BOTTOM_Y);
		assertEquals(DEF_SYS.STATE_LEVEL, cGame.s_gameState);
		host.frames(10);
		// Ten frames after resuming are 660 ms, so the time may have dropped by at most one.
		assertTrue(cGame.s_levelTime >= time - 1);

		host.key(4);
		host.frames(1);
		assertEquals(DEF_SYS.STATE_LEVEL_PAUSE, cGame.s_gameState);
		// From the pause screen, bottom left leaves to level selection.
		host.tap(BOTTOM_LEFT_X, BOTTOM_Y);
		assertEquals(DEF_SYS.STATE_SELECT_LEVEL, cGame.s_gameState);

		host.frames(10);
		host.tap(TOMB_1_X, TOMB_ROW_1_Y);
		host.frames(60);
		assertEquals(DEF_SYS.STATE_LEVEL, cGame.s_gameState);
		assertTrue(cGame.s_player.isPlaying());
		host.background();
		host.foreground();
		// After the background and foreground round trip, one frame shows the level paused and the
		// music stopped.
		host.frames(1);
		assertEquals(DEF_SYS.STATE_LEVEL_PAUSE, cGame.s_gameState);
		assertFalse(cGame.s_player.isPlaying());
	}
}
