/*
 * Adapts integer drawing calls with anchor flags onto an Android Canvas, adding a translation
 * offset to the coordinates of every drawing and clip-setting call. One Paint is shared by all
 * calls. Fill methods switch it to FILL and back to STROKE, line and outline methods swap the
 * stroke width and restore it, and drawString resets text alignment to LEFT, so the paint is back
 * in its resting state after each call. setFont hands that paint to the chosen font, so later text
 * uses it. Clip queries read the canvas's own bounds and do not remove the translation.
 */
package com.ixmeria.android.lcdui;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import com.ixmeria.android.zombie2_media.MidletBridge;

public class Graphics {
	android.graphics.Canvas canvas = null;
	private Matrix matrix=new Matrix();
	private Paint paint;
	private Font font; 
	private int strokeStyle;
    /**
     * Offset built up by translate and added to coordinates by the drawing and clip-setting calls.
     * Nothing here resets it, so a caller undoes a translate by passing the negated amounts.
     */
    private int translateX,translateY;
	
	public static final int LEFT = 4, TOP = 16, RIGHT = 8, BOTTOM = 32,
			HCENTER = 1, VCENTER = 2, BASELINE = 64, SOLID = 0, DOTTED = 1;

	/**
	 * The paint starts in STROKE style. The fill methods treat STROKE as the resting style and
	 * restore it after drawing.
	 */
	public Graphics(android.graphics.Canvas canvas) {
		this.canvas = canvas;

		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setPathEffect(null);
		paint.setAntiAlias(true);
		paint.setSubpixelText(true);
		font=Font.getDefaultFont();
	}
	
	public Graphics()
	{
		this(new android.graphics.Canvas());
	}
	
	public void translate(int x, int y)
    {
        translateX+=x;
        translateY+=y;
    }

    public int getTranslateX()
    {
        return translateX;
    }

    public int getTranslateY()
    {
        return translateY;
    }

	public int getColor() {
		return paint.getColor();
	}

	public int getAlpha() {
		return paint.getAlpha();
	}

	public int getRedComponent() {
		return (paint.getColor() >>> 16) & 0xff;
	}

	public int getGreenComponent() {
		return (paint.getColor() >>> 8) & 0xff;
	}

	public int getBlueComponent() {
		return (paint.getColor() & 0xff);
	}

	public int getGrayScale() {
		// Plain average with integer division: components 0x33, 0x66 and 0x99 give (51+102+153)/3
		// = 102.
		return (getRedComponent() + getGreenComponent() + getBlueComponent()) / 3;
	}

	public void setColor(int red, int green, int blue) {
		paint.setARGB(255, red, green, blue);
	}

	public void setColor(int rgb) {
        // colors without an alpha byte are treated as opaque
        if ((rgb>>>24)==0) {
            rgb|=0xFF000000;
        }
		paint.setColor(rgb);
	}

	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	public void setGrayScale(int value) {
		// Copies the low byte into all three channels, e.g. 0x80 gives 0x808080, which setColor
		// then makes opaque. Values above 255 spill into the neighbouring channels.
		setColor((value << 16) |(value << 8) | value);
	}

	public Font getFont() {
		return font;
	}

    public void setStrokeStyle(int style)
    {
        strokeStyle=style;
    }

    public int getStrokeStyle()
    {
        return strokeStyle;
    }
	
	public void setFont(Font font) {
		if(font==null)
		{
			font=Font.getDefaultFont();
		}
		font.initPaint(paint);
		this.font=font;
	}

	public int getClipX() {
		Rect rect = canvas.getClipBounds();
		return rect.left;
	}

	public int getClipY() {
		Rect rect = canvas.getClipBounds();
		return rect.top;
	}

	public int getClipWidth() {
		Rect rect = canvas.getClipBounds();
		// An all-zero bounds rectangle is taken as no usable clip, and the full canvas width is
		// returned instead. The result is in canvas coordinates, with the translation still
		// included.
		if (rect.top == 0 && rect.bottom == 0 && rect.left == 0
				&& rect.right == 0) {
			return canvas.getWidth();
		} else {
			return rect.right - rect.left;
		}
	}

	public int getClipHeight() {
		Rect rect = canvas.getClipBounds();
		if (rect.top == 0 && rect.bottom == 0 && rect.left == 0
				&& rect.right == 0) {
			return canvas.getHeight();
		} else {
			return rect.bottom - rect.top;
		}
	}

	public void clipRect(int x, int y, int width, int height) {
        x+=translateX;
        y+=translateY;
		Rect rect = new Rect(x, y, x + width, y + height);
		// Intersects with the current clip, so repeated calls can only shrink it; setClip below
		// replaces it instead.
		canvas.clipRect(rect);
	}

