/*
 * IOException subtype with a no-message and a message constructor; PushRegistry.registerAlarm
 * declares it.
 */
package com.ixmeria.android.io;

import java.io.IOException;

/**
 * implements ConnectionNotFoundException class
 */
public class ConnectionNotFoundException extends IOException {

	public ConnectionNotFoundException() {
		super();
	}

	public ConnectionNotFoundException(String ps) {
		super(ps);
	}

}
