package com.ixmeria.game;

import static com.ixmeria.game.GameHost.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopTenTest {
	@Test
	public void showsItsScreenAndBackReturnsToTheMenu() {
		GameHost host = new GameHost().toMenu();
		host.open(cGame.MENU_TOPTEN);
		assertEquals(DEF_SYS.STATE_SCORE, cGame.s_gameState);
		host.tap(BOTTOM_RIGHT_X, BOTTOM_Y);
		host.frames(12);
		assertEquals(DEF_SYS.STATE_MAIN_MENU, cGame.s_gameState);
	}
}
