package com.ixmeria.android.io;

/**
 * define ContentConnection interface.
 */
public interface ContentConnection extends StreamConnection {

	/**
	 * Returns the length in bytes of the data to be read from a connection.
	 * 
	 */
	long getLength();

	/**
	 * Returns the encoding type of the connection.
	 * 
	 */
	String getEncoding();

	/**
	 * Returns the type of the conncection.
	 * 
	 */
	String getType();
}
