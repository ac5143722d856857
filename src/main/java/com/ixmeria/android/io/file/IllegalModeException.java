/*
 * Unchecked exception with an optional message, so callers need not declare it.
 */
package com.ixmeria.android.io.file;

public class IllegalModeException extends RuntimeException{
	public IllegalModeException(){}
	
	public IllegalModeException(String msg){
		super(msg);
	}
}
