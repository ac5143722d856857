/*
 * Turns an Android key event into a character code using the key character map loaded for a device
 * id, and falls back to the key code passed in.
 */
package com.ixmeria.android.lcdui;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

public class DisplayUtil {

	// 辅助键，这是清楚键的键码
	public static final int KEY_CLEAR = -8;

	// 辅助键，这里是菜单键的键码
	public static final int KEY_MENU = -111;

	KeyCharacterMap characterMap;

	public DisplayUtil(int id) {
		characterMap = KeyCharacterMap.load(id);
	}
	public int handleKey(int keyCode, KeyEvent event, Canvas canvas){
		int key = event.getKeyCode();
		int metaState = event.getMetaState();
		int js = characterMap.get(key, metaState);
		// A result of 0 means the key and meta state map to no character.
		if(js == 0){
			js = keyCode;
		}
		return js;
	}
}