	public void setClip(int x, int y, int width, int height) {
        x+=translateX;
        y+=translateY;
		Rect rect = new Rect(x, y, x + width, y + height);
		canvas.clipRect(rect, Region.Op.REPLACE);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
        x1+=translateX;
        y1+=translateY;
        x2+=translateX;
        y2+=translateY;
		// The line is always drawn 2 pixels wide. The earlier width is saved and put back so that
		// outline calls keep their own width.
		float default_size=paint.getStrokeWidth();
		paint.setStrokeWidth(2.0f);
		canvas.drawLine(x1, y1, x2, y2, paint);
		paint.setStrokeWidth(default_size);
	}

	public void fillRect(int x, int y, int width, int height) {
        x+=translateX;
        y+=translateY;
		// FILL is set only for this draw. STROKE is restored so that outline calls, which do not
		// set a style, still stroke.
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(x, y, x + width, y + height, paint);
		paint.setStyle(Paint.Style.STROKE);
	}
	
	public void fillAlphaRect(int alpha,int x, int y, int width, int height) {
        x+=translateX;
        y+=translateY;
		paint.setStyle(Paint.Style.FILL);
		// Alpha runs from 0 to 255 and replaces the colour's alpha for this rectangle only; the
		// previous alpha is restored afterwards.
		int oldAlpha=paint.getAlpha();
		paint.setAlpha(alpha);
		canvas.drawRect(x, y, x + width, y + height, paint);
		paint.setAlpha(oldAlpha);
		paint.setStyle(Paint.Style.STROKE);
	}

    public void drawRect(int x,int y,int width,int height)
    {

        x+=translateX;
        y+=translateY;
        Paint.Style style=paint.getStyle();
        canvas.drawRect(x,y,x+width,y+height,paint);
        paint.setStyle(style);
    }

	public void drawRegion(Image img, int x_src, int y_src, int width,
			int height, int transform, int x_dest, int y_dest, int anchor) {
        x_dest+=translateX;
        y_dest+=translateY;
		Bitmap bit = img.getBitmap();
		int xOff = 0, yOff = 0;
		// save and restore bracket the mirroring, rotation and clip below, so none of them carry
		// over into later draws.
		canvas.save();
		// Each listed value mirrors and/or rotates the canvas about the destination point, and
		// some also set xOff/yOff by the region's width or height in the turned frame. Value 0,
		// and any value not listed, draws unturned.
		switch (transform) {
		case 0:
			break;
		case 2:
			canvas.scale(-1, 1, x_dest, y_dest);
			xOff = width;
			break;
		case 4:
			canvas.scale(-1, 1, x_dest, y_dest);
			canvas.rotate(90, x_dest, y_dest);
			break;
		case 1:
			canvas.scale(-1, 1, x_dest, y_dest);
			canvas.rotate(180, x_dest, y_dest);
			yOff = height;
			break;
		case 7:
			canvas.scale(-1, 1, x_dest, y_dest);
			canvas.rotate(270, x_dest, y_dest);
			xOff = width;
			yOff = height;
			break;
		case 5:
			canvas.rotate(90, x_dest, y_dest);
			yOff = height;
			break;
		case 3:
			canvas.rotate(180, x_dest, y_dest);
			xOff = width;
			yOff = height;
			break;
		case 6:
			canvas.rotate(270, x_dest, y_dest);
			xOff = width;
			break;
		}
		// Anchor offsets are added on top of the transform offsets. When both bits are set, BOTTOM
		// wins over VCENTER and RIGHT wins over HCENTER.
		if ((anchor & BOTTOM) == BOTTOM) {
			yOff += height;
		} else if ((anchor & VCENTER) == VCENTER) {
			yOff += height >> 1;
		}

		if ((anchor & RIGHT) == RIGHT) {
			xOff += width;
		} else if ((anchor & HCENTER) == HCENTER) {
			xOff += width >> 1;
		}

		// Example with transform 0 and anchor TOP|LEFT: x_src 32, width 16 and x_dest 100 clip to
		// 100..116 and draw the bitmap at 68, so source column 32 lands at 100. With HCENTER, xOff
		// is 8 and the clip moves to 92..108.
		canvas.clipRect(x_dest - xOff, y_dest - yOff, x_dest - xOff + width,
				y_dest - yOff + height);
		canvas.drawBitmap(bit, x_dest - xOff - x_src, y_dest - yOff - y_src,
				paint);
		canvas.restore();
	}

	public void drawRoundRect(int x, int y, int width, int height,
			int arcWidth, int arcHeight) {
        x+=translateX;
        y+=translateY;
		RectF oval = new RectF(x, y, x + width, y + height);
		float default_size=paint.getStrokeWidth();
		paint.setStrokeWidth(1);
		canvas.drawRoundRect(oval, arcWidth, arcHeight, paint);
		paint.setStrokeWidth(default_size);
	}

	public void fillRoundRect(int x, int y, int width, int height,
			int arcWidth, int arcHeight) {
        x+=translateX;
        y+=translateY;
		paint.setStyle(Paint.Style.FILL);
		RectF oval = new RectF(x, y, x + width, y + height);
		canvas.drawRoundRect(oval, arcWidth, arcHeight, paint);
		paint.setStyle(Paint.Style.STROKE);
	}

