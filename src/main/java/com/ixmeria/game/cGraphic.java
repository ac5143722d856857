/*
 * Static drawing helpers that wrap a Graphics object with null checks, screen-bounds early exits
 * and color clamping, measured against cGame.SCREEN_WIDTH and cGame.SCREEN_HEIGHT. Plain shapes go
 * straight to Graphics, and the colored variants call setColor before the plain one. Translucent
 * fills build an ARGB pixel array and pass it to drawRGB. drawImage with a transform and
 * drawRegion turn the anchor into a top-left position themselves before calling
 * Graphics.drawRegion with anchor 0. A color set by one call stays on the Graphics, so later calls
 * without a color, such as drawRect(g, x, y, w, h), use it.
 */
package com.ixmeria.game;

import com.ixmeria.android.lcdui.Graphics;
import com.ixmeria.android.lcdui.Image;

public class cGraphic
{
	/**
	 * Anchor values are bit flags: HCENTER 1, VCENTER 2, LEFT 4, RIGHT 8, TOP 16 and BOTTOM 32.
	 * The others are ORs of these, for example ANCHOR_LT 20 = LEFT|TOP and ANCHOR_HB 33 =
	 * HCENTER|BOTTOM.
	 */
	public final static int ANCHOR_HCENTER		= 1;
	public final static int ANCHOR_VCENTER		= 2;
	public final static int ANCHOR_HV			= 3;
	public final static int ANCHOR_LEFT			= 4;
	public final static int ANCHOR_LV			= 6;
	public final static int ANCHOR_RIGHT		= 8;
	public final static int ANCHOR_RV			= 10;
	public final static int ANCHOR_TOP			= 16;
	public final static int ANCHOR_HT			= 17;
	public final static int ANCHOR_LT	   		= 20;
	public final static int ANCHOR_RT			= 24;
	public final static int ANCHOR_BOTTOM		= 32;
	public final static int ANCHOR_HB			= 33;
	public final static int ANCHOR_LB			= 36;
	public final static int ANCHOR_RB			= 40;

	public static final int COLOR_ORANGE		= 0xff7a2d;
	public static final int COLOR_BROWN			= 0x91320d;
	public static final int COLOR_BLACK			= 0x000000;
	public static final int COLOR_RED			= 0xff0000;
	public static final int COLOR_GREEN			= 0x00ff00;
	public static final int COLOR_BLUE			= 0x0000ff;
	public static final int COLOR_WHITE			= 0xffffff;

	/**
	 * Triangle size in pixels for drawTriangle: five rows or columns, so the widest edge spans
	 * 2*4+1 = 9 pixels.
	 */
	public static final int	TRIANGLE_HEIGHT			= 5;
	public static final int	TRIANGLE_WIDTH			= 5;
	public static final int	TRIANGLE_TYPE_UP		= 0;
	public static final int	TRIANGLE_TYPE_DOWN		= 1;
	public static final int	TRIANGLE_TYPE_LEFT		= 2;
	public static final int	TRIANGLE_TYPE_RIGHT		= 3;
	public static final boolean DEBUG_SHOW_ERROR = false;
	public static final boolean DEBUG_SHOW_FUNCTION = false;
	
	/**
	 * Transform codes are passed to Graphics.drawRegion unchanged. Any value other than TRANS_NONE
	 * makes drawImage go through drawRegion.
	 */
	public static final int TRANS_NONE = 0;
	public static final int TRANS_FLIPY = 1;
	public static final int TRANS_FLIPX = 2;

	public cGraphic ( ){ };

	// ***************** function ***************** //
	public static void setClip ( Graphics g, int x, int y, int w, int h )
	{
		g.setClip ( x, y, w, h );
	}

	public static void setClip ( Graphics g )
	{
		// Resets the clip to the whole screen.
		g.setClip ( 0, 0, cGame.SCREEN_WIDTH, cGame.SCREEN_HEIGHT );
	}

	public static void setColor ( Graphics g, int color )
	{
		if( g != null )
		{
			// Any negative int, which includes any value with the top bit set, is replaced with 0,
			// black.
			if ( color < 0 ) color = 0;
			g.setColor ( color );
		}
	}

	public static void setColor ( Graphics g, int rcolor, int gcolor, int bcolor )
	{
		if( g != null )
		{
			// If any channel is outside 0..255, all three channels become 0, so the color falls
			// back to black instead of being clamped channel by channel.
			if ( 
				rcolor < 0 || gcolor < 0 || bcolor < 0||
				rcolor > 255 || gcolor > 255 || bcolor > 255
			   )
				rcolor = gcolor = bcolor = 0;

			g.setColor ( rcolor, gcolor, bcolor );
		}
	}

	public static int getClipX ( Graphics g )
	{
		return g.getClipX ( );		
	}

	public static int getClipY ( Graphics g )
	{
		return g.getClipY ( );		
	}

