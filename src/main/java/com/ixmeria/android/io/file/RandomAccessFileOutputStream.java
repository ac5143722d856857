/*
 * Adapts a RandomAccessFile to the OutputStream API: each write goes to the file at its current
 * pointer, which then advances, and closing the stream closes the file.
 */
package com.ixmeria.android.io.file;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * An OutputStream that writes into a RandomAccessFile from its current position.
 */
public class RandomAccessFileOutputStream extends OutputStream {

	private final RandomAccessFile raf;

	public RandomAccessFileOutputStream(RandomAccessFile raf) {
		this.raf = raf;
	}

	@Override
	public void write(int b) throws IOException {
		raf.write(b);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		raf.write(b, off, len);
	}

	@Override
	public void close() throws IOException {
		raf.close();
	}
}
