package com.ixmeria.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules of a level, each checked on the first zombie that shows it in a free mode game. */
@RunWith(RobolectricTestRunner.class)
public class LevelRulesTest {
	/**
	 * Each check waits for an actor that fits it, so the order in which rules pass depends on what
	 * shows up.
	 */
	private final GameHost host = new GameHost();

	private static boolean isUp(cActor a) {
		return a._state == cActor.STATE_IN || a._state == cActor.STATE_WAIT;
	}

	/** an untouched actor of the type that is up, carrying an item or not */
	private static cActor up(int type, boolean item) {
		for (cActor a : cGame.s_actors) {
			// _life == _maxlife skips actors already hit, and _item != -1 marks an actor carrying
			// an item.
			if (isUp(a) && a._actorType == type && a._life == a._maxlife && (a._item != -1) == item) {
				return a;
			}
		}
		return null;
	}

	private static boolean anyDying() {
		for (cActor a : cGame.s_actors) {
			if (a._state == cActor.STATE_HITTED || a._state == cActor.STATE_DEAD) {
				return true;
			}
		}
		// A cannon in use counts too, since it hits every zombie that is up.
		return cGame.s_countUseItem > 0;
	}

	/** runs on to a frame where a hit is critical, or is not */
	private void toFrame(boolean critical) {
		// A hit is critical when the frame counter is a multiple of 10.
		while ((cGame.s_frameCounter % 10 == 0) != critical) {
			host.frames(1);
		}
	}

	/** taps the actor on a frame where the hit is critical, or is not */
	private void tap(cActor a, boolean critical) {
		toFrame(critical);
		host.tap(a._posX, a._posY - a._mimg.frame_h / 2);
	}

	@Test
	public void multiHitZombiesCriticalsTheOldManAndTheCannon() {
		host.toMenu().open(cGame.MENU_FREE_MODE);
		host.frames(20);
		boolean multiHit = false, critical = false, oldMan = false, cannon = false;
		cActor a;
		while (cGame.s_gameState == DEF_SYS.STATE_LEVEL && !(multiHit && critical && oldMan && cannon)) {
			// no cannon fires while a rule is checked: it hits every zombie that is up
			if (!multiHit && cGame.s_countUseItem == 0 && (a = up(cActor.ACTOR_ZOMBIE_2, false)) != null) {
				tap(a, false);
				// ACTOR_ZOMBIE_2 takes two hits. After a non-critical one it has life 1 and is
				// waiting again.
				assertEquals(1, a._life);
				assertEquals(cActor.STATE_WAIT, a._state);
				tap(a, false);
				assertEquals(cActor.STATE_HITTED, a._state);
				multiHit = true;
			} else if (!critical && (a = up(cActor.ACTOR_ZOMBIE_3, false)) != null) {
				toFrame(true);
				// toFrame ran frames, so the zombie may have gone down or a cannon may have fired.
				// Try again.
				if (cGame.s_countUseItem > 0 || !isUp(a)) {
					host.frames(1);
					continue;
				}
				int combo = cGame.s_levelCombo;
				tap(a, true);
				if (a._state == cActor.STATE_HITTED) {
					assertTrue(a._bCritical);
					assertEquals(0, a._life);
					// A critical doubles the score. Combo 10 gives 2 * (20 * 1100 / 1000) = 2 * 22
					// = 44.
					assertEquals(2 * (20 * (combo * combo + 1000) / 1000), a._score);
					critical = true;
				}
			} else if (!oldMan && cGame.s_levelScore >= 30 && (a = up(cActor.ACTOR_OLD_MAN, false)) != null) {
				// no other tap while an old man is up: the score is read on a critical frame with
				// nothing dying, so that only his hit moves it
				if (anyDying() || cGame.s_frameCounter % 10 != 0) {
					host.frames(1);
					continue;
				}
				int score = cGame.s_levelScore;
				tap(a, true);
				assertEquals(cActor.STATE_HITTED, a._state);
				assertFalse(a._bCritical);
				// Hitting the old man resets the combo and is not critical.
				assertEquals(0, cGame.s_levelCombo);
				while (a._state != cActor.STATE_NONE && cGame.s_gameState == DEF_SYS.STATE_LEVEL) {
					host.frames(1);
				}
				// The 30 points come off once his actor is gone, which is why he is only tried at
				// a score of 30 or more.
				assertEquals(score - 30, cGame.s_levelScore);
				oldMan = true;
			} else if (!cannon && ((a = up(cActor.ACTOR_ZOMBIE_1, true)) != null
					|| (a = up(cActor.ACTOR_ZOMBIE_2, true)) != null || (a = up(cActor.ACTOR_ZOMBIE_3, true)) != null)) {
				// Tapped until it is down. If it leaves first, its state is something other than
				// STATE_HITTED.
				while (isUp(a) && cGame.s_gameState == DEF_SYS.STATE_LEVEL) {
					tap(a, false);
				}
				if (a._state != cActor.STATE_HITTED) {
					continue;
				}
				while (cGame.s_countUseItem != 2 && cGame.s_gameState == DEF_SYS.STATE_LEVEL) {
					host.frames(1);
				}
				if (cGame.s_countUseItem != 2) {
					continue;
				}
				// The actors up now, before the cannon's frame, are those it must hit.
				List<cActor> others = new ArrayList<>();
				for (cActor o : cGame.s_actors) {
					if (isUp(o) && o._actorType != cActor.ACTOR_OLD_MAN) {
						others.add(o);
					}
				}
				host.frames(1);
				for (cActor o : others) {
					// Actors already gone are skipped. The rule passes once a remaining zombie was
					// hit critically.
					if (o._state != cActor.STATE_NONE) {
						assertEquals(cActor.STATE_HITTED, o._state);
						assertTrue(o._bCritical);
						cannon = true;
					}
				}
			} else if (!host.hit(false)) {
				// When no rule applies, tap any zombie or run a frame.
				host.frames(1);
			}
		}
		// The message lists which rules were seen before the level ran out.
		assertTrue("seen: multi-hit " + multiHit + ", critical " + critical + ", old man " + oldMan
				+ ", cannon " + cannon, multiHit && critical && oldMan && cannon);
	}
}
