/*
 * Root interface that InputConnection and OutputConnection extend; its only method is close.
 */
package com.ixmeria.android.io;

import java.io.IOException;

/**
 * define Connection interface.
 */
public interface Connection {

	void close() throws IOException;
}