	public static int getClipWidth ( Graphics g )
	{
		return g.getClipWidth ( );		
	}

	public static int getClipHeight ( Graphics g )
	{
		return g.getClipHeight ( );		
	}

	public static int mergeRGBColor ( int rcolor, int gcolor, int bcolor )
	{
		int color;
		
		// An out-of-range channel returns the fixed value 0x0fffff. Otherwise the channels pack as
		// 0xRRGGBB, so (255,122,45) gives 0xff7a2d.
		if( rcolor < 0 || rcolor > 255 || gcolor < 0 || gcolor > 255 ||	bcolor < 0 || bcolor > 255 )
		{
			color = 0x0fffff;
		}
		else
		{
			color = (rcolor << 16) + ( gcolor << 8 ) + bcolor;
		}
		
		return color;
	}

	public static void drawImage ( Graphics g, Image image, int x, int y, int anchor )
	{
		g.drawImage ( image, x, y, anchor );
	}
	
	public static void drawImage ( Graphics g, Image image, int x, int y, int transform, int anchor )
	{
		if(g==null||image==null)
			return;
		// Skips images whose anchor point lies past the right or bottom edge of the screen;
		// negative positions still draw.
		if ( x > cGame.SCREEN_WIDTH || y > cGame.SCREEN_HEIGHT )return;
		// Transformed draws use drawRegion with the whole image as the source, so their anchor
		// handling matches drawRegion.
		if ( transform != TRANS_NONE )
			drawRegion ( g, image, 0, 0, image.getWidth ( ), image.getHeight ( ), transform, x, y, anchor );
		else
			g.drawImage ( image, x, y, anchor );
	}

	public static void drawRect ( Graphics g, int x, int y, int w, int h )
	{
		if(g !=null)
		g.drawRect ( x, y, w, h );
	}

	public static void drawRect ( Graphics g, int x, int y, int w, int h, int color )
	{
		if(g != null)
		{
			if ( color < 0 ) color = 0;
			setColor ( g, color );
			drawRect ( g, x, y, w, h );
		}
	}

	public static void drawLine ( Graphics g, int x1, int y1, int x2, int y2 )
	{
		if(g != null)
		g.drawLine ( x1, y1, x2, y2 );
	}

	public static void drawLine ( Graphics g, int x1, int y1, int x2, int y2, int color )
	{
		if(g != null)
		{
			if ( color < 0 ) color = 0;
			setColor ( g, color );
			g.drawLine ( x1, y1, x2, y2 );
		}
	}
	
	public static void drawRGB (
		Graphics g,
		int[] argb,
		int off,
		int scanlength,
		int x,
		int y,
		int w,
		int h,
		boolean alpha )
	{
		{
			// Draws only when g and argb exist, the scan length and size are positive and off
			// indexes into argb; otherwise the call does nothing.
			if(null!=g&&null!=argb && ( scanlength > 0 ) && ( w > 0 ) && ( h > 0 )
					&&  (off>=0) && (off < argb.length )) 
				{
					g.drawRGB(argb, off, scanlength, x, y, w, h, alpha);
				}
		}
		
	}

	public static void drawRegion (
		Graphics g,
		Image image,
		int x,
		int y,
		int w,
		int h,
		int transform,
		int x_dest,
		int y_dest,
		int anchor )
	{
		if(g == null||image == null)return;
		if ( x_dest > cGame.SCREEN_WIDTH || y_dest > cGame.SCREEN_HEIGHT )return;

		// 不支持 anchor = BOTTOM 和 VCENTER, 作此修改
		if ( x < 0 )x = 0;
		if ( y < 0 )y = 0;
		// The source origin has been raised to 0 above, and here the width and height are capped
		// at the image size, before the anchor offsets below use them.
		if(w>image.getWidth())w=image.getWidth();
		if ( h > image.getHeight ( ) )
		{
			h = image.getHeight ( );
		}

		// Turns the anchor into a top-left position, with BOTTOM taking precedence over VCENTER
		// and RIGHT over HCENTER. Example: anchor 33 (HCENTER|BOTTOM), w 20, h 10 and destination
		// (100,50) give (90,40).
		if ( (anchor & (ANCHOR_BOTTOM | ANCHOR_VCENTER)) != 0 )
		{
			if ( (anchor & ANCHOR_BOTTOM) != 0 )
			{
				y_dest -= h;
			}
			else if ( (anchor & ANCHOR_VCENTER) != 0 )
			{
				y_dest -= h >> 1;
			}
		}

		if ( (anchor & (ANCHOR_RIGHT | ANCHOR_HCENTER)) != 0 )
		{
			if ( (anchor & ANCHOR_RIGHT) != 0 )
			{
				x_dest -= w;
			}
			else if ( (anchor & ANCHOR_HCENTER ) != 0 )
			{
				x_dest -= w >> 1;
			}
		}

		// Anchor 0 is passed because the destination is already the top-left corner.
		g.drawRegion ( image, x, y, w, h, transform, x_dest, y_dest, 0 );
	}
	
