package com.ixmeria.android.helper;

import com.ixmeria.android.zombie2_media.MidletBridge;

import java.io.InputStream;

/**
 * This is the class used to get the file object from assets
 */
public class ResourcesHelper {

	public static InputStream getResourceAsStream(String path) {
		String path2 = path;
		// One leading slash is dropped, because asset paths are relative to the assets root.
		if (path.startsWith("/")) {
			path2 = path.substring(1);
		}
		InputStream ins = null;
		try {
			// Any failure to open is swallowed, and null is returned.
			ins = MidletBridge.s_asset.open(path2);
		} catch (Exception e) {
		}
		return ins;
	}
}
