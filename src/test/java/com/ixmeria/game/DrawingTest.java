package com.ixmeria.game;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ixmeria.android.lcdui.Graphics;
import com.ixmeria.android.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Drawing onto a white 40x40 bitmap through the MIDP Graphics and the game's cGraphic. */
@RunWith(RobolectricTestRunner.class)
public class DrawingTest {
	private final Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
	private final Graphics g;

	public DrawingTest() {
		bitmap.eraseColor(Color.WHITE);
		// Every test draws through g onto this white bitmap.
		g = new Graphics(new android.graphics.Canvas(bitmap));
	}

	@Test
	public void alphaRectTakesItsAlphaAndKeepsThePaints() {
		g.setColor(0x000000);
		g.setAlpha(128);
		// The alpha passed here wins: 255 paints solid black, while g's own alpha stays 128.
		g.fillAlphaRect(255, 0, 0, 10, 10);
		assertEquals(Color.BLACK, bitmap.getPixel(5, 5));
		assertEquals(128, g.getAlpha());
	}

	@Test
	public void regionLandsAtTheTranslatedOrigin() {
		int[] red = new int[16];
		Arrays.fill(red, Color.RED);
		g.translate(20, 10);
		// translate(20,10) plus destination (2,2) puts the 4x4 region at x 22..25, y 12..15, while
		// (3,3) stays white.
		g.drawRegion(Image.createRGBImage(red, 4, 4, false), 0, 0, 4, 4, 0, 2, 2, Graphics.TOP | Graphics.LEFT);
		assertEquals(Color.WHITE, bitmap.getPixel(3, 3));
		assertEquals(Color.RED, bitmap.getPixel(23, 13));
	}

	@Test
	public void gradientBelowTheMiddleRunsFromTheEndColourBackToTheStart() {
		// cGame's screen size is static, so each test sets it before drawing.
		cGame.SCREEN_WIDTH = 40;
		cGame.SCREEN_HEIGHT = 40;
		cGraphic.fillGradientColorRect(g, 0, 30, 40, 10, 0x0000ff, 0xff0000);
		// from the end colour at the middle back to nearly the start colour at the bottom row
		assertEquals(Color.rgb(13, 0, 242), bitmap.getPixel(20, 39));
	}
}
