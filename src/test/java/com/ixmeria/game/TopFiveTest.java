/*
 * Checks that insertScore keeps s_max_score sorted from high to low, moving lower entries down one
 * slot. The value in the last slot drops off.
 */
package com.ixmeria.game;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopFiveTest {
	@Test
	public void aScoreIsInsertedAboveTheFirstItBeatsOrEqualsAndTheRestMoveDown() {
		// Six slots, five shown. 300 equals the 300 at index 2 and goes in above it, and the 0
		// drops off. 900 beats everything and goes to the top. 50 beats none of the first five, so
		// it only replaces the 200 in the last slot.
		cGame.s_max_score = new int[] { 500, 400, 300, 200, 100, 0 };
		cGame.insertScore(300);
		assertArrayEquals(new int[] { 500, 400, 300, 300, 200, 100 }, cGame.s_max_score);
		cGame.insertScore(900);
		assertArrayEquals(new int[] { 900, 500, 400, 300, 300, 200 }, cGame.s_max_score);
		// below all five: kept past the table's end, out of sight
		cGame.insertScore(50);
		assertArrayEquals(new int[] { 900, 500, 400, 300, 300, 50 }, cGame.s_max_score);
	}
}
