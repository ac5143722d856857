/*
 * Plays a whole free mode game with a scripted player until the level ends. It then checks that
 * the level score became the best entry of s_max_score and was written to the save record, and
 * that bottom left on the level end screen returns to the main menu.
 */
package com.ixmeria.game;

import static com.ixmeria.game.GameHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixmeria.android.rms.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FreeModeTest {
	@Test
	public void afterNinetySecondsTheScoreGoesIntoTheTopFiveAndTheSave() throws Exception {
		GameHost host = new GameHost().toMenu();
		host.open(cGame.MENU_FREE_MODE);
		host.frames(20);
		assertEquals(DEF_SYS.STATE_LEVEL, cGame.s_gameState);
		assertFalse(cGame.s_bStoryMode);
		assertEquals(cTemp.FREE_LEVEL_TIME, cGame.s_levelTime);
		int frames = 0;
		// a player who taps a zombie at most every tenth frame, and lets the others go
		for (; frames < 2000 && cGame.s_gameState == DEF_SYS.STATE_LEVEL; frames++) {
			// Only every tenth loop turn tries a hit, and the tap inside hit already runs a frame;
			// otherwise, or when no zombie is up, one plain frame runs.
			if (frames % 10 != 0 || !host.hit(false)) {
				host.frames(1);
			}
		}
		// More than 1300 frames of 66 ms is over 85.8 s of game clock, so the level did not end
		// early.
		assertTrue(frames > 1300);
		assertEquals(DEF_SYS.STATE_LEVEL_END, cGame.s_gameState);
		int score = cGame.s_levelScore;
		assertTrue(score > 0);
		assertEquals(score, cGame.s_max_score[0]);
		byte[] save = new byte[cGame.RECORD_SIZE];
		// Opens the store without creating it, so the test fails if the save was never written,
		// and reads record 1 into a buffer of the record's size.
		RecordStore.openRecordStore(cGame.SAV_NAME, false).getRecord(1, save, 0);
		// The score is stored as a short at its offset in the record.
		assertEquals(score, cUtil.Mem_GetShort(save, cGame.RECORD_GAME_SCORE));

		host.frames(40);
		// Forty frames are run first, before the tap that leaves the level end screen.
		host.tap(BOTTOM_LEFT_X, LEVEL_END_Y);
		host.frames(12);
		assertEquals(DEF_SYS.STATE_MAIN_MENU, cGame.s_gameState);
	}
}
