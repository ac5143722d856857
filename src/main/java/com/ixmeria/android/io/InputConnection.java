package com.ixmeria.android.io;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * define InputConnection interface.
 */
public interface InputConnection extends Connection {

	/**
	 * Open and return a data input stream
	 */
	DataInputStream openDataInputStream() throws IOException;

	/**
	 * Open and return an input stream.
	 * 
	 */
	InputStream openInputStream() throws IOException;
}
