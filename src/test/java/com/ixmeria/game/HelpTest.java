package com.ixmeria.game;

import static com.ixmeria.game.GameHost.*;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {
	@Test
	public void showsItsScreenAndBackReturnsToTheMenu() {
		GameHost host = new GameHost().toMenu();
		host.open(cGame.MENU_HELP);
		assertEquals(DEF_SYS.STATE_HELP, cGame.s_gameState);
		assertEquals(Color.rgb(90, 90, 120), host.screen.getPixel(180, 420));
		host.tap(BOTTOM_RIGHT_X, BOTTOM_Y);
		host.frames(12);
		assertEquals(DEF_SYS.STATE_MAIN_MENU, cGame.s_gameState);
	}
}
