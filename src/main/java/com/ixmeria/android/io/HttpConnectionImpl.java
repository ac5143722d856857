package com.ixmeria.android.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * implements HttpConnection class over java.net
 */
public class HttpConnectionImpl implements HttpConnection {

	private final URL url;

	private HttpURLConnection connection;

	HttpConnectionImpl(String url, int mode) {
		checkIsValidUrl(url);
		try {
			this.url = new URL(url);
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException("invalid URL " + url);
		}
	}

	protected void checkIsValidUrl(String url) {
		if (url.indexOf("http://") != 0
				|| url.length() <= "http://".length()) {
			throw new IllegalArgumentException("invalid URL " + url);
		}
	}

	private HttpURLConnection connection() throws IOException {
		if (connection == null) {
			connection = (HttpURLConnection) url.openConnection();
		}
		return connection;
	}

	@Override
	public InputStream openInputStream() throws IOException {
		return connection().getInputStream();
	}

	@Override
	public DataInputStream openDataInputStream() throws IOException {
		return new DataInputStream(openInputStream());
	}

	@Override
	public OutputStream openOutputStream() throws IOException {
		// Output has to be enabled before the connection is established, so this must come before
		// any read or header query on the same object.
		connection().setDoOutput(true);
		return connection.getOutputStream();
	}

	@Override
	public DataOutputStream openDataOutputStream() throws IOException {
		return new DataOutputStream(openOutputStream());
	}

	@Override
	public long getLength() {
		try {
			return connection().getContentLengthLong();
		} catch (IOException e) {
			return -1;
		}
	}

	private String header(String name) {
		try {
			return connection().getHeaderField(name);
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	public String getType() {
		return header("Content-Type");
	}

	@Override
	public String getEncoding() {
		return header("Content-Encoding");
	}

	@Override
	public int getPort() {
		// An explicit port wins; otherwise the scheme default is used, for example 80 for http.
		return url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
	}

	@Override
	public void close() throws IOException {
		if (connection != null) {
			connection.disconnect();
			connection = null;
		}
	}
}
