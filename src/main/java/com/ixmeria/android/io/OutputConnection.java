package com.ixmeria.android.io;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * define OutputConnection interface.
 */
public interface OutputConnection extends Connection {


	/**
	 * Open and return a data output stream.
	 */
	DataOutputStream openDataOutputStream() throws IOException;

	/**
	 * Open and return an output stream
	 */
	OutputStream openOutputStream() throws IOException;
}
