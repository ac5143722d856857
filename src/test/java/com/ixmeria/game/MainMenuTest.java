/*
 * Exercises the main menu. The arrows move the selection with wrap-around at both ends, and bottom
 * left switches the sound and its player off and on. Opening the top ten screen and pressing back
 * returns to the menu, and the back key asks to exit.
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
public class MainMenuTest {
	@Test
	public void arrowsCycleTheEntriesTapOpensSoundIconTogglesBackKeyAsksToExit() {
		GameHost host = new GameHost().toMenu();
		assertEquals(0, cGame.s_selectedid);
		// Left from the first entry wraps to the last one, MENU_EXIT, and right from there wraps
		// back to 0.
		host.tap(LEFT_ARROW_X, MENU_Y);
		assertEquals(cGame.MENU_EXIT, cGame.s_selectedid);
		// Six frames between arrow taps, the same wait GameHost.open uses.
		host.frames(6);
		host.tap(RIGHT_ARROW_X, MENU_Y);
		assertEquals(0, cGame.s_selectedid);
		host.frames(6);
		host.tap(RIGHT_ARROW_X, MENU_Y);
		assertEquals(cGame.MENU_FREE_MODE, cGame.s_selectedid);
		host.frames(6);

		// The same button both turns the flag off and stops the music player, then turns both back
		// on.
		host.tap(BOTTOM_LEFT_X, BOTTOM_Y);
		assertFalse(cGame.s_soundOn);
		assertFalse(cGame.s_player.isPlaying());
		host.tap(BOTTOM_LEFT_X, BOTTOM_Y);
		assertTrue(cGame.s_soundOn);
		assertTrue(cGame.s_player.isPlaying());

		host.tap(LEFT_ARROW_X, MENU_Y);
		host.frames(6);
		host.open(cGame.MENU_TOPTEN);
		assertEquals(DEF_SYS.STATE_SCORE, cGame.s_gameState);
		host.tap(BOTTOM_RIGHT_X, BOTTOM_Y);
		host.frames(12);
		assertEquals(DEF_SYS.STATE_MAIN_MENU, cGame.s_gameState);

		// Android key code 4 is the back key; on the menu it leads to the exit confirmation.
		host.key(4);
		host.frames(1);
		assertEquals(DEF_SYS.STATE_CONFIRM, cGame.s_gameState);
	}
}
