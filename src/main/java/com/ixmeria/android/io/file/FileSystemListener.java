package com.ixmeria.android.io.file;

public interface FileSystemListener {

	// indicates that a new root was added to the file system
	public static final int ROOT_ADDED = 0;

	// indicates that a root was removed from the file system
	public static final int ROOT_REMOVED = 1;

	/**
	 * state is ROOT_ADDED or ROOT_REMOVED; rootName is the root that changed.
	 */
	public void rootChanged(int state, String rootName);
}
