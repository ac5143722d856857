package com.ixmeria.game;

import static com.ixmeria.game.GameHost.*;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
	@Test
	public void topTenHelpAndAboutEachShowTheirScreenAndBackReturnsToTheMenu() {
		GameHost host = new GameHost().toMenu();
		host.open(cGame.MENU_TOPTEN);
		assertEquals(DEF_SYS.STATE_SCORE, cGame.s_gameState);
		assertEquals(Color.rgb(120, 90, 150), host.screen.getPixel(180, 322));
		host.tap(BOTTOM_RIGHT_X, BOTTOM_Y);
		host.frames(12);
		assertEquals(DEF_SYS.STATE_MAIN_MENU, cGame.s_gameState);

		host.open(cGame.MENU_HELP);
		assertEquals(DEF_SYS.STATE_HELP, cGame.s_gameState);
		assertEquals(Color.rgb(90, 90, 120), host.screen.getPixel(180, 420));
		host.tap(BOTTOM_RIGHT_X, BOTTOM_Y);
		host.frames(12);
		assertEquals(DEF_SYS.STATE_MAIN_MENU, cGame.s_gameState);

		host.open(cGame.MENU_ABOUT);
		assertEquals(DEF_SYS.STATE_ABOUT, cGame.s_gameState);
		assertEquals(Color.rgb(90, 120, 90), host.screen.getPixel(180, 426));
		host.key(4);
		host.frames(12);
		assertEquals(DEF_SYS.STATE_MAIN_MENU, cGame.s_gameState);
	}
}
