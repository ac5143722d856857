/*
 * Maps MIDP font constants onto an Android Paint that holds a typeface and a text size, and
 * answers metrics and text widths from that paint. initPaint copies the typeface and size onto a
 * caller's drawing paint. The default font is created once and cached, while getFont builds a new
 * one on each call.
 */
package com.ixmeria.android.lcdui;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A MIDP font over an Android paint's typeface and text size.
 */
public class Font {

	public static final int FACE_SYSTEM = 0;

	public static final int FACE_MONOSPACE = 32;

	public static final int STYLE_PLAIN = 0;

	public static final int STYLE_BOLD = 1;

	public static final int STYLE_ITALIC = 2;

	public static final int SIZE_MEDIUM = 0;

	public static final int SIZE_SMALL = 8;

	public static final int SIZE_LARGE = 16;

	private static Font defaultFont;

	private final Paint paint = new Paint();

	private Font(int face, int style, int size) {
		Typeface family = face == FACE_MONOSPACE ? Typeface.MONOSPACE : Typeface.DEFAULT;
		// Only the bold and italic bits are kept, which match Typeface style values 1 and 2 and
		// combine to 3 for bold italic.
		paint.setTypeface(Typeface.create(family, style & (STYLE_BOLD | STYLE_ITALIC)));
		// Small maps to 16, large to 24, and medium or any other value to 20.
		paint.setTextSize(size == SIZE_SMALL ? 16 : size == SIZE_LARGE ? 24 : 20);
		paint.setAntiAlias(true);
	}

	public static Font getDefaultFont() {
		if (defaultFont == null) {
			defaultFont = new Font(FACE_SYSTEM, STYLE_PLAIN, SIZE_MEDIUM);
		}
		return defaultFont;
	}

	public static Font getFont(int face, int style, int size) {
		return new Font(face, style, size);
	}

	public void initPaint(Paint p) {
		p.setTypeface(paint.getTypeface());
		p.setTextSize(paint.getTextSize());
	}

	public int getHeight() {
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		return fm.descent - fm.ascent;
	}

	public int getBaselinePosition() {
		return -paint.getFontMetricsInt().ascent;
	}

	public int charWidth(char c) {
		return charsWidth(new char[] { c }, 0, 1);
	}

	public int charsWidth(char[] chars, int offset, int length) {
		return (int) Math.ceil(paint.measureText(chars, offset, length));
	}
}
