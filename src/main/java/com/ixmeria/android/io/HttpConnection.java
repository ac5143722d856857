package com.ixmeria.android.io;

/**
 * define HttpConnection interface.
 */
public interface HttpConnection extends ContentConnection {

	/**
	 * Returns the port from which this connection was created.
	 * 
	 */
	int getPort();
}