	public static void fillArc ( Graphics g, int x, int y, int width, int height, int startAngle, int arcAngle )
	{
		g.fillArc ( x, y, width, height, startAngle, arcAngle );
	}

	public static void fillRect ( Graphics g, int x, int y, int w, int h )
	{
		if(g==null)return;
		// Skips rectangles that start past the right or bottom edge or have a zero or negative
		// size.
		if ( x > cGame.SCREEN_WIDTH || y > cGame.SCREEN_HEIGHT ||w<=0||h<=0)return;
		
		g.fillRect ( x, y, w, h );
	}

	public static void fillRect ( Graphics g, int x, int y, int w, int h, int color )
	{
		if ( color < 0 ) color = 0;
		setColor ( g, color );
		fillRect ( g, x, y, w, h );
	}

	public static void fillBackground ( Graphics g, int color )
	{
		fillRect ( g, 0, 0, cGame.SCREEN_WIDTH, cGame.SCREEN_HEIGHT, color );
	}

	public static void fillBlackBackground ( Graphics g )
	{
		fillRect ( g, 0, 0, cGame.SCREEN_WIDTH, cGame.SCREEN_HEIGHT, 0 );
	}

	// 根据alpha值绘制半透明填充矩形
	public static void fillAlphaRect ( Graphics g, int x, int y, int w, int h, int color, int alpha )
	{
		if(g==null)return;
		if (  x > cGame.SCREEN_WIDTH || y > cGame.SCREEN_HEIGHT ||w<=0||h<=0)return;
		if ( alpha < 0 ) alpha = 0;
		else if ( alpha > 255 )alpha = 255;

		// Alpha, clamped to 0..255, goes into the top byte of the ARGB value, so alpha 128 on
		// 0x000000 gives 0x80000000.
		color |= (alpha << 24);
		// The buffer holds one int per pixel and is allocated on every call.
		final int colors [] = new int [ w * h ];
		colors[0] = color;

		// 每次复制已填充的部分, 填充长度逐次翻倍
		int idx = 1;
		int copy_size;
		
		// Fills the buffer by copying the filled prefix onto the rest, doubling the filled length
		// each pass. For 10 cells the copies are 1, 2 and 4 cells, then the remaining 2.
		while(idx < colors.length)
		{
			copy_size = idx;
			if(idx+copy_size > colors.length)
			{	copy_size = colors.length - idx;	}
			System.arraycopy(colors, 0, colors, idx, copy_size);
			idx+=copy_size;
		}
		// Scan length w makes each row of the buffer one row of the rectangle, drawn with alpha
		// blending.
		cGraphic.drawRGB ( g, colors, 0, w, x, y, w, h, true );
	}

	public static void fillAlphaBackground ( Graphics g, int color, int alpha )
	{
		cGraphic.fillAlphaRect ( g, 0, 0, cGame.SCREEN_WIDTH, cGame.SCREEN_HEIGHT, color, alpha );
	}

	public static void fillGradientColorRect ( Graphics g, int x, int y, int wx, int wy, int startColor, int endColor )
	{
		int gradR1 = (startColor >> 16);
		int intg = ((startColor >> 8) & 255);
		int intb = (startColor & 255);

		int gradR2 = (endColor >> 16);
		int gradG2 = ((endColor >> 8) & 255);
		int gradB2 = (endColor & 255);

		// Height and width are trimmed so the rectangle ends at the screen edge.
		if ( ( y + wy ) > cGame.SCREEN_HEIGHT )
		{
			wy = cGame.SCREEN_HEIGHT - y;
		}

		if ( ( x + wx ) > cGame.SCREEN_WIDTH )
		{
			wx = cGame.SCREEN_WIDTH - x;
		}

		int intr = gradR1;
		int intgr = gradR2 - gradR1;
		int intgg = gradG2 - intg;
		int intbg = gradB2 - intb;
		int cy;

		// Rows are measured against the vertical middle of the screen, not against the rectangle.
		// Above the middle, cy is the row index and the color moves from startColor toward
		// endColor. At the middle row, or on the first row when the rectangle starts lower, the
		// base switches to endColor and cy = middle - row becomes zero or negative, so the color
		// moves back toward startColor. With a 320-pixel screen, row 80 is halfway from start to
		// end and row 240 is halfway from end back to start.
		for ( int cx = y; cx < ( y + wy ); cx++ )
		{
			if ( cx < ( cGame.SCREEN_HEIGHT >> 1 ) )
			{
				cy = cx;
			}
			else if ( cx == ( cGame.SCREEN_HEIGHT >> 1 ) || cx == y )
			{
				intr = gradR2;
				intg = gradG2;
				intb = gradB2;
				cy = ( cGame.SCREEN_HEIGHT >> 1 ) - cx;
			}
			else
			{
				cy = ( cGame.SCREEN_HEIGHT >> 1 ) - cx;
			}

			int color = mergeRGBColor ( intr + ( intgr * cy / ( cGame.SCREEN_HEIGHT >> 1 ) ), intg + ( intgg * cy / ( cGame.SCREEN_HEIGHT >> 1 ) ),
					intb + ( intbg * cy / ( cGame.SCREEN_HEIGHT >> 1 ) ) );

			// Each row is one horizontal line from x to x + wx in the blended color.
			drawLine ( g, x, cx, x + wx, cx, color );
		}
	}

