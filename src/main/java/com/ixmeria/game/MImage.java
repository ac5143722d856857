/*
 * Wraps one image as a grid of equal frames. Each constructor takes its image from an existing
 * Image, a resource path or raw bytes, then divides the image size by the column and row counts.
 * draw picks a frame in row-major order. If creation throws, the error is printed and img stays
 * null, so draw draws nothing.
 */
package com.ixmeria.game;

import com.ixmeria.android.lcdui.Graphics;
import com.ixmeria.android.lcdui.Image;

public class MImage
{
	public Image   img   = null;
	public int     frame_w     = 0;
	public int     frame_h     = 0;
	public int     cols        = 0;
	public int     rows        = 0;
	public int     frames      = 0;

	//创建多个帧的图片,并对图片裁剪
	public MImage(Image img_src, int col, int row)
	{
		try
		{
			img = img_src;
			// This is integer division: a 100-pixel sheet with 3 columns gives 33-pixel frames,
			// and the last pixel is never drawn.
			frame_w = img.getWidth() / col;
			frame_h = img.getHeight() / row;

			cols = col;
			rows = row;

			frames = cols * rows;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public MImage(String path, int col, int row)
	{
		try
		{
			img = Image.createImage(path);
			frame_w = img.getWidth() / col;
			frame_h = img.getHeight() / row;

			cols = col;
			rows = row;

			frames = cols * rows;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	//采用字节数据创建图片
	public MImage(byte[] src, int col, int row)
	{
		try
		{
			img = Image.createImage(src, 0, src.length);
			frame_w = img.getWidth() / col;
			frame_h = img.getHeight() / row;

			cols = col;
			rows = row;

			frames = cols * rows;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	// 帧数frameIndex 从0开始
	public void draw(Graphics g, int x, int y, int frameIndex)
	{
		// Out-of-range frames are skipped only in this overload. The six-argument draw does no
		// range check.
		if(frameIndex >= 0 && frameIndex < frames)
			draw(g, x, y, frameIndex, cGraphic.TRANS_NONE, cGraphic.ANCHOR_LT);
	}

	public void draw(Graphics g, int x, int y, int frameIndex, int trans, int anchor)
	{
		if(img != null)
		{
			// Frame 7 in a 3-column sheet is column 7 % 3 = 1 and row 7 / 3 = 2, so its source
			// corner is (frame_w, 2 * frame_h).
			int dx = frame_w * (frameIndex % cols);
			int dy = frame_h * (frameIndex / cols);
			cGraphic.drawRegion(g, img, dx, dy, frame_w, frame_h, trans, x, y, anchor);
		}
	}

}
