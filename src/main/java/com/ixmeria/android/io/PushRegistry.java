/*
 * Stub registry: registerConnection does nothing, listConnections returns an empty array, and the
 * other four methods throw UnsupportedOperationException.
 */
package com.ixmeria.android.io;

import java.io.IOException;

public class PushRegistry {

	public static void registerConnection(String connection, String midlet,
			String filter) throws ClassNotFoundException, IOException {
	}

	public static boolean unregisterConnection(String connection) {
		throw new UnsupportedOperationException();
	}

	public static String[] listConnections(boolean available) {
		// Returns an empty array whatever the flag, never null.
		return new String[0];
	}

	public static String getMIDlet(String connection) {
		throw new UnsupportedOperationException();
	}

	public static String getFilter(String connection) {
		throw new UnsupportedOperationException();
	}

	public static long registerAlarm(String midlet, long time)
			throws ClassNotFoundException, ConnectionNotFoundException {
		throw new UnsupportedOperationException();
	}
}
