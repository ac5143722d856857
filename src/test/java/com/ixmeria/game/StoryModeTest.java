/*
 * Plays story mode through the level select. The first tomb is won by hitting zombies. The saved
 * level byte and the next level's AI timing are then checked. The second level is lost by doing
 * nothing, retried, lost again and left. While a level runs, a per-frame hook on the host counts
 * old men as they rise. It checks that only the first one shows the tutorial message.
 */
package com.ixmeria.game;

import static com.ixmeria.game.GameHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.ixmeria.android.rms.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoryModeTest {
	/**
	 * The grey that a locked tomb is drawn in.
	 */
	static final int LOCK = Color.rgb(90, 90, 90);

	/**
	 * Old men seen rising so far, across every level of the test.
	 */
	private int oldMen;

	/** on the frame an old man rises: the first brings the tutorial's message, no later one does */
	private void watchOldMen() {
		for (cActor a : cGame.s_actors) {
			if (a._actorType == cActor.ACTOR_OLD_MAN && a._state == cActor.STATE_IN && a._countStateAnim == 1) {
				boolean shown = cTemp.ALL_STRING[cTemp.STRING_TUTO_OLDMAN].equals(cGame.s_string_message)
						&& cGame.s_message_x == cGame.SCREEN_WIDTH;
				// True only for the first old man, since the count is read before it goes up.
				assertEquals(oldMen++ == 0, shown);
				assertTrue(cGame.s_tuto_oldman);
			}
		}
	}

	@Test
	public void levelOneIsWonAndUnlocksLevelTwoWhichIsLostThenRetriedAndLeft() throws Exception {
		GameHost host = new GameHost().toMenu();
		host.open(cGame.MENU_LEVEL_MODE);
		assertEquals(DEF_SYS.STATE_SELECT_LEVEL, cGame.s_gameState);
		assertEquals(LOCK, host.screen.getPixel(TOMB_2_X, 275));
		assertNotEquals(LOCK, host.screen.getPixel(TOMB_1_X, 275));
		host.tap(TOMB_2_X, TOMB_ROW_1_Y);
		assertEquals(DEF_SYS.STATE_SELECT_LEVEL, cGame.s_gameState);

		host.tap(TOMB_1_X, TOMB_ROW_1_Y);
		host.frames(30);
		// Hooked only after the 30 start-up frames, so only frames in a level are watched.
		host.eachFrame = this::watchOldMen;
		assertEquals(DEF_SYS.STATE_LEVEL, cGame.s_gameState);
		assertEquals(0, cGame.s_level);
		// Up to 1000 hit attempts or frames, stopping as soon as the level ends.
		for (int i = 0; i < 1000 && cGame.s_gameState == DEF_SYS.STATE_LEVEL; i++) {
			if (!host.hit(false)) {
				host.frames(1);
			}
		}
		assertEquals(DEF_SYS.STATE_LEVEL_WIN, cGame.s_gameState);
		assertTrue(cGame.s_levelScore >= 300);
		byte[] save = new byte[cGame.RECORD_SIZE];
		// The save is record 1, and after the win its level byte reads 1.
		RecordStore.openRecordStore(cGame.SAV_NAME, false).getRecord(1, save, 0);
		assertEquals(1, save[cGame.RECORD_GAME_LEVEL]);

		host.frames(5);
		host.tap(BOTTOM_RIGHT_X, LEVEL_END_Y);
		assertEquals(1, cGame.s_level);
		host.frames(30);
		// level 2 paces its zombies by its own AI rows (3 and 4 of cTemp.AI_DESIGN)
		String[] row = cTemp.AI_DESIGN[cGame.s_currentLevelAIData[cGame.s_currentLevelAIIndex]];
		assertEquals(row[cGame.AI_DESIGN_INTERVAL] + " " + row[cGame.AI_DESIGN_DURATION],
				cGame.s_refreshTime + " " + cGame.s_waitTime);
		// Without any hits, 1070 frames are enough for level 2 to be lost, and the open levels
		// stay at 1.
		host.frames(1070);
		assertEquals(DEF_SYS.STATE_LEVEL_LOSE, cGame.s_gameState);
		assertEquals(1, cGame.s_LockLevel);

		// The middle tap restarts the same level.
		host.tap(MENU_ENTRY_X, LEVEL_END_Y);
		assertEquals(DEF_SYS.STATE_INIT_LEVEL, cGame.s_gameState);
		host.frames(1100);
		assertEquals(DEF_SYS.STATE_LEVEL_LOSE, cGame.s_gameState);
		assertEquals(1, cGame.s_level);
		host.tap(BOTTOM_LEFT_X, LEVEL_END_Y);
		assertEquals(DEF_SYS.STATE_SELECT_LEVEL, cGame.s_gameState);
		// At least one old man must have risen, or watchOldMen checked nothing.
		assertTrue(oldMen > 0);
	}
}
