/*
 * Compile-time switches for the game, all derived from two byte constants. With the first switch
 * at 0, as here, bRelease is true, which turns off every emulator, error-print, on-screen debug
 * and assert flag, enables the frame cap and sets it to 15.
 */
package com.ixmeria.game;

public interface DEF_GAME
{
	/** 是否手机模拟器调试 */
	final static byte ___引擎___ = 0;
	/** 全局调试开关 */
	final static byte ___调试___ = 0;

	/**
	 * bRelease is true only when the first switch is 0; bEmu and bErr are simply its negation, so
	 * every flag below follows from this one line.
	 */
	final static boolean bRelease         = ___引擎___ == 0;
	final static boolean bEmu             = bRelease ? false : true;
	final static boolean bErr             = bRelease ? false : true;   // 打印Err???
	// 是否显示FPS,等等
	final static boolean DbgDrawFPS       = bErr ? true : false;
	final static boolean DbgDrawProfile   = bErr ? true : false;
	final static boolean DbgDrawFrameNr   = bErr ? true : false;
	final static boolean DbgDrawMem       = bErr ? true : false;

	/**
	 * bASSERT needs both bEmu and a nonzero global debug switch, and each bDbg flag copies it, so
	 * with these values all of them are false.
	 */
	final static boolean bASSERT          = bEmu ? ___调试___ != 0 : false;

	// 以下是系列Debug开关
	final static boolean bDbgS            = bEmu ? bASSERT : false;    // 打印Stream信息???
	final static boolean bDbgP            = bEmu ? bASSERT : false;    // 打印Package信息???
	final static boolean bDbgM            = bEmu ? bASSERT : false;    // 打印MIDlet信息???
	final static boolean bDbgI            = bEmu ? bASSERT : false;    // 打印Image信息???
	final static boolean bDbgL            = bEmu ? bASSERT : false;    // 打印Loader信息???
	final static boolean bDbgO            = bEmu ? bASSERT : false;    // 打印OpenGL信息???
	final static boolean bDbgA            = bEmu ? bASSERT : false;    // 打印Audio信息???
	final static boolean bDbgInfo         = bEmu ? ___调试___ != 0 : false;

	/**
	* 简单的作弊开关
	* ****/
	final static boolean CHEAT            = false;
	/**
	* 处理器效率不高时，程序中会设置一个  FPS上限(MAX_FPS); 而不是每 Draw Frame
	* 撤消数据让Hardware一下子Frame出来的，这样，会更节能
	* */
	final static boolean LIMIT_FPS        = !bEmu;
	/**
	 * An emulator build would get 20 frames per second, but it also has LIMIT_FPS false, so the
	 * cap is applied only at 15.
	 */
	final static int MAX_FPS              = !bEmu ? 15 : 20;

	final static int FIXED_PRECISION      = 8;
	final static int KEY_HOLD_MIN         = 2;
	final static int KEY_DOUBLE_PRESSED_FRAME = 5;
}
