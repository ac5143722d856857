package com.ixmeria.game;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixmeria.android.zombie2_media.MidletBridge;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The phone's side of a run: launches MidletBridge under Robolectric, moves the clock on
 * 66 ms a frame, draws each frame into a bitmap, and hands the view taps and keys.
 */
class GameHost {
	// points of the 360x640 screen, as the placeholder art lays it out
	static final int MENU_Y = 400, LEFT_ARROW_X = 40, RIGHT_ARROW_X = 320, MENU_ENTRY_X = 180;
	/**
	 * The level-end screen's button row sits lower, at LEVEL_END_Y.
	 */
	static final int BOTTOM_LEFT_X = 30, BOTTOM_RIGHT_X = 330, BOTTOM_Y = 600, LEVEL_END_Y = 610;
	static final int TOMB_1_X = 75, TOMB_2_X = 180, TOMB_ROW_1_Y = 280;
	final ActivityController<MidletBridge> controller;
	final MidletBridge bridge;
	View view;
	Bitmap screen;
	/** what a test looks at after each frame */
	Runnable eachFrame = () -> {};

	/** creates the activity (the music is an hour long: Robolectric's looping player doubles
	 * its events at each loop); start() resumes it, which starts the MIDlet */
	GameHost() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		controller = Robolectric.buildActivity(MidletBridge.class).create();
		bridge = controller.get();
	}

	GameHost start() {
		controller.start().resume().visible();
		// The game's view is the first child of the content frame.
		view = ((ViewGroup) bridge.findViewById(android.R.id.content)).getChildAt(0);
		// Sized after visible(), once the view is laid out. At 0x0, createBitmap would throw.
		screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		return this;
	}

	/** starts the game and runs it to the main menu */
	GameHost toMenu() {
		start().frames(110);
		return this;
	}

	/** moves the main menu's selection right to the entry, taps it, and runs into its screen */
	void open(int entry) {
		// Only steps right, relying on the menu wrapping around. Loops forever if entry is not a
		// menu index.
		while (cGame.s_selectedid != entry) {
			tap(RIGHT_ARROW_X, MENU_Y);
			frames(6);
		}
		tap(MENU_ENTRY_X, MENU_Y);
		frames(14);
	}

	/** taps the first zombie that is up, or with oldMan the first old man, on a frame where the
	 * hit is not critical; false when there is none */
	boolean hit(boolean oldMan) {
		for (cActor a : cGame.s_actors) {
			if ((a._state == cActor.STATE_IN || a._state == cActor.STATE_WAIT)
					&& (a._actorType == cActor.ACTOR_OLD_MAN) == oldMan) {
				// A tap on a frame counter that is a multiple of 10 is critical, so step one frame
				// past it.
				if (cGame.s_frameCounter % 10 == 0) {
					frames(1);
				}
				// Aims frame_h / 2 above _posY, for example 40 px up for an 80 px frame.
				tap(a._posX, a._posY - a._mimg.frame_h / 2);
				return true;
			}
		}
		return false;
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			// 66 ms of main-looper time per frame, about 15 frames a second.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(66));
			// Drawn every frame, so screen always holds the latest frame for pixel checks and
			// shot.
			view.draw(new android.graphics.Canvas(screen));
			eachFrame.run();
		}
	}

	/** the app goes to the background: the activity stops and, as the phone's window manager
	 * does, its window hides (Robolectric leaves the window as it is) */
	void background() {
		controller.pause().stop();
		view.getRootView().dispatchWindowVisibilityChanged(View.GONE);
	}

	/** the app comes back: the activity restarts and its window shows */
	void foreground() {
		controller.restart().resume();
		view.getRootView().dispatchWindowVisibilityChanged(View.VISIBLE);
	}

	/** a finger down and up at a point of the screen, then a frame */
	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	private void touch(int action, int x, int y) {
		// Down and up each carry one timestamp. The event is recycled after dispatch, as obtain
		// expects.
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** a phone key down and up, then a frame */
	void key(int keyCode) {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frames(1);
	}

	/** saves the screen as target/screens/NAME.png */
	File shot(String name) throws IOException {
		File file = new File("target/screens", name + ".png");
		// Creates target/screens on first use.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
