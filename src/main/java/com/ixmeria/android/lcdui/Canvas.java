/*
 * Base for game screens: an Android view that draws each frame by wrapping the platform canvas in
 * a Graphics and calling the subclass's paint. It forwards keys, touches and visibility changes to
 * overridable hooks that do nothing by default. repaint posts an invalidate only when none is
 * pending, and onDraw clears the flag, so many requests between frames cost one redraw. Touch
 * coordinates are divided by the bridge's adaptive scale factors, so hooks receive game-space
 * points.
 */
package com.ixmeria.android.lcdui;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ixmeria.android.zombie2_media.MidletBridge;

/**
 * The MIDP canvas as an Android view: draws through paint, hands keys and touches to the game.
 */
public abstract class Canvas extends View {

	boolean fullScreenMode;

	// repaint requests coalesce until the next frame is drawn
	private volatile boolean repaintPending;

	private final DisplayUtil displayUtil = new DisplayUtil(KeyCharacterMap.VIRTUAL_KEYBOARD);

	protected Canvas() {
		super(MidletBridge.s_bridge);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	protected abstract void paint(Graphics g);

	@Override
	protected void onDraw(android.graphics.Canvas canvas) {
		// Cleared before paint so that a repaint requested while painting schedules the next frame
		// rather than being dropped.
		repaintPending = false;
		paint(new Graphics(canvas));
	}

	public final void repaint() {
		if (!repaintPending) {
			repaintPending = true;
			postInvalidate();
		}
	}

	public void setFullScreenMode(boolean mode) {
		fullScreenMode = mode;
	}

	protected void keyPressed(int keyCode) {
	}

	protected void keyReleased(int keyCode) {
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void showNotify() {
	}

	protected void hideNotify() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		keyPressed(displayUtil.handleKey(keyCode, event, this));
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		keyReleased(displayUtil.handleKey(keyCode, event, this));
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// For example, with a scale of 2.0 a touch at x 300 reaches the hooks as 150.
		int x = (int) (event.getX() / MidletBridge.screen_adaptive_xoff);
		int y = (int) (event.getY() / MidletBridge.screen_adaptive_yoff);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pointerPressed(x, y);
			break;
		case MotionEvent.ACTION_UP:
			pointerReleased(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			pointerDragged(x, y);
			break;
		}
		return true;
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility == VISIBLE) {
			showNotify();
		} else {
			hideNotify();
		}
	}
}
