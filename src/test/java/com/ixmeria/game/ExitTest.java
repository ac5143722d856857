/*
 * Drives the exit confirmation from the main menu. Bottom right answers no and returns to the
 * menu, while bottom left answers yes and the activity finishes.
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
public class ExitTest {
	@Test
	public void noGoesBackToTheMenuYesEndsTheLoopAndFinishes() throws Exception {
		GameHost host = new GameHost().toMenu();
		host.open(cGame.MENU_EXIT);
		assertEquals(DEF_SYS.STATE_CONFIRM, cGame.s_gameState);
		host.tap(BOTTOM_RIGHT_X, BOTTOM_Y);
		// Twelve frames let the return to the main menu complete before the state is read.
		host.frames(12);
		assertEquals(DEF_SYS.STATE_MAIN_MENU, cGame.s_gameState);
		assertFalse(host.bridge.isFinishing());

		host.open(cGame.MENU_EXIT);
		host.tap(BOTTOM_LEFT_X, BOTTOM_Y);
		assertEquals(DEF_SYS.STATE_GAME_EXIT, cGame.s_gameState);
		// Polls up to 200 times, sleeping 10 ms of real time and running one frame each time, and
		// stops as soon as the activity is finishing.
		for (int i = 0; i < 200 && !host.bridge.isFinishing(); i++) {
			Thread.sleep(10);
			host.frames(1);
		}
		assertTrue(host.bridge.isFinishing());
	}
}