	public void fillArc(int x, int y, int width, int height, int startAngle,
			int arcAngle) {
        x+=translateX;
        y+=translateY;
		paint.setStyle(Paint.Style.FILL);
		RectF oval = new RectF(x, y, x + width, y + height);
		// Angles go straight to Canvas.drawArc, which measures degrees clockwise from the 3
		// o'clock direction. Passing true fills a pie wedge through the centre, while drawArc
		// below passes false to get an open curve.
		canvas.drawArc(oval, startAngle, arcAngle, true, paint);
		paint.setStyle(Paint.Style.STROKE);
	}

	public void drawArc(int x, int y, int width, int height, int startAngle,
			int arcAngle) {
        x+=translateX;
        y+=translateY;
		RectF oval = new RectF(x, y, x + width, y + height);
		canvas.drawArc(oval, startAngle, arcAngle, false, paint);
	}

	public void drawString(String str, int x, int y, int anchor) {
        x+=translateX;
        y+=translateY;
		// Only an exact HCENTER or RIGHT changes the alignment. LEFT, no flag, or a mix of flags
		// keeps the LEFT alignment that is restored at the end of every call.
		switch (anchor & (LEFT | RIGHT | HCENTER)) {
		case HCENTER:
			paint.setTextAlign(Paint.Align.CENTER);
			break;
		case RIGHT:
			paint.setTextAlign(Paint.Align.RIGHT);
			break;
		}
		
		if (font == null) {
			font=Font.getDefaultFont();
		}
		// Canvas.drawText places text by its baseline, so BASELINE, no vertical flag or a mix of
		// flags uses y as given. For a font 20 high with baseline position 16, TOP adds 16, BOTTOM
		// subtracts 4 and VCENTER subtracts 2.
		switch(anchor&(TOP | BOTTOM | VCENTER | BASELINE))
		{
		case VCENTER:
			y -=(font.getHeight()-font.getBaselinePosition())>>1;
			break;
		case BOTTOM:
			y -=(font.getHeight()-font.getBaselinePosition());
			break;
		case TOP:
			y +=font.getBaselinePosition();
			break;
		}
		canvas.drawText(str, x, y, paint);
		paint.setTextAlign(Paint.Align.LEFT);
	}

	public void drawSubstring(String str, int offset, int len, int x, int y,
			int anchor) {
		drawString(str.substring(offset, offset+len), x, y, anchor);
	}

	public void drawChar(char character, int x, int y, int anchor) {
		drawString(new String(new char[]{character}), x, y, anchor);
	}

	public void drawChars(char[] data, int offset, int length, int x, int y,
			int anchor) {
		drawString(new String(data, offset, length), x, y, anchor);
	}

	public void drawImage(Image img, int x, int y, int anchor) {
		Bitmap bit = img.getBitmap();
		int width=bit.getWidth();
		// The anchor is resolved against the bitmap size before the translation is added; a
		// 40-pixel-wide image drawn with HCENTER at x 100 starts at 80.
		if ((anchor & RIGHT) == RIGHT) {
			x -= width;
		} else if ((anchor & HCENTER) == HCENTER) {
			x -= width >> 1;
		}
		int height=bit.getHeight();
		if ((anchor & BOTTOM) == BOTTOM) {
			y -= height;
		} else if ((anchor & VCENTER) == VCENTER) {
			y -= height >> 1;
		}
        x+=translateX;
        y+=translateY;
		canvas.drawBitmap(bit, x, y, paint);
	}

	public void copyArea(int x_src, int y_src, int width, int height,
			int x_dest, int y_dest, int anchor) {

	}

	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
        x1+=translateX;
        y1+=translateY;
        x2+=translateX;
        y2+=translateY;
        x3+=translateX;
        y3+=translateY;
		paint.setStyle(Paint.Style.FILL);
		Path path = new Path();
		path.moveTo(x1, y1);
		path.lineTo(x2, y2);
		path.lineTo(x3, y3);
		path.lineTo(x1, y1);
		canvas.drawPath(path, paint);
		paint.setStyle(Paint.Style.STROKE);
	}

	public void drawRGB(int[] rgbData, int offset, int scanlength, int x, int y,
            int width,int height, boolean processAlpha) 
    {
        x+=translateX;
        y+=translateY;
        // A scan length of 0 is taken as rows packed back to back, one width apart. Row r starts
        // at offset + r * scanlength in rgbData.
        if (scanlength==0) {
            scanlength=width;
        }
    	canvas.drawBitmap(rgbData, offset, scanlength, x, y, width, height, processAlpha, paint);
    }

	public int getDisplayColor(int color) {
		return color;
	}
    
    public void adaptive() {
    	if (MidletBridge.isScreenAdaptive) {
    		// The scale multiplies into the canvas's current matrix, so calling this twice on the
    		// same canvas applies the factors twice.
    		canvas.scale(MidletBridge.screen_adaptive_xoff, MidletBridge.screen_adaptive_yoff);
		}
    }
}
