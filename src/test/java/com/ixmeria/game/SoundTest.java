/*
 * Checks the sound on both sides of the sound switch. Private fields of the game's sound player
 * are read by reflection, and the Robolectric shadow's record of played sounds is read in the same
 * way. Played effects are counted by the growth of that live list. The test plays a level with
 * sound on and goes back to the main menu. It turns sound off with the bottom-left tap, then plays
 * a level again and expects no music and no new effects.
 */
package com.ixmeria.game;

import static com.ixmeria.game.GameHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {
	/**
	 * Set at the start of the test, before either helper runs.
	 */
	private GameHost host;

	/**
	 * Opens level mode, taps the first tomb and lets 30 frames pass, which must be enough for the
	 * level to start.
	 */
	private void toLevel() {
		host.open(cGame.MENU_LEVEL_MODE);
		host.tap(TOMB_1_X, TOMB_ROW_1_Y);
		host.frames(30);
		assertEquals(DEF_SYS.STATE_LEVEL, cGame.s_gameState);
	}

	/**
	 * Steps one frame at a time until hit reports a zombie struck, with no frame limit.
	 */
	private void hitAZombie() {
		while (!host.hit(false)) {
			host.frames(1);
		}
	}

	@Test
	public void musicAndEffectsPlayWhenSoundIsOnAndNoneWhenOff() {
		host = new GameHost().toMenu();
		Map<?, ?> loaded = ReflectionHelpers.getField(cGame.s_soundPlayer, "soundPoolMap");
		// One loaded sound per file in SOUND_FILES.
		assertEquals(cGame.SOUND_FILES.length, loaded.size());
		SoundPool pool = ReflectionHelpers.getField(cGame.s_soundPlayer, "soundPool");
		// The same list object grows as sounds play, so later size checks see each new effect.
		List<?> played = ReflectionHelpers.getField(shadowOf(pool), "playedSounds");

		assertTrue(cGame.s_player.isPlaying());
		assertEquals(cGame.MUSIC_TITLE, cGame.s_currentMusicID);
		host.tap(RIGHT_ARROW_X, MENU_Y);
		// The arrow tap plays exactly one effect.
		assertEquals(1, played.size());
		toLevel();
		assertTrue(cGame.s_player.isPlaying());
		assertEquals(cGame.MUSIC_LEVEL, cGame.s_currentMusicID);
		int effects = played.size();
		hitAZombie();
		assertTrue(played.size() > effects);

		// These taps and frames take the game out of the level and back to the main menu, where
		// the title music returns.
		host.tap(BOTTOM_RIGHT_X, BOTTOM_Y);
		host.tap(BOTTOM_LEFT_X, BOTTOM_Y);
		host.frames(8);
		host.tap(BOTTOM_RIGHT_X, BOTTOM_Y);
		host.frames(12);
		assertEquals(DEF_SYS.STATE_MAIN_MENU, cGame.s_gameState);
		assertEquals(cGame.MUSIC_TITLE, cGame.s_currentMusicID);
		host.tap(BOTTOM_LEFT_X, BOTTOM_Y);
		assertFalse(cGame.s_soundOn);
		assertFalse(cGame.s_player.isPlaying());
		effects = played.size();
		host.tap(LEFT_ARROW_X, MENU_Y);
		host.frames(6);
		toLevel();
		hitAZombie();
		host.frames(20);
		assertFalse(cGame.s_player.isPlaying());
		// Even after a hit and 20 more frames, the count equals the one taken when sound went off.
		assertEquals(effects, played.size());
	}
}
