/*
 * Wraps an Android bitmap as a MIDP image, built from a resource path, a byte range or an ARGB
 * pixel array, and hands pixels or the bitmap itself to callers. Decoding failures become
 * IOException for resources and IllegalArgumentException for byte ranges.
 */
package com.ixmeria.android.lcdui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixmeria.android.helper.ResourcesHelper;

import java.io.IOException;
import java.io.InputStream;

/**
 * A MIDP image over an Android bitmap.
 */
public class Image {

	private final Bitmap bitmap;

	private Image(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public static Image createImage(String path) throws IOException {
		InputStream in = ResourcesHelper.getResourceAsStream(path);
		if (in == null) {
			throw new IOException("no image " + path);
		}
		Bitmap bitmap = BitmapFactory.decodeStream(in);
		in.close();
		if (bitmap == null) {
			throw new IOException("not an image " + path);
		}
		return new Image(bitmap);
	}

	public static Image createImage(byte[] data, int offset, int length) {
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, offset, length);
		if (bitmap == null) {
			throw new IllegalArgumentException("not an image");
		}
		return new Image(bitmap);
	}

	public static Image createRGBImage(int[] argb, int width, int height, boolean processAlpha) {
		int[] colors = argb;
		if (!processAlpha) {
			colors = new int[width * height];
			for (int i = 0; i < colors.length; i++) {
				// With processAlpha false, each pixel is forced opaque, so 0x00123456 becomes
				// 0xFF123456; only width*height entries are read.
				colors[i] = argb[i] | 0xFF000000;
			}
		}
		return new Image(Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888));
	}

	public void getRGB(int[] rgbData, int offset, int scanlength, int x, int y, int width, int height) {
		// Pixels are written into rgbData starting at offset, with scanlength entries per row, as
		// Bitmap.getPixels lays them out.
		bitmap.getPixels(rgbData, offset, scanlength, x, y, width, height);
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
