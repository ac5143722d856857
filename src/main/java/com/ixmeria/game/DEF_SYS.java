/*
 * Key codes and game-state IDs. Each DK_ constant is a single bit, so the state of all pressed
 * keys fits in one int. GK_ constants OR several bits together, so one mask test accepts either a
 * d-pad key or its numeric-keypad counterpart. STATE_ values are plain IDs, not bits, and are
 * compared as whole numbers.
 */
package com.ixmeria.game;

public interface DEF_SYS
{
	// 数字键
	final static int DK_NUM0 = 1 << 0;
	final static int DK_NUM1 = 1 << 1;
	final static int DK_NUM2 = 1 << 2;
	final static int DK_NUM3 = 1 << 3;
	final static int DK_NUM4 = 1 << 4;
	final static int DK_NUM5 = 1 << 5;
	final static int DK_NUM6 = 1 << 6;
	final static int DK_NUM7 = 1 << 7;
	final static int DK_NUM8 = 1 << 8;
	final static int DK_NUM9 = 1 << 9;

	// 星号键
	final static int DK_STAR             = 1 << 11;
	// 井号键
	final static int DK_POUND            = 1 << 10;

	/**
	 * Bits 12 to 16 are the d-pad. Bit 10 is pound and bit 11 is star, so bits 0 to 20 are all
	 * distinct.
	 */
	final static int DK_PAD_LEFT         = 1 << 12;
	final static int DK_PAD_RIGHT        = 1 << 13;
	final static int DK_PAD_UP           = 1 << 14;
	final static int DK_PAD_DOWN         = 1 << 15;
	final static int DK_PAD_MIDDLE       = 1 << 16;

	// 左软键
	final static int DK_SOFT_LEFT        = 1 << 17;
	final static int DK_SOFT_RIGHT       = 1 << 18;
	final static int DK_SOFT_BACK        = 1 << 19;
	final static int DK_SOFT_HOME        = 1 << 20;


	final static int GK_UPLEFT           = DK_NUM1;
	/**
	 * (keys & GK_UP) != 0 is true for d-pad up (bit 14) or key 2 (bit 2). The four diagonals have
	 * only their numeric key.
	 */
	final static int GK_UP               = DK_PAD_UP | DK_NUM2;
	final static int GK_UPRIGHT          = DK_NUM3;
	final static int GK_LEFT             = DK_PAD_LEFT | DK_NUM4;
	final static int GK_CENTER           = DK_PAD_MIDDLE | DK_NUM5;
	final static int GK_RIGHT            = DK_PAD_RIGHT | DK_NUM6;
	final static int GK_DOWNLEFT         = DK_NUM7;
	final static int GK_DOWN             = DK_PAD_DOWN | DK_NUM8;
	final static int GK_DOWNRIGHT        = DK_NUM9;
	final static int GK_POUND            = DK_POUND;
	final static int GK_DEBUG            = DK_STAR;

	final static int GK_LEFTRIGHT        = GK_LEFT | GK_RIGHT;

	final static int GK_ANY_NUM          = DK_NUM0 | DK_NUM1 | DK_NUM2 | DK_NUM3
	                                       | DK_NUM4 | DK_NUM5 | DK_NUM6 | DK_NUM7
	                                       | DK_NUM8 | DK_NUM9;

	/**
	 * Unlike GK_ANY_NUM, this mask leaves out keys 0 and 1.
	 */
	final static int GK_ANY_LETTER       = DK_NUM2 | DK_NUM3 | DK_NUM4 | DK_NUM5 | DK_NUM6 | DK_NUM7 | DK_NUM8 | DK_NUM9;


	/**
	 * GK_SELECT, GK_MENU and GK_CONFIRM all contain the right soft key, so one press of it passes
	 * all three tests. GK_BACK is the left soft key only.
	 */
	final static int GK_SELECT           = GK_CENTER | DK_SOFT_RIGHT;
	final static int GK_BACK             = DK_SOFT_LEFT;
	final static int GK_MENU             = DK_SOFT_RIGHT;
	final static int GK_CONFIRM          = DK_SOFT_RIGHT;
	
	/**
	 * Menu and info screens use values below 100, the level flow uses 100 to 300, and exit is 500.
	 * The declarations are not in numeric order.
	 */
	final static int STATE_LOGO=0;
	final static int STATE_INIT=10;
	final static int STATE_MAIN_MENU_PRE=20;
	final static int STATE_HELP=60;
	final static int STATE_ABOUT=70;
	final static int STATE_MAIN_MENU=50;
	final static int STATE_DIALOG=90;
	final static int STATE_CONFIRM=75;
	final static int STATE_SCORE=55;
	final static int STATE_SELECT_LEVEL=80;
	final static int STATE_LEVEL=200;
	final static int STATE_INIT_LEVEL=100;
	final static int STATE_LEVEL_READY_GO=150;
	final static int STATE_LEVEL_PAUSE=300;
	final static int STATE_LEVEL_WIN=210;
	final static int STATE_LEVEL_LOSE=220;
	final static int STATE_LEVEL_END=230;
	final static int STATE_GAME_EXIT=500;
	
}