	public static void drawBeautyBoxBg(Graphics g,int boxx,int boxy,int boxwidth,int boxheight,int BOX_LINE_COLOR,int BOX_BACK_COLOR,int alpha)
	{
		
		// Fills the translucent background, then frames it with two rings. The outer ring is drawn
		// in BOX_LINE_COLOR two pixels out, and the inner ring in a fade color, built channel by
		// channel, directly against the box.
		cGraphic.fillAlphaRect(g, boxx, boxy, boxwidth,boxheight, BOX_BACK_COLOR, alpha);
		int fadelinecolorr = BOX_LINE_COLOR&(0xff0000-(( 0xff0000-BOX_BACK_COLOR&BOX_LINE_COLOR&0x00ff0000)>>1));
		int fadelinecolorg = BOX_LINE_COLOR&(0x00ff00-((0x00ff00-BOX_BACK_COLOR&BOX_LINE_COLOR&0x0000ff00)>>1));
		int fadelinecolorb = BOX_LINE_COLOR&(0x0000ff-(( 0x0000ff-BOX_BACK_COLOR&BOX_LINE_COLOR&0x000000ff)>>1));
		// The red and green results are shifted down to their byte positions before mergeRGBColor
		// packs them again.
		fadelinecolorr>>=16;
		fadelinecolorg>>=8;
		int fadelinecolor=mergeRGBColor(fadelinecolorr,fadelinecolorg,fadelinecolorb);
		cGraphic.drawLine(g, boxx-1, boxy-2, boxx+ boxwidth, boxy-2, BOX_LINE_COLOR);
		cGraphic.drawLine(g, boxx-1, boxy+ boxheight+1, boxx+ boxwidth, boxy+ boxheight+1, BOX_LINE_COLOR);
		cGraphic.drawLine(g, boxx-1, boxy-1, boxx+ boxwidth, boxy-1, fadelinecolor);
		cGraphic.drawLine(g, boxx-1, boxy+ boxheight, boxx+ boxwidth, boxy+ boxheight, fadelinecolor);
		// Side lines are drawn only when the box is narrower than the screen, so a full-width box
		// gets only its top and bottom edges.
		if(boxwidth<cGame.SCREEN_WIDTH)
		{
			cGraphic.drawLine(g, boxx-2, boxy-2, boxx-2, boxy+ boxheight+1, BOX_LINE_COLOR);
			cGraphic.drawLine(g, boxx+ boxwidth+1, boxy-2, boxx+ boxwidth+1, boxy+ boxheight+1, BOX_LINE_COLOR);
			cGraphic.drawLine(g, boxx-1, boxy-1, boxx-1, boxy+ boxheight, fadelinecolor);
			cGraphic.drawLine(g, boxx+ boxwidth, boxy-1, boxx+ boxwidth, boxy+ boxheight, fadelinecolor);			
		}
	}
	
	public static void drawTriangle(Graphics g,int color,int type,int x,int y)
	{
		// UP puts the apex at (x,y) and widens downward by one pixel on each side per row, and
		// DOWN mirrors this upward. LEFT widens to the right and RIGHT widens to the left. Any
		// other type draws nothing.
		if(type== TRIANGLE_TYPE_UP){
			for(int i=0;i< TRIANGLE_HEIGHT;i++)
			{
				drawLine(g,x-i,y+i,x+i,y+i,color);	
			}
		}
		else if(type== TRIANGLE_TYPE_DOWN){
			for(int i=0;i< TRIANGLE_HEIGHT;i++)
			{
				drawLine(g,x-i,y-i,x+i,y-i,color);	
			}
		}
		else if(type== TRIANGLE_TYPE_LEFT){
			for(int i=0;i< TRIANGLE_WIDTH;i++)
			{
				drawLine(g,x+i,y-i,x+i,y+i,color);		
			}
		}
		else if(type== TRIANGLE_TYPE_RIGHT)
		{
			for (int i = 0; i < TRIANGLE_WIDTH; i++)
			{
				drawLine ( g, x - i, y - i, x - i, y + i, color );
			}
		}
	}
}
