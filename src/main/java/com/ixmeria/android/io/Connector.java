/*
 * Picks a connection implementation by the URL's scheme prefix: https, http or file. Any other
 * prefix ends in ConnectionNotFoundException, and the one-argument open asks for read and write
 * access.
 */
package com.ixmeria.android.io;

import com.ixmeria.android.io.file.FileConnectionImpl;

import java.io.IOException;

/**
 * Opens a connection by its URL, as a MIDlet does.
 */
public class Connector {

	public static final int READ = 1;

	public static final int WRITE = 2;

	/**
	 * Equals READ | WRITE, since 1 | 2 is 3.
	 */
	public static final int READ_WRITE = 3;

	public static Connection open(String name) throws IOException {
		return open(name, READ_WRITE);
	}

	public static Connection open(String name, int mode) throws IOException {
		if (name.startsWith("https://")) {
			return new HttpsConnectionImpl(name, mode);
		}
		if (name.startsWith("http://")) {
			return new HttpConnectionImpl(name, mode);
		}
		if (name.startsWith("file://")) {
			return new FileConnectionImpl(name, mode);
		}
		throw new ConnectionNotFoundException("no connection for " + name);
	}
}
