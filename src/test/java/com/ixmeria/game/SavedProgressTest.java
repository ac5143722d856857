/*
 * Seeds the record store with a save (level byte 3, top scores 500 and 320, sound off, the old
 * man's tutorial flag set) before the game starts, then checks that the menu, the level select and
 * the top-ten screen each read it back. The record has to be added and the store closed before
 * toMenu, or the game would start from an empty store.
 */
package com.ixmeria.game;

import static com.ixmeria.game.GameHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.ixmeria.android.rms.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedProgressTest {
	@Test
	public void aGameStartedOnASaveShowsItsLevelsScoresAndSoundSetting() throws Exception {
		GameHost host = new GameHost();
		byte[] save = new byte[cGame.RECORD_SIZE];
		save[cGame.RECORD_GAME_LEVEL] = 3;
		// Each score takes two bytes, so the second score sits at RECORD_GAME_SCORE + 2. The bytes
		// left at zero make the third score read back as 0.
		cUtil.Mem_SetShort(save, cGame.RECORD_GAME_SCORE, (short) 500);
		cUtil.Mem_SetShort(save, cGame.RECORD_GAME_SCORE + 2, (short) 320);
		save[cGame.RECORD_GAME_SOUND] = 0;
		save[cGame.RECORD_GAME_TUTO_OLDMAN] = 1;
		RecordStore rs = RecordStore.openRecordStore(cGame.SAV_NAME, true);
		rs.addRecord(save, 0, save.length);
		rs.closeRecordStore();

		host.toMenu();
		assertFalse(cGame.s_soundOn);
		// With sound off, no music player is made.
		assertNull(cGame.s_player);
		// the sound-off icon, below its word
		assertEquals(Color.rgb(120, 120, 120), host.screen.getPixel(BOTTOM_LEFT_X, 630));
		assertTrue(cGame.s_tuto_oldman);
		assertFalse(cGame.s_tuto_zombie2);

		host.open(cGame.MENU_LEVEL_MODE);
		int lock = Color.rgb(90, 90, 90);
		// Level byte 3 leaves tombs 0 to 3 open, so tomb 3 is drawn in colour and tomb 4 in the
		// lock's grey.
		assertNotEquals(lock, host.screen.getPixel(cGame.s_tomb_pos[3][0], 382));
		assertEquals(lock, host.screen.getPixel(cGame.s_tomb_pos[4][0], 382));
		// The bottom-right tap and 12 frames come before the top-ten screen is opened.
		host.tap(BOTTOM_RIGHT_X, BOTTOM_Y);
		host.frames(12);

		host.open(cGame.MENU_TOPTEN);
		assertEquals(DEF_SYS.STATE_SCORE, cGame.s_gameState);
		assertEquals(500, cGame.s_max_score[0]);
		assertEquals(320, cGame.s_max_score[1]);
		assertEquals(0, cGame.s_max_score[2]);
	}
}
