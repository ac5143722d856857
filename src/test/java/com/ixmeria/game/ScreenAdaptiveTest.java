package com.ixmeria.game;

import static com.ixmeria.game.GameHost.*;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import com.ixmeria.android.lcdui.DisplayUtil;
import com.ixmeria.android.zombie2_media.MidletBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** On a 720x1280 screen the game is drawn twice as large, and taps land on its points. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-mdpi")
public class ScreenAdaptiveTest {
	/**
	 * The qualifiers give mdpi, density 1, so the 720x1280 dp screen is also 720x1280 pixels.
	 */
	@Test
	public void tapsLandOnTheGamesPointsAndKeysReachTheGame() {
		GameHost host = new GameHost().toMenu();
		// Both factors are 2, so the game point (x, y) is the screen pixel (2x, 2y), as the taps
		// below use.
		assertEquals(2f, MidletBridge.screen_adaptive_xoff, 0f);
		assertEquals(2f, MidletBridge.screen_adaptive_yoff, 0f);
		assertEquals(DEF_SYS.STATE_MAIN_MENU, cGame.s_gameState);
		// the good old man stands in the bottom right corner of the game, and so of the screen
		assertEquals(Color.rgb(160, 130, 90), host.screen.getPixel(710, 1270));
		// the arrow is at (320, 400) in the game, (640, 800) on the screen
		host.tap(2 * RIGHT_ARROW_X, 2 * MENU_Y);
		assertEquals(cGame.MENU_FREE_MODE, cGame.s_selectedid);
		host.frames(6);

		// DisplayUtil hands a key on as its character, or as its code where it has none
		DisplayUtil keys = new DisplayUtil(KeyCharacterMap.VIRTUAL_KEYBOARD);
		assertEquals('1', keys.handleKey(KeyEvent.KEYCODE_1, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_1), null));
		assertEquals(KeyEvent.KEYCODE_BACK, keys.handleKey(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK), null));
		// Back on the main menu opens the confirm state, and one frame is enough for the game to
		// take the key.
		host.key(KeyEvent.KEYCODE_BACK);
		host.frames(1);
		assertEquals(DEF_SYS.STATE_CONFIRM, cGame.s_gameState);
	}
}
