/*
 * For the top ten, help and about entries, opens each from the main menu and checks its state and
 * a known pixel of its image. It then presses back and checks the return to the menu.
 */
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
		// Each screen's image is probed at x 180, the middle of the 360 px wide screen, and at its
		// own height and colour.
		showsAndReturns(host, cGame.MENU_TOPTEN, DEF_SYS.STATE_SCORE, 322, Color.rgb(120, 90, 150));
		showsAndReturns(host, cGame.MENU_HELP, DEF_SYS.STATE_HELP, 420, Color.rgb(90, 90, 120));
		showsAndReturns(host, cGame.MENU_ABOUT, DEF_SYS.STATE_ABOUT, 426, Color.rgb(90, 120, 90));
	}

	/** the entry's screen shows its image (the menu's title, the help, the about) mid screen at y */
	private static void showsAndReturns(GameHost host, int entry, int state, int y, int color) {
		host.open(entry);
		assertEquals(state, cGame.s_gameState);
		assertEquals(color, host.screen.getPixel(180, y));
		// Bottom right is back on these screens, and twelve frames let the return to the menu
		// finish.
		host.tap(BOTTOM_RIGHT_X, BOTTOM_Y);
		host.frames(12);
		assertEquals(DEF_SYS.STATE_MAIN_MENU, cGame.s_gameState);
	}
}
