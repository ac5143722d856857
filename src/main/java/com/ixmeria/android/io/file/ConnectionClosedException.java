/*
 * Unchecked exception with an optional message, so callers need not declare it.
 */
package com.ixmeria.android.io.file;

public class ConnectionClosedException extends RuntimeException {
	public ConnectionClosedException(){}
	
	public ConnectionClosedException(String s){
		super(s);
	}
}
