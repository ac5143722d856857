/*
 * Follows a cold start frame by frame, through the logo, then loading, then the main menu. Once on
 * the menu, it checks that the resource pack's images, frame counts and sound player are loaded
 * and that something was drawn.
 */
package com.ixmeria.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
	@Test
	public void logoThenLoadingThenMainMenu() {
		GameHost host = new GameHost().start();
		host.frames(10);
		assertEquals(DEF_SYS.STATE_LOGO, cGame.s_gameState);
		// Checks the mid-screen pixel at 180,320, which during the logo is a light grey.
		assertEquals(Color.rgb(240, 240, 240), host.screen.getPixel(180, 320));
		host.frames(20);
		assertEquals(DEF_SYS.STATE_INIT, cGame.s_gameState);
		// 10 + 20 + 80 is 110 frames, the same count GameHost.toMenu runs.
		host.frames(80);
		assertEquals(DEF_SYS.STATE_MAIN_MENU, cGame.s_gameState);
		// the pack's images: the menu's entries, the strips with their frame counts, and the sounds
		assertEquals(6, cGame.s_img_menu.length);
		assertNotNull(cGame.s_img_menu[cGame.MENU_EXIT]);
		assertEquals(3, cGame.s_mimg_zombie3.frames);
		assertEquals(8, cGame.s_mimg_start.frames);
		assertEquals(12, cGame.s_mimg_number.frames);
		assertNotNull(cGame.s_soundPlayer);
		// A point near the top of the drawn menu is not black, so the frame really reached the
		// bitmap.
		assertNotEquals(Color.BLACK, host.screen.getPixel(180, 100));
	}
}
