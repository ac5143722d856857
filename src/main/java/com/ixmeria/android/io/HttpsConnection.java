package com.ixmeria.android.io;

/**
 * define HttpsConnection interface.
 */
public interface HttpsConnection extends HttpConnection {

	/**
	 * Returns the port from which this connection was created.
	 * 
	 */
	@Override
	int getPort();
}
